package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.tordano.beernotes.bbdd.BeerNotesBD;
import com.tordano.beernotes.util.Constantes;
import com.tordano.beernotes.vo.Cata;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Ayudas de las pruebas: catas guardadas con el codigo de la app y pantallas abiertas como lo hace ella. */
final class Catas {

	static Cata nueva(String nombre, String cervecera, String estilo, String servicio, String pais, float calificacion, int favorita, String fecha) {
		Cata cata = new Cata();
		cata.setNombre(nombre);
		cata.setCervecera(cervecera);
		cata.setEstilo(estilo);
		cata.setServicio(servicio);
		cata.setPais(pais);
		cata.setCalificacion(calificacion);
		cata.setFavorita(favorita);
		cata.setFechaCata(fecha);
		return cata;
	}

	static BeerNotesBD bd() {
		return new BeerNotesBD(RuntimeEnvironment.getApplication(), Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
	}

	static void guardar(Cata... catas) {
		BeerNotesBD bnDB = bd();
		SQLiteDatabase db = bnDB.getWritableDatabase();
		for (Cata cata : catas) {
			bnDB.addNuevaCata(cata, db);
			bnDB.insertaCervecera(db, cata.getCervecera());
			if (cata.getPais() != null) bnDB.insertaPais(db, cata.getPais());
		}
		db.close();
	}

	static List<Cata> enBaseDeDatos() {
		BeerNotesBD bnDB = bd();
		SQLiteDatabase db = bnDB.getReadableDatabase();
		List<Cata> catas = bnDB.getTodasLasCatas(db);
		db.close();
		return catas;
	}

	static ListadoCatas abrirListado() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(ListadoCatas.class).setup().get();
	}

	/** Nombres de las filas del listado, en su orden. */
	static List<String> nombres(ListadoCatas listado) {
		ListView lista = (ListView) listado.findViewById(R.id.listaCatasView);
		List<String> nombres = new ArrayList<String>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			nombres.add(((Cata) lista.getAdapter().getItem(i)).getNombre());
		}
		return nombres;
	}

	/** Abre la actividad que la pantalla desde acaba de lanzar, con su intent. */
	static <T extends Activity> T abrir(Activity desde, Class<T> clase) {
		android.content.Intent intent = shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** Entrega a la pantalla padre el resultado con el que se cerro la hija. */
	static void volver(Activity hija, Activity padre) {
		shadowOf(padre).receiveResult(hija.getIntent(), shadowOf(hija).getResultCode(), shadowOf(hija).getResultIntent());
	}

	static void esperar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
