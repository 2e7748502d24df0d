/*
 * Robolectric tests for the new-tasting form reached from the list's menu. The success path fills
 * every field, saves, and checks the toast, the stored values, today's date and the shared brewery
 * and country lists. It then saves a second tasting to show a brewery is not stored twice. The
 * failure path shows that a missing name, a missing brewery and an unparseable price each give
 * their own toast, keep the form open and store nothing.
 */
package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.tordano.beernotes.util.ClaseSingleton;
import com.tordano.beernotes.vo.Cata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NuevaCataActTest {

	/**
	 * Clicks New in the list's menu and hands the list to Catas.abrir, which yields the
	 * NuevaCataAct that click started.
	 */
	private static NuevaCataAct abrirFormulario(ListadoCatas listado) {
		shadowOf(listado).clickMenuItem(R.id.menu_new);
		return Catas.abrir(listado, NuevaCataAct.class);
	}

	private static void escribir(Activity form, int id, String texto) {
		((EditText) form.findViewById(id)).setText(texto);
	}

	@Test
	public void nuevaCataDesdeElMenuSeGuardaYSeLista() {
		ListadoCatas listado = Catas.abrirListado();
		NuevaCataAct form = abrirFormulario(listado);
		escribir(form, R.id.etNombreCata, "Rubia");
		escribir(form, R.id.autoCerveceraCata, "Alhambra");
		((Spinner) form.findViewById(R.id.cmbEstilosCata)).setSelection(4);
		((Spinner) form.findViewById(R.id.cmbServicioCata)).setSelection(1);
		escribir(form, R.id.etPrecioCata, "2.5");
		escribir(form, R.id.etAlcoholCata, "5.4");
		escribir(form, R.id.etIbuCata, "20");
		escribir(form, R.id.etObserv, "Suave");
		escribir(form, R.id.autoPais, "España");
		((CheckBox) form.findViewById(R.id.checkFavorita)).setChecked(true);
		((SeekBar) form.findViewById(R.id.barAroma)).setProgress(7);
		((SeekBar) form.findViewById(R.id.barPresencia)).setProgress(10);
		((RatingBar) form.findViewById(R.id.rbCalificacion)).setRating(4.5f);
		Catas.esperar();
		shadowOf(form).clickMenuItem(R.id.menu_save);

		assertEquals(Catas.texto(R.string.alta_cata_ok), ShadowToast.getTextOfLatestToast());
		// Success both shows alta_cata_ok and finishes the form.
		assertTrue(form.isFinishing());
		Catas.volver(form, listado);
		assertEquals(Arrays.asList("Rubia"), Catas.nombres(listado));
		Cata cata = Catas.enBaseDeDatos().get(0);
		// Spinner positions 4 and 1 come back as Lager and Lata, the checked favourite as 1, the
		// seek bars as 7 and 10, and the rating as 4.5, all joined with | for one comparison.
		assertEquals("Lager|Lata|2.5|5.4|20|Suave|España|1|7|10|4.5", cata.getEstilo() + "|" + cata.getServicio() + "|" + cata.getPrecio() + "|"
				+ cata.getAlcohol() + "|" + cata.getIbu() + "|" + cata.getNotas() + "|" + cata.getPais() + "|" + cata.getFavorita() + "|"
				+ cata.getNotaAroma() + "|" + cata.getNotaPresencia() + "|" + cata.getCalificacion());
		// The form stamps the current day in the same yyyy/MM/dd format that the list later shows
		// as dd/MM/yyyy.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), cata.getFechaCata());
		assertEquals(Arrays.asList("Alhambra"), ClaseSingleton.getInstance().getListaCerveceras());
		assertEquals(Arrays.asList("España"), ClaseSingleton.getInstance().getListaPaises());

		// Una segunda cata de la misma cervecera no la repite
		form = abrirFormulario(listado);
		// Only name and brewery are filled, so the other fields' defaults must still pass
		// validation.
		escribir(form, R.id.etNombreCata, "Tostada");
		escribir(form, R.id.autoCerveceraCata, "Alhambra");
		shadowOf(form).clickMenuItem(R.id.menu_save);
		Catas.volver(form, listado);
		assertEquals(2, Catas.nombres(listado).size());
		assertEquals(Arrays.asList("Alhambra"), ClaseSingleton.getInstance().getListaCerveceras());
		// The second tasting is listed, yet both the ClaseSingleton list and the brewery table
		// hold Alhambra once.
		assertEquals(Long.valueOf(1), Catas.bd().getTotalCerveceras(Catas.bd().getReadableDatabase()));
	}

	@Test
	public void sinNombreSinCerveceraOConPrecioNoValidoNoSeGuarda() {
		// The name is checked before the brewery: with only the brewery filled, the name error is
		// the one shown.
		NuevaCataAct form = abrirFormulario(Catas.abrirListado());
		escribir(form, R.id.autoCerveceraCata, "Alhambra");
		shadowOf(form).clickMenuItem(R.id.menu_save);
		assertEquals(Catas.texto(R.string.error_obligatorio_nombre), ShadowToast.getTextOfLatestToast());

		escribir(form, R.id.etNombreCata, "Rubia");
		escribir(form, R.id.autoCerveceraCata, "");
		shadowOf(form).clickMenuItem(R.id.menu_save);
		assertEquals(Catas.texto(R.string.error_obligatorio_cervecera), ShadowToast.getTextOfLatestToast());

		// Un precio con coma decimal no cierra el formulario
		escribir(form, R.id.autoCerveceraCata, "Alhambra");
		// "2,5" uses a comma, which the price parsing rejects, so the save fails with the general
		// alta_cata_fail message rather than a field error.
		escribir(form, R.id.etPrecioCata, "2,5");
		shadowOf(form).clickMenuItem(R.id.menu_save);
		assertEquals(Catas.texto(R.string.alta_cata_fail), ShadowToast.getTextOfLatestToast());

		// None of the three failed saves closes the form or writes a row.
		assertFalse(form.isFinishing());
		List<Cata> guardadas = Catas.enBaseDeDatos();
		assertTrue(guardadas.isEmpty());
	}
}
