package com.tordano.beernotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Arranque de la aplicacion en Robolectric, su anfitrion aqui: abre la actividad lanzadora del
 * manifiesto con el almacenamiento externo montado, como en un telefono, e imprime lo que muestra
 * su pantalla. Se ejecuta con: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();

		System.out.println("== " + actividad.getTitle() + " (" + clase.getSimpleName() + ")");
		ListView lista = (ListView) actividad.findViewById(R.id.listaCatasView);
		ListAdapter filas = lista.getAdapter();
		for (int i = 0; filas != null && i < filas.getCount(); i++) {
			System.out.println(textos(filas.getView(i, null, lista), new StringBuilder()));
		}
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		if (dialogo != null && dialogo.isShowing()) {
			System.out.println("[" + shadowOf(dialogo).getTitle() + "] " + shadowOf(dialogo).getMessage());
		}
	}

	private static StringBuilder textos(View vista, StringBuilder linea) {
		if (vista instanceof TextView) {
			linea.append(((TextView) vista).getText()).append(" |");
		} else if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				textos(((ViewGroup) vista).getChildAt(i), linea);
			}
		}
		return linea;
	}
}
