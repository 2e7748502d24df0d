package com.tordano.beernotes.util;

import android.util.Xml;

import com.tordano.beernotes.vo.Cata;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lee un fichero de exportacion (raiz catasmbn, un elemento cata por cata) y devuelve sus catas.
 */
public class ImportaFichero {

	/**
	 * @param ruta Ruta del fichero a importar
	 * @return Las catas del fichero, en su orden
	 * @throws XmlPullParserException si el fichero no es XML
	 */
	public List<Cata> parsear(String ruta) throws XmlPullParserException, IOException {
		List<Cata> catas = new ArrayList<Cata>();
		InputStream entrada = new FileInputStream(ruta);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(entrada, "UTF-8");
			Cata cata = null;
			for (int evento = parser.next(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
				if (evento != XmlPullParser.START_TAG) {
					continue;
				}
				if ("cata".equals(parser.getName())) {
					cata = new Cata();
					catas.add(cata);
				} else if (cata != null) {
					String campo = parser.getName();
					String valor = parser.nextText();
					// Un elemento vacio deja el campo sin valor
					if (Util.conDatos(valor)) {
						asignarCampo(cata, campo, valor);
					}
				}
			}
		} finally {
			entrada.close();
		}
		return catas;
	}

	/**
	 * Asigna al campo de la cata el valor de texto del elemento del mismo nombre.
	 */
	private void asignarCampo(Cata cata, String campo, String valor) {
		if ("nombre".equals(campo)) cata.setNombre(valor);
		else if ("cervecera".equals(campo)) cata.setCervecera(valor);
		else if ("estilo".equals(campo)) cata.setEstilo(valor);
		else if ("servicio".equals(campo)) cata.setServicio(valor);
		else if ("precio".equals(campo)) cata.setPrecio(Float.valueOf(valor));
		else if ("cantidad".equals(campo)) cata.setCantidad(valor);
		else if ("alcohol".equals(campo)) cata.setAlcohol(Float.valueOf(valor));
		else if ("ibu".equals(campo)) cata.setIbu(Integer.valueOf(valor));
		else if ("color".equals(campo)) cata.setColor(valor);
		else if ("espuma".equals(campo)) cata.setEspuma(valor);
		else if ("vaso".equals(campo)) cata.setVaso(valor);
		else if ("lugar".equals(campo)) cata.setLugarCata(valor);
		else if ("pais".equals(campo)) cata.setPais(valor);
		else if ("favorita".equals(campo)) cata.setFavorita(Integer.valueOf(valor));
		else if ("notaaroma".equals(campo)) cata.setNotaAroma(Integer.valueOf(valor));
		else if ("notasabor".equals(campo)) cata.setNotaSabor(Integer.valueOf(valor));
		else if ("notaamargor".equals(campo)) cata.setNotaAmargor(Integer.valueOf(valor));
		else if ("notapresencia".equals(campo)) cata.setNotaPresencia(Integer.valueOf(valor));
		else if ("notas".equals(campo)) cata.setNotas(valor);
		else if ("calificacion".equals(campo)) cata.setCalificacion(Float.valueOf(valor));
		else if ("fechacata".equals(campo)) cata.setFechaCata(valor);
	}
}
