package com.tordano.beernotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasActTest {

	/** Abre las estadisticas desde el menu del listado y devuelve "titulo=valor" de cada celda. */
	private static List<String> celdas() {
		ListadoCatas listado = Catas.abrirListado();
		shadowOf(listado).clickMenuItem(R.id.menu_stats);
		EstadisticasAct stats = Catas.abrir(listado, EstadisticasAct.class);
		GridView grid = (GridView) stats.findViewById(R.id.gridStats);
		List<String> celdas = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View celda = grid.getAdapter().getView(i, null, grid);
			celdas.add(((TextView) celda.findViewById(R.id.itemTitulo)).getText() + "=" + ((TextView) celda.findViewById(R.id.itemSubTitulo)).getText());
		}
		return celdas;
	}

	@Test
	public void muestraLasSeisCifras() {
		Catas.guardar(Catas.nueva("Rubia", "Alhambra", "Lager", "Lata", "España", 3f, 0, "2026/01/01"),
				Catas.nueva("Especial", "Alhambra", "Lager", "Botella", "España", 4f, 0, "2026/01/02"),
				Catas.nueva("Negra", "Guinness", "Stout", "Botella", "Irlanda", 4.5f, 0, "2026/01/03"));
		assertEquals(Arrays.asList("Cervezas=3", "Cerveceras=2", "Nota media=3.83", "Países=2", "Estilos=2", "Estilo favorito=Lager"), celdas());
	}

	@Test
	public void sinCatasMuestraCeros() {
		assertEquals(Arrays.asList("Cervezas=0", "Cerveceras=0", "Nota media=0.0", "Países=0", "Estilos=0", "Estilo favorito="), celdas());
	}
}
