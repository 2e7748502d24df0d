/*
 * Robolectric tests for the tasting list screen. They check that saved tastings appear as rows
 * with their texts and icons, that a database opened at a higher schema version keeps its rows,
 * and that an empty list raises a warning dialog. Each test seeds data through the Catas helper,
 * then inspects the adapter, the database helper or the latest alert dialog.
 */
package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordano.beernotes.bbdd.BeerNotesBD;
import com.tordano.beernotes.util.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListadoCatasTest {

	@Test
	public void elLanzadorListaLasCatasGuardadas() throws Exception {
		Catas.guardar(Catas.nueva("Rubia", "Alhambra", "Lager", "Lata", "España", 3.5f, 1, "2026/03/04"),
				Catas.nueva("Negra", "Guinness", "Stout", "Botella", "Irlanda", 4f, 0, "2026/01/02"));
		Context app = RuntimeEnvironment.getApplication();
		// The launcher is resolved from the package manager, so the test starts whichever activity
		// the manifest marks as launcher; setup() then drives it through create, start and resume
		// before the list is read.
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity actividad = Robolectric.buildActivity(Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador).setup().get();

		ListView lista = (ListView) actividad.findViewById(R.id.listaCatasView);
		assertEquals(2, lista.getAdapter().getCount());
		// Rows are built straight from the adapter with no recycled view. Rubia is row 0 because
		// 2026/03/04 is later than Negra's 2026/01/02, matching the newest-first default order.
		View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals(" Rubia", ((TextView) fila.findViewById(R.id.itemNombre)).getText().toString());
		assertEquals(" Alhambra", ((TextView) fila.findViewById(R.id.itemCervecera)).getText().toString());
		// Dates are stored as yyyy/MM/dd and shown as dd/MM/yyyy with a leading space, so
		// 2026/03/04 becomes " 04/03/2026".
		assertEquals(" 04/03/2026", ((TextView) fila.findViewById(R.id.itemFecha)).getText().toString());
		assertEquals(3.5f, ((RatingBar) fila.findViewById(R.id.rbEstrellasMini)).getRating(), 0f);
		// A can marked favourite (1) gets the starred can icon, while the unfavourited bottle in
		// row 1 gets the plain bottle icon.
		assertEquals(R.drawable.lata32star, shadowOf(((ImageView) fila.findViewById(R.id.imgStar)).getDrawable()).getCreatedFromResId());
		fila = lista.getAdapter().getView(1, null, lista);
		assertEquals(R.drawable.botella32, shadowOf(((ImageView) fila.findViewById(R.id.imgStar)).getDrawable()).getCreatedFromResId());
		// A non-empty list must not raise the empty-list warning checked in the last test.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
	}

	@Test
	public void unaVersionPosteriorDeLaBaseDeDatosConservaLasCatas() {
		Catas.guardar(Catas.nueva("Rubia", "Alhambra", "Lager", "Lata", "España", 3.5f, 1, "2026/03/04"));
		// Opening with VERSION_BBDD + 1 makes SQLiteOpenHelper run its upgrade path on
		// getWritableDatabase, and the row saved at the current version must still be readable.
		BeerNotesBD bnDB = new BeerNotesBD(RuntimeEnvironment.getApplication(), Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD + 1);
		assertEquals("Rubia", bnDB.getTodasLasCatas(bnDB.getWritableDatabase()).get(0).getNombre());
		bnDB.close();
	}

	@Test
	public void sinCatasAvisaDeQueElListadoEstaVacio() {
		Catas.abrirListado();
		assertEquals(Catas.texto(R.string.msgListadoVacio), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
