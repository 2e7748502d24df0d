package com.tordano.beernotes.util;

import java.util.List;

/**
 * Guarda las cerveceras y los paises de la base de datos para las listas de autocompletado.
 */
public class ClaseSingleton {

	private static ClaseSingleton instancia = null;

	/** Null hasta que se cargan desde la base de datos. */
	private List<String> listaCerveceras = null;

	private List<String> listaPaises = null;

	private ClaseSingleton() {
	}

	public static synchronized ClaseSingleton getInstance() {
		if (instancia == null) {
			instancia = new ClaseSingleton();
		}
		return instancia;
	}

	public List<String> getListaCerveceras() {
		return listaCerveceras;
	}

	public void setListaCerveceras(List<String> listaCerveceras) {
		this.listaCerveceras = listaCerveceras;
	}

	public List<String> getListaPaises() {
		return listaPaises;
	}

	public void setListaPaises(List<String> listaPaises) {
		this.listaPaises = listaPaises;
	}

	/**
	 * Sin lista cargada no se aniade nada: la carga desde la base de datos ya la incluira.
	 */
	public void addCervecera(String cervecera) {
		if (listaCerveceras != null) {
			listaCerveceras.add(cervecera);
		}
	}

	public void addPais(String pais) {
		if (listaPaises != null) {
			listaPaises.add(pais);
		}
	}
}
