/*
 * Robolectric tests for the settings screen and the other list-menu actions. A four-tasting
 * fixture is reordered and filtered by changing one preference at a time through the real settings
 * screen. Delete-all is checked for both dialog answers, and the about screen's texts are read
 * from its layout.
 */
package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordano.beernotes.util.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	/**
	 * Dates run Rubia January, Extra February, Clasica March, Negra April, and breweries, styles,
	 * ratings and the single favourite are mixed so each order and filter gives a different
	 * sequence.
	 */
	private static ListadoCatas listadoConCuatroCatas() {
		Catas.guardar(Catas.nueva("Rubia", "Mahou", "Lager", "Lata", "España", 2f, 0, "2026/01/01"),
				Catas.nueva("Negra", "Guinness", "Stout", "Botella", "Irlanda", 5f, 1, "2026/04/01"),
				Catas.nueva("Clasica", "Mahou", "Lager", "Botella", "España", 4f, 0, "2026/03/01"),
				Catas.nueva("Extra", "Guinness", "Stout", "Barril", "Irlanda", 3f, 0, "2026/02/01"));
		return Catas.abrirListado();
	}

	/** Abre las preferencias desde el menu, cambia una con el cambio dado y vuelve al listado. */
	@SuppressWarnings("deprecation")
	private static void preferencia(ListadoCatas listado, String clave, Object valor) {
		shadowOf(listado).clickMenuItem(R.id.action_settings);
		Preferencias prefs = Catas.abrir(listado, Preferencias.class);
		// A Boolean goes to a CheckBoxPreference; anything else is cast to String for a
		// ListPreference, so other value types fail with ClassCastException.
		if (valor instanceof Boolean) {
			((CheckBoxPreference) prefs.findPreference(clave)).setChecked((Boolean) valor);
		} else {
			((ListPreference) prefs.findPreference(clave)).setValue((String) valor);
		}
		prefs.finish();
		// Finishing must leave CODIGO_PREFS as the result code before Catas.volver returns to the
		// list, whose names are then reread.
		assertEquals(Constantes.CODIGO_PREFS, shadowOf(prefs).getResultCode());
		Catas.volver(prefs, listado);
	}

	@Test
	public void lasPreferenciasOrdenanYFiltranElListado() {
		ListadoCatas listado = listadoConCuatroCatas();
		assertEquals(Arrays.asList("Negra", "Clasica", "Extra", "Rubia"), Catas.nombres(listado));
		preferencia(listado, "opOrden", "NOM");
		assertEquals(Arrays.asList("Clasica", "Extra", "Negra", "Rubia"), Catas.nombres(listado));
		preferencia(listado, "opOrden", "CER");
		// Brewery order puts Guinness before Mahou, with the newer tasting first within each
		// brewery: Negra before Extra, Clasica before Rubia.
		assertEquals(Arrays.asList("Negra", "Extra", "Clasica", "Rubia"), Catas.nombres(listado));
		preferencia(listado, "opOrden", "FEC");
		assertEquals(Arrays.asList("Negra", "Clasica", "Extra", "Rubia"), Catas.nombres(listado));

		preferencia(listado, "opFiltroEstilo", "Stout");
		assertEquals(Arrays.asList("Negra", "Extra"), Catas.nombres(listado));
		// Filters stay set until cleared, so an empty style and later a rating of 0 reset each one
		// before the next is tried.
		preferencia(listado, "opFiltroEstilo", "");
		preferencia(listado, "opFiltroCalificacion", "4");
		// The rating filter is inclusive: 4 keeps Negra (5) and Clasica (4) and drops Extra (3)
		// and Rubia (2).
		assertEquals(Arrays.asList("Negra", "Clasica"), Catas.nombres(listado));
		preferencia(listado, "opFiltroCalificacion", "0");
		preferencia(listado, "opFiltroFavoritos", true);
		assertEquals(Arrays.asList("Negra"), Catas.nombres(listado));
	}

	@Test
	public void borrarTodasPideConfirmacion() {
		ListadoCatas listado = listadoConCuatroCatas();
		shadowOf(listado).clickMenuItem(R.id.menu_delete_all);
		// Cancelling the confirmation leaves all four tastings.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Catas.esperar();
		assertEquals(4, Catas.nombres(listado).size());

		shadowOf(listado).clickMenuItem(R.id.menu_delete_all);
		assertEquals(Catas.texto(R.string.confirma_baja_todas), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming empties both the list and the database.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Catas.esperar();
		assertTrue(Catas.nombres(listado).isEmpty());
		assertTrue(Catas.enBaseDeDatos().isEmpty());
	}

	@Test
	public void acercaDeMuestraNombreYVersion() {
		ListadoCatas listado = Catas.abrirListado();
		shadowOf(listado).clickMenuItem(R.id.action_about);
		AcercaDeAct acercaDe = Catas.abrir(listado, AcercaDeAct.class);
		// The about layout's root is child 0 of the content frame, and its first two children must
		// hold the app name and the version.
		ViewGroup pantalla = (ViewGroup) ((ViewGroup) acercaDe.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Catas.texto(R.string.app_name), ((TextView) pantalla.getChildAt(0)).getText().toString());
		assertEquals(Catas.texto(R.string.version_app), ((TextView) pantalla.getChildAt(1)).getText().toString());
	}
}
