package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordano.beernotes.util.Constantes;
import com.tordano.beernotes.vo.Cata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetalleCataActTest {

	/** Guarda dos catas, la primera con todos sus campos, y abre el detalle de la fila indicada. */
	private static DetalleCataAct abrirDetalle(ListadoCatas listado, int fila) {
		ListView lista = (ListView) listado.findViewById(R.id.listaCatasView);
		lista.performItemClick(null, fila, fila);
		return Catas.abrir(listado, DetalleCataAct.class);
	}

	private static ListadoCatas listadoConDosCatas() {
		Cata completa = Catas.nueva("Rubia", "Alhambra", "Lager", "Lata", "España", 3.5f, 1, "2026/03/04");
		completa.setPrecio(2.5f);
		completa.setColor("Dorado");
		completa.setVaso("Caña");
		completa.setNotaSabor(6);
		Catas.guardar(completa, Catas.nueva("Negra", "Guinness", "Stout", "Botella", "Irlanda", 4f, 0, "2026/01/02"));
		return Catas.abrirListado();
	}

	private static String texto(android.app.Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	@Test
	public void editarDesdeElDetalleCambiaLaCataYElListado() {
		ListadoCatas listado = listadoConDosCatas();
		DetalleCataAct detalle = abrirDetalle(listado, 0);
		assertEquals("Dorado|Caña|2.5|España|6", texto(detalle, R.id.etColorCata) + "|" + texto(detalle, R.id.etVasoCata) + "|"
				+ texto(detalle, R.id.etPrecioCata) + "|" + texto(detalle, R.id.etPais) + "|" + texto(detalle, R.id.tvNotaSabor));

		shadowOf(detalle).clickMenuItem(R.id.menu_edit);
		EdicionCataAct edicion = Catas.abrir(detalle, EdicionCataAct.class);
		((EditText) edicion.findViewById(R.id.etNombreCata)).setText("");
		shadowOf(edicion).clickMenuItem(R.id.menu_save);
		assertEquals(Catas.texto(R.string.error_obligatorio_nombre), ShadowToast.getTextOfLatestToast());
		assertFalse(edicion.isFinishing());

		((EditText) edicion.findViewById(R.id.etNombreCata)).setText("Rubia Especial");
		((EditText) edicion.findViewById(R.id.etAlcoholCata)).setText(".");
		shadowOf(edicion).clickMenuItem(R.id.menu_save);
		assertEquals(Catas.texto(R.string.edit_cata_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(edicion.isFinishing());
		((EditText) edicion.findViewById(R.id.etAlcoholCata)).setText("");
		((SeekBar) edicion.findViewById(R.id.barAroma)).setProgress(9);
		((RatingBar) edicion.findViewById(R.id.rbCalificacion)).setRating(5f);
		Catas.esperar();
		shadowOf(edicion).clickMenuItem(R.id.menu_save);
		assertEquals(Catas.texto(R.string.edit_cata_ok), ShadowToast.getTextOfLatestToast());
		Catas.volver(edicion, detalle);
		assertEquals("Rubia Especial|9", texto(detalle, R.id.etNombreCata) + "|" + texto(detalle, R.id.tvNotaAroma));
		assertEquals(5f, ((RatingBar) detalle.findViewById(R.id.rbCalificacion)).getRating(), 0f);

		detalle.finish();
		assertEquals(Constantes.RESULT_OK_EDIT, shadowOf(detalle).getResultCode());
		Catas.volver(detalle, listado);
		assertEquals(Arrays.asList("Rubia Especial", "Negra"), Catas.nombres(listado));
		Cata guardada = Catas.enBaseDeDatos().get(0);
		assertEquals("Alhambra|Lager|Lata|España|Dorado|Caña|2.5|6|9|5.0|2026/03/04|1", guardada.getCervecera() + "|" + guardada.getEstilo() + "|"
				+ guardada.getServicio() + "|" + guardada.getPais() + "|" + guardada.getColor() + "|" + guardada.getVaso() + "|"
				+ guardada.getPrecio() + "|" + guardada.getNotaSabor() + "|" + guardada.getNotaAroma() + "|" + guardada.getCalificacion() + "|"
				+ guardada.getFechaCata() + "|" + guardada.getFavorita());
	}

	@Test
	public void borrarDesdeElDetallePideConfirmacion() {
		ListadoCatas listado = listadoConDosCatas();
		DetalleCataAct detalle = abrirDetalle(listado, 1);

		shadowOf(detalle).clickMenuItem(R.id.menu_delete);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Catas.texto(R.string.confirma_baja), shadowOf(dialogo).getMessage().toString());
		dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Catas.esperar();
		assertFalse(detalle.isFinishing());
		assertEquals(2, Catas.enBaseDeDatos().size());

		shadowOf(detalle).clickMenuItem(R.id.menu_delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Catas.esperar();
		assertTrue(detalle.isFinishing());
		Catas.volver(detalle, listado);
		assertEquals(Arrays.asList("Rubia"), Catas.nombres(listado));
		List<Cata> quedan = Catas.enBaseDeDatos();
		assertEquals(1, quedan.size());
		assertEquals("Rubia", quedan.get(0).getNombre());
	}
}
