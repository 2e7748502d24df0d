/*
 * Shows summary statistics of the tasting records as a grid of tiles. onCreate gets six values
 * from the database through getEstadisticas, resolves the title string ids, and hands titles,
 * icons and values to CustomGridStatsAdapter. titulosList, imageList and the value array are
 * matched by index, so an entry added to one needs matching entries in the others and a matching
 * slot in getEstadisticas.
 */
package com.tordano.beernotes;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.GridView;

import com.tordano.beernotes.bbdd.BeerNotesBD;
import com.tordano.beernotes.util.Constantes;
import com.tordano.beernotes.util.CustomGridStatsAdapter;

public class EstadisticasAct extends Activity {
	
	//grid
	public static int[] titulosList = {
		R.string.statsCervezas,
		R.string.statsCerveceras,
		R.string.statsMedia,
		R.string.statsPaises,
		R.string.statsEstilo,
		R.string.statsEstiloFav
	};
	
	/**
	 * Tile icons, in the same order as titulosList.
	 */
	public static int[] imageList = {
		R.drawable.jarra72,
		R.drawable.camion72,
		R.drawable.estrella72,
		R.drawable.earth72,
		R.drawable.estilos72,
		R.drawable.estilofav72
	};
	//FIN grid
	
	GridView gridStats = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);
		
		gridStats = (GridView) findViewById(R.id.gridStats);
		
		//Cargamos los datos
		Object[] listaValores = new Object[titulosList.length];
		// The array is sized from titulosList and filled in place; getEstadisticas writes six
		// slots, one for each title.
		listaValores = getEstadisticas(listaValores);
		
		//Hacemos el grid
		String[] titulos = new String[titulosList.length];
		for (int i=0; i < titulosList.length; i++) {
			titulos[i] = getString(titulosList[i]);
		}
		gridStats.setAdapter(new CustomGridStatsAdapter(this, titulos, imageList, listaValores));
	}
	
	/**
	 * Fills listaValores in the same order as titulosList. A null from the database becomes
	 * Integer 0, or "" for the favourite style, so the grid never gets a null value.
	 */
	private Object[] getEstadisticas(Object[] listaValores) {
		int posicion = 0;
		// All six queries share this one connection, which is closed after the last read.
		BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
		SQLiteDatabase db = bnDB.getWritableDatabase();
        Long totalCatas = bnDB.getTotalCervezas(db);
        if (totalCatas != null) {
        	listaValores[posicion] = totalCatas;
        } else {
        	listaValores[posicion] = 0;
        }
        posicion++;
        Long totalCerveceras = bnDB.getTotalCerveceras(db);
        if (totalCerveceras != null) {
        	listaValores[posicion] = totalCerveceras;
        } else {
        	listaValores[posicion] = 0;
        }
        posicion++;
        Float media = bnDB.getCalificacionMedia(db);
        if (media != null) {
        	// The average rating is rounded to two decimals, e.g. 3.4567 becomes rint(345.67) =
        	// 346, then 346 / 100 = 3.46, stored as a Double.
        	listaValores[posicion] = Math.rint(media * 100) / 100;
        } else {
        	listaValores[posicion] = 0;
        }
        posicion++;
        Long totalPaises = bnDB.getTotalPaisesDiferentes(db);
        if (totalPaises != null) {
        	listaValores[posicion] = totalPaises;
        } else {
        	listaValores[posicion] = 0;
        }
        posicion++;
        Long totalEstilos = bnDB.getTotalEstilosDiferentes(db);
        if (totalEstilos != null) {
        	listaValores[posicion] = totalEstilos;
        } else {
        	listaValores[posicion] = 0;
        }
        posicion++;
        String estiloFavorito = bnDB.getEstiloFavorito(db);
        if (estiloFavorito != null) {
        	listaValores[posicion] = estiloFavorito;
        } else {
        	listaValores[posicion] = "";
        }
        db.close();
		return listaValores;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
}
