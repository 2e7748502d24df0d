package com.tordano.beernotes.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordano.beernotes.R;

/**
 * Adaptador del grid de estadisticas: una celda por titulo, con su imagen y su valor.
 */
public class CustomGridStatsAdapter extends BaseAdapter {

	private final String[] titulos;
	private final int[] imagenes;
	private final Object[] valores;
	private final LayoutInflater inflater;

	public CustomGridStatsAdapter(Context context, String[] titulos, int[] imagenes, Object[] valores) {
		this.titulos = titulos;
		this.imagenes = imagenes;
		this.valores = valores;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return titulos.length;
	}

	public Object getItem(int position) {
		return valores[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View celda = convertView;
		if (celda == null) {
			celda = inflater.inflate(R.layout.itemstats, parent, false);
		}
		((ImageView) celda.findViewById(R.id.imgStats)).setImageResource(imagenes[position]);
		((TextView) celda.findViewById(R.id.itemTitulo)).setText(titulos[position]);
		((TextView) celda.findViewById(R.id.itemSubTitulo)).setText(String.valueOf(valores[position]));
		return celda;
	}
}
