package com.tordano.beernotes.util;

/**
 * Constantes de la aplicacion: base de datos, codigos de peticion y de resultado.
 */
public class Constantes {

	/** Nombre del fichero de la base de datos. */
	public static final String NOMBRE_BBDD = "beernotes.db";

	/** Version actual de la base de datos. */
	public static final int VERSION_BBDD = 13;

	/** Codigos de peticion de las actividades. */
	public static final int CODIGO_ALTA_CATA = 1;
	public static final int CODIGO_BAJA_CATA = 2;
	/** Tambien es el codigo de resultado que devuelve Preferencias. */
	public static final int CODIGO_PREFS = 3;

	/** Resultado de una cata editada desde el detalle. */
	public static final int RESULT_OK_EDIT = 4;

	/** Columnas de la tabla CATA por las que se ordena el listado. */
	public static final String CERVECERA_BBDD = "cervecera";
	public static final String NOMBRE_CERVEZA_BBDD = "nombre";
	public static final String FECHACATA_BBDD = "fechaCata";
}
