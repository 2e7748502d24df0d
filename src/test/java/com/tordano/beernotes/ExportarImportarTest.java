package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tordano.beernotes.bbdd.BeerNotesBD;
import com.tordano.beernotes.vo.Cata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportarImportarTest {

	private ListadoCatas listado;

	private static Cata completa() {
		Cata cata = Catas.nueva("Rubia", "Alhambra", "Lager", "Lata", "España", 3.5f, 1, "2026/03/04");
		cata.setPrecio(2.5f);
		cata.setCantidad("33 cl");
		cata.setAlcohol(5.4f);
		cata.setIbu(20);
		cata.setColor("Dorado");
		cata.setEspuma("Blanca");
		cata.setVaso("Jarra");
		cata.setLugarCata("Bar");
		cata.setNotaAroma(7);
		cata.setNotaSabor(6);
		cata.setNotaAmargor(3);
		cata.setNotaPresencia(8);
		cata.setNotas("Suave");
		return cata;
	}

	private static String campos(Cata c) {
		return c.getNombre() + "|" + c.getCervecera() + "|" + c.getEstilo() + "|" + c.getServicio() + "|" + c.getPrecio() + "|" + c.getCantidad()
				+ "|" + c.getAlcohol() + "|" + c.getIbu() + "|" + c.getColor() + "|" + c.getEspuma() + "|" + c.getVaso() + "|" + c.getLugarCata()
				+ "|" + c.getPais() + "|" + c.getFavorita() + "|" + c.getNotaAroma() + "|" + c.getNotaSabor() + "|" + c.getNotaAmargor()
				+ "|" + c.getNotaPresencia() + "|" + c.getNotas() + "|" + c.getCalificacion() + "|" + c.getFechaCata();
	}

	private static File descargas(String nombre) {
		File carpeta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		carpeta.mkdirs();
		return new File(carpeta, nombre);
	}

	private static String leer(String nombre) throws Exception {
		return new String(Files.readAllBytes(descargas(nombre).toPath()), StandardCharsets.UTF_8);
	}

	@Before
	public void tresCatas() {
		// Las tareas asincronas corren en el hilo de la prueba; su final se entrega al esperar
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Catas.guardar(completa(), Catas.nueva("Negra", "Guinness", "Stout", "Botella", "Irlanda", 4f, 0, "2026/01/02"),
				Catas.nueva("Tostada", "Mahou", "Ale", "Barril", "España", 3f, 0, "2026/05/06"));
		listado = Catas.abrirListado();
	}

	private void exportar(int menu, String nombre) {
		shadowOf(listado).clickMenuItem(menu);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialogo.findViewById(R.id.etNombreFicheroExp)).setText(nombre);
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Catas.esperar();
	}

	/** Elige en el dialogo de importacion cada entrada en su orden: carpetas y al final el fichero. */
	private void importar(String... entradas) {
		shadowOf(listado).clickMenuItem(R.id.menu_import_all);
		ListView lista = buscarLista(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
		for (String entrada : entradas) {
			int posicion = 0;
			while (!entrada.equals(lista.getAdapter().getItem(posicion))) posicion++;
			lista.performItemClick(null, posicion, posicion);
		}
		Catas.esperar();
	}

	private static ListView buscarLista(View vista) {
		if (vista instanceof ListView) return (ListView) vista;
		for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
			ListView lista = buscarLista(((ViewGroup) vista).getChildAt(i));
			if (lista != null) return lista;
		}
		return null;
	}

	@Test
	public void exportaAXmlTodasLasCatas() throws Exception {
		exportar(R.id.menu_export_all, "mis");
		assertEquals(Catas.texto(R.string.msgExportacionOk), ShadowToast.getTextOfLatestToast());
		String xml = leer("mis.mbn");
		assertTrue(xml.startsWith("<catasmbn><cata><nombre>Rubia</nombre><cervecera>Alhambra</cervecera><estilo>Lager</estilo><servicio>Lata</servicio>"
				+ "<precio>2.5</precio><cantidad>33 cl</cantidad><alcohol>5.4</alcohol><ibu>20</ibu><color>Dorado</color><espuma>Blanca</espuma>"
				+ "<vaso>Jarra</vaso><lugar>Bar</lugar><pais>Espa&#241;a</pais><favorita>1</favorita><notaaroma>7</notaaroma><notasabor>6</notasabor>"
				+ "<notaamargor>3</notaamargor><notapresencia>8</notapresencia><notas>Suave</notas><calificacion>3.5</calificacion>"
				+ "<fechacata>2026/03/04</fechacata></cata>"));
		assertEquals(3, xml.split("<cata>").length - 1);

		exportar(R.id.menu_export_all, "");
		assertEquals(xml, leer("mbn_backup.mbn"));
	}

	@Test
	public void exportaAHtmlDeLaMasNuevaALaMasAntigua() throws Exception {
		exportar(R.id.menu_export_html, "web");
		String html = leer("web.html");
		assertEquals(3, html.split("<table ").length - 1);
		assertTrue(html.indexOf("Tostada") < html.indexOf("Rubia") && html.indexOf("Rubia") < html.indexOf("Negra"));

		exportar(R.id.menu_export_html, "");
		assertEquals(html, leer("mbn_weblist.html"));
	}

	@Test
	public void sinCatasNoSeExporta() {
		BeerNotesBD bnDB = Catas.bd();
		SQLiteDatabase db = bnDB.getWritableDatabase();
		bnDB.eliminaTodas(db);
		db.close();
		listado = Catas.abrirListado();
		shadowOf(listado).clickMenuItem(R.id.menu_export_html);
		assertEquals(Catas.texto(R.string.listadoVacio), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void importaUnFicheroExportado() throws Exception {
		exportar(R.id.menu_export_all, "mis");
		List<Cata> exportadas = Catas.enBaseDeDatos();
		BeerNotesBD bnDB = Catas.bd();
		SQLiteDatabase db = bnDB.getWritableDatabase();
		bnDB.eliminaTodas(db);
		db.close();

		importar("mis.mbn");
		assertEquals(Catas.texto(R.string.numCatasImport) + 3, ShadowToast.getTextOfLatestToast());
		assertEquals(3, Catas.nombres(listado).size());
		List<Cata> importadas = Catas.enBaseDeDatos();
		for (int i = 0; i < 3; i++) {
			assertEquals(campos(exportadas.get(i)), campos(importadas.get(i)));
		}
		db = bnDB.getReadableDatabase();
		assertEquals("[Alhambra, Guinness, Mahou] [España, Irlanda]", bnDB.getCerveceras(db) + " " + bnDB.getPaises(db));
		db.close();
	}

	@Test
	public void importaSoloLasCatasValidasDeUnXml() throws Exception {
		File carpeta = descargas("viejas");
		carpeta.mkdirs();
		Files.write(new File(carpeta, "otra.mbn").toPath(), ("<catasmbn><cata><nombre>Sin cervecera</nombre><fechacata>2026/01/01</fechacata></cata>"
				+ "<cata><nombre>Pils</nombre><cervecera>Ambar</cervecera><precio></precio><fechacata>2026/02/02</fechacata></cata></catasmbn>")
				.getBytes(StandardCharsets.UTF_8));
		importar("..", descargas("").getName() + "/", "viejas/", "otra.mbn");
		assertEquals(Catas.texto(R.string.numCatasImport) + 1, ShadowToast.getTextOfLatestToast());
		assertEquals(4, Catas.enBaseDeDatos().size());

		Files.write(descargas("malo.mbn").toPath(), "esto no es XML".getBytes(StandardCharsets.UTF_8));
		importar("malo.mbn");
		assertEquals(Catas.texto(R.string.ceroCatasImportadas), ShadowToast.getTextOfLatestToast());
		assertEquals(4, Catas.enBaseDeDatos().size());
	}
}
