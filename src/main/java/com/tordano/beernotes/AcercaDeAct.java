package com.tordano.beernotes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pantalla Acerca de: nombre, version y fecha de la aplicacion.
 */
public class AcercaDeAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade);
	}
}
