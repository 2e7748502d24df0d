package com.tordano.beernotes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.tordano.beernotes.util.Constantes;

/**
 * Preferencias de orden y filtros del listado.
 */
public class Preferencias extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.opciones);
		// ListadoCatas recarga el listado cuando el codigo de resultado es CODIGO_PREFS,
		// se salga como se salga de la pantalla.
		setResult(Constantes.CODIGO_PREFS);
	}
}
