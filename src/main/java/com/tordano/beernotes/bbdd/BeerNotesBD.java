package com.tordano.beernotes.bbdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tordano.beernotes.util.Constantes;
import com.tordano.beernotes.util.Util;
import com.tordano.beernotes.vo.Cata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Operaciones sobre la base de datos de My Beer Notes
 * Tablas:
 * - CATA: catas de las cervezas.
 * - CERVECERA: cerveceras registradas.
 * - PAIS: paises de origen de las cervezas.
 */
public class BeerNotesBD extends SQLiteOpenHelper {
	
	/*
	 * Nombres de tablas de la bbdd
	 */
	private static String TABLA_CERVECERA = "CERVECERA";
	private static String TABLA_PAIS = "PAIS";
	/**
	 * CATA column positions come from CREATE_TABLA_CATA followed by the ALTERs in onCreate: 0 _id
	 * through 18 favorita, then 19 notaPresencia, 20 color, 21 region, 22 espuma, 23 vaso, 24
	 * lugar. The SELECT * readers below depend on these indices.
	 */
	private static final String BBDD_TABLA_CATA="CATA";
	
	/*
	 * Sentencias SQL de creacion de tablas
	 */
	private static String CREATE_TABLA_CATA="CREATE TABLE CATA(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "nombre TEXT NOT NULL, "
			+ "cervecera TEXT NOT NULL, "
			+ "estilo TEXT, "
			+ "servicio TEXT, "
			+ "alcohol REAL, "
			+ "ibu INTEGER, "
			+ "precio REAL, "
			+ "notas TEXT, "
			+ "fechaCata TEXT, "
			+ "idAroma INTEGER, "
			+ "idSabor INTEGER, "
			+ "notaAroma INTEGER, "
			+ "notaSabor INTEGER, "
			+ "notaAmargor INTEGER,"
			+ "calificacion INTEGER, "
			+ "cantidad TEXT, "
			+ "pais TEXT, "
			+ "favorita INTEGER)";
	
	/** Tabla cerveceras. */
	private static String CREATE_TABLA_CERVECERA="CREATE TABLE "+TABLA_CERVECERA+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT)";
	
	/** Nuevas columnas de CATA: notaPresencia, color, region. */
	private static String ALTER_CATA_COLOR=" ALTER TABLE "+BBDD_TABLA_CATA+" ADD color TEXT";
	/**
	 * SQLite's ALTER TABLE ... ADD fails when the column already exists, so each of these
	 * statements can run only once per database.
	 */
	private static String ALTER_CATA_REGION=" ALTER TABLE "+BBDD_TABLA_CATA+" ADD region TEXT";
	private static String ALTER_CATA_PRESENCIA=" ALTER TABLE "+BBDD_TABLA_CATA+" ADD notaPresencia INTEGER";
	
	/** Tabla paises. */
	private static String CREATE_TABLA_PAIS="CREATE TABLE "+TABLA_PAIS+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, pais TEXT)";
	
	/** Nuevas columnas de CATA: espuma, vaso, lugar. */
	private static String ALTER_CATA_ESPUMA=" ALTER TABLE "+BBDD_TABLA_CATA+" ADD espuma TEXT";
	private static String ALTER_CATA_VASO=" ALTER TABLE "+BBDD_TABLA_CATA+" ADD vaso TEXT";
	private static String ALTER_CATA_LUGAR="ALTER TABLE "+BBDD_TABLA_CATA+" ADD lugar TEXT";
	
	// Select cervezas
	private static String SELECT_ALL = "SELECT _id, nombre, cervecera, fechaCata, servicio, calificacion, favorita FROM "+BBDD_TABLA_CATA+" WHERE nombre IS NOT NULL AND cervecera IS NOT NULL ";
	
	// Select cerveceras
	private static String SELECT_ALL_CERVECERAS = "SELECT * FROM "+TABLA_CERVECERA+" where nombre is not null order by nombre ASC";
	/**
	 * "=" uses SQLite's default BINARY collation, so the match is exact and case-sensitive: "Ale"
	 * and "ale" are different names.
	 */
	private static String BUSCA_CERVECERA_X_NOMBRE = "SELECT * FROM "+TABLA_CERVECERA+" WHERE nombre = ? ";
	
	// Select paises
	private static String SELECT_ALL_PAISES = "SELECT * FROM "+TABLA_PAIS+" where pais is not null order by pais ASC";
	/**
	 * Same exact, case-sensitive match as the cervecera lookup.
	 */
	private static String BUSCA_PAIS_X_NOMBRE = "SELECT * FROM "+TABLA_PAIS+" WHERE pais = ? ";
	
	// Select contadores
	private static final String TOTAL_CERVEZAS = "SELECT COUNT(*) FROM "+BBDD_TABLA_CATA+"";
	/**
	 * COUNT(DISTINCT ...) skips NULLs, while an empty string counts as one more distinct value.
	 */
	private static final String TOTAL_CERVECERAS = "SELECT COUNT(DISTINCT nombre) FROM "+TABLA_CERVECERA+"";
	/**
	 * AVG over an empty CATA gives SQL NULL, not 0.
	 */
	private static final String NOTA_MEDIA = "SELECT AVG(calificacion) FROM "+BBDD_TABLA_CATA+"";
	/**
	 * count(estilo) ignores NULLs, so the NULL-style group scores 0 and only wins when no row has
	 * a style. Styles tied on count come back in no fixed order.
	 */
	private static final String ESTILO_FAVORITO = "select estilo, count(estilo) c from "+BBDD_TABLA_CATA+" group by estilo order by c desc limit 1;";
	private static final String TOTAL_ESTILOS_BEBIDOS = "SELECT COUNT(DISTINCT estilo) FROM "+BBDD_TABLA_CATA+"";
	private static final String TOTAL_PAISES_BEBIDOS = "SELECT COUNT(DISTINCT pais) FROM "+BBDD_TABLA_CATA+"";
	
	// Select todas catas
	private static String SELECT_ALL_CATAS_TOTAL = "SELECT * FROM "+BBDD_TABLA_CATA+" WHERE nombre IS NOT NULL AND cervecera IS NOT NULL ";
	
	/**
	 * Constructor de la clase.
	 * 
	 * @see android.database.sqlite.SQLiteOpenHelper#SQLiteOpenHelper
	 * @see android.database.sqlite.SQLiteDatabase.CursorFactory
	 * @param context
	 * @param name
	 * @param factory
	 * @param version
	 */
	public BeerNotesBD(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// SQLiteOpenHelper compares version with the one stored in the database file and calls
		// onCreate or onUpgrade on first open.
		super(context, name, factory, version);
	}

	/**
	 * The ALTERs must run in this exact sequence after CREATE_TABLA_CATA, because the readers
	 * fetch CATA columns by position (19 notaPresencia ... 24 lugar).
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(getClass().toString(), "Creando base de datos...");
		Log.i(getClass().toString(), "Versión bbdd: "+Constantes.VERSION_BBDD);
		// Cata
		db.execSQL(CREATE_TABLA_CATA);
		Log.i(getClass().toString(), "Tabla CATA creada.");
		
		// Cerveceras
		db.execSQL(CREATE_TABLA_CERVECERA);
		Log.i(getClass().toString(), "Tabla CERVECERA creada.");
		
		// notaPresencia; color; region
		db.execSQL(ALTER_CATA_PRESENCIA);
		db.execSQL(ALTER_CATA_COLOR);
		db.execSQL(ALTER_CATA_REGION);
		
		// Paises de onrigen cerveza
		db.execSQL(CREATE_TABLA_PAIS);
		Log.i(getClass().toString(), "Tabla PAIS creada.");

		// espuma; vaso; lugar
		db.execSQL(ALTER_CATA_ESPUMA);
		Log.i(getClass().toString(), "Modificando CATA, nuevas columnas VASO y LUGAR.");
		db.execSQL(ALTER_CATA_VASO);
		db.execSQL(ALTER_CATA_LUGAR);
		Log.i(getClass().toString(), "CATA modificada, nuevas columnas VASO y LUGAR.");
		
		Log.i(getClass().toString(), "BBDD creada.");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(getClass().toString(), "Actualizando base de datos...");
		Log.i(getClass().toString(), "Versión bbdd: "+Constantes.VERSION_BBDD);
		
		// Adds vaso and lugar only to a database older than v13, the version that brought them;
		// ADD fails on an existing column.
		if (oldVersion < 13) {
			Log.i(getClass().toString(), "Modificando CATA (BBDD v13), nuevas columnas: vaso, lugar...");
			db.execSQL(ALTER_CATA_VASO);
			db.execSQL(ALTER_CATA_LUGAR);
			Log.i(getClass().toString(), "Modificada CATA (BBDD v13): vaso, lugar creadas.");
		}
		
		Log.i(getClass().toString(), "Actualizacion BBDD completa.");
	}
		
	/**
	 * Comprueba si existe un registro en la tabla CERVECERA o PAIS p.ej.
	 * @param db
	 * @param registro
	 * @param sql
	 * @return
	 */
	private boolean existeRegistro(SQLiteDatabase db, String registro, String sql) {
		// True when the query returns at least one row. The sql must take exactly one ? parameter,
		// which is bound to registro.
		String[] campos = {registro};
		
		Cursor c = db.rawQuery(sql, campos);
		boolean existe = false;
		if (c!=null && c.getCount()>0) {
			existe = true;
		}
		c.close();
		return existe;
	}
	
	/**
	 * Inserta o no nueva cerevcera, si ya existe una cervecera con ese nombre
	 * devuelve false; si se ha insertado devuelve true.
	 * 
	 * @param db
	 * @param nombre
	 * @return
	 */
	public boolean insertaCervecera(SQLiteDatabase db, String nombre) {
		// CERVECERA.nombre has no UNIQUE constraint, so this lookup is the only thing keeping
		// names distinct. A false result means either the name already existed or insert returned
		// -1.
		Log.i(getClass().toString(), "Insertando cervecera en bbdd...");
		
		boolean resultado = false;
		
		// Nuevo registro
		ContentValues nuevoRegistro = new ContentValues();
		nuevoRegistro.put("nombre", nombre);
		if (!existeRegistro(db, nombre, BUSCA_CERVECERA_X_NOMBRE)) {
			// si insertar, devolver true
			if (db.insert(TABLA_CERVECERA, null, nuevoRegistro)!=-1) {
				resultado = true;
			}
		}
		
		return resultado;
	}
	
	/**
	 * Inserta o no un nuevo pais, si ya existe un pais se ignora. Devuelve
	 * true si se ha insertado.
	 * 
	 * @param db
	 * @param nombre
	 * @return si se ha insertado true
	 */
	public boolean insertaPais(SQLiteDatabase db, String nombre) {
		// As with cerveceras, only this lookup keeps PAIS.pais distinct. False covers both an
		// existing name and a failed insert.
		Log.i(getClass().toString(), "Insertando pais en bbdd...");
		
		boolean resultado = false;

		// Nuevo registro
		ContentValues nuevoRegistro = new ContentValues();
		nuevoRegistro.put("pais", nombre);
		if (!existeRegistro(db, nombre, BUSCA_PAIS_X_NOMBRE)) {
			// si insertar, devolver true
			if (db.insert(TABLA_PAIS, null, nuevoRegistro)!=-1) {
				resultado = true;
			}
		}
		
		return resultado;
	}
	
	/**
	 * Obtiene todas las catas de la bbdd.
	 * 
	 * @param db
	 * @return
	 */
	public List<Cata> getTodasLasCatas(SQLiteDatabase db) {
		// SELECT_ALL_CATAS_TOTAL has no ORDER BY, so rows come back in no guaranteed order.
		List<Cata> listado = new ArrayList<Cata>();

		Cursor c = db.rawQuery(SELECT_ALL_CATAS_TOTAL, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c!=null && c.moveToFirst()) {
			// Recorremos los registros
			do {
				Cata cata = new Cata();
				
				// Recogemos los datos
				cata.setId(c.getLong(0));
				cata.setNombre(c.getString(1));
				cata.setCervecera(c.getString(2));
				cata.setEstilo(c.getString(3));
				cata.setServicio(c.getString(4));
				cata.setAlcohol(c.getFloat(5));
				cata.setIbu(c.getInt(6));
				cata.setPrecio(c.getFloat(7));
				cata.setNotas(c.getString(8));
				cata.setFechaCata(c.getString(9));
				// Reading skips from index 9 to 12 and from 20 to 22, so idAroma, idSabor and
				// region never reach the Cata.
				cata.setNotaAroma(c.getInt(12));
				cata.setNotaSabor(c.getInt(13));
				cata.setNotaAmargor(c.getInt(14));
				cata.setCalificacion(c.getFloat(15));
				cata.setCantidad(c.getString(16));
				cata.setPais(c.getString(17));
				cata.setFavorita(c.getInt(18));
				// From 19 on, the indices follow the ALTER order in onCreate. Changing that order
				// shifts every one of them.
				cata.setNotaPresencia(c.getInt(19));
				cata.setColor(c.getString(20));
				cata.setEspuma(c.getString(22));
				cata.setVaso(c.getString(23));
				cata.setLugarCata(c.getString(24));
				
				listado.add(cata);
			} while (c.moveToNext());
		}
		c.close();
		
		return listado;
	}
	
	/**
	 * Obtiene todas las cerveceras.
	 * 
	 * @param db
	 * @return
	 */
	public List<String> getCerveceras(SQLiteDatabase db) {
		List<String> listado = new ArrayList<String>();

		Cursor c = db.rawQuery(SELECT_ALL_CERVECERAS, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c.moveToFirst()) {
			// Recorremos los registros
			do {
				// SELECT * on CERVECERA yields _id, nombre, so index 1 is the name. The ASC sort
				// is case-sensitive, so uppercase initials come before lowercase ones.
				String nombre = c.getString(1);
				
				listado.add(nombre);
			} while (c.moveToNext());
		}
		c.close();
		
		return listado;
	}
	
	/**
	 * Recupera todos los paises.
	 * 
	 * @param db
	 * @return
	 */
	public List<String> getPaises(SQLiteDatabase db) {
		List<String> listado = new ArrayList<String>();

		Cursor c = db.rawQuery(SELECT_ALL_PAISES, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c.moveToFirst()) {
			// Recorremos los registros
			do {
				String nombre = c.getString(1);
				
				listado.add(nombre);
			} while (c.moveToNext());
		}
		c.close();
		
		return listado;
	}
	
	/**
	 * Obtiene un listado de cervezas con sus campos IDs.
	 * 
	 * @param db
	 * @param orden
	 * @return
	 */
	public Cursor getListadoCatas(SQLiteDatabase db, String orden, Map<String, Object> filtro) {
		StringBuilder query = new StringBuilder();
		List<String> argumentos = new ArrayList<String>();
		
		// Each filter clause starts with " AND", which only works because SELECT_ALL already ends
		// in a WHERE clause.
		query.append(SELECT_ALL);
		//- Valor: favorita -> el valor sera 1; la calificacion sera >= al valor
		if (filtro != null && filtro.size()>0) {
			for (Iterator<String> it = filtro.keySet().iterator(); it.hasNext();) {
				String clave = it.next();
				Object valor = filtro.get(clave);
				
				if ("calificacion".equalsIgnoreCase(clave)) {
					// The calificacion key acts as a minimum. For example, {calificacion=3} adds
					// "AND calificacion>=3", with the value written straight into the SQL text.
					query.append(" AND ").append(clave).append(">=").append(valor).append("");
				} else if ("favorita".equals(clave)) {
					// For favorita the map value is ignored, and the clause always filters on
					// favorita=1.
					query.append(" AND ").append(clave).append("=").append(1).append("");
				} else {
					// Any other key compares by equality against a bound argument. argumentos is
					// filled in the same loop as the placeholders, so both follow the map's
					// iteration order.
					query.append(" AND ").append(clave).append("=?");
					argumentos.add(String.valueOf(valor));
				}
			}
		}
		// Si se ha ordenado, entonces anadir por el campo de ordenacion
		if (Util.conDatos(orden) && !"fechaCata".equalsIgnoreCase(orden)) {
			// Any orden other than fechaCata sorts that column case-insensitively ascending, with
			// the newest fechaCata as tie-break. fechaCata itself, or no orden, gives newest
			// first. fechaCata is TEXT, so "newest" follows the string order of the stored dates.
			query.append(" ORDER BY ").append(orden);
			query.append(" COLLATE NOCASE ASC, fechaCata DESC ");
		} 
		// - no seleccion ningun parametro 
		else {
			query.append(" ORDER BY fechaCata DESC ");
		}
		
		// The cursor is returned open; the caller owns it and must close it.
		return db.rawQuery(query.toString(), argumentos.toArray(new String[0]));
	}
	
	public void eliminaCata(SQLiteDatabase db, Cata cata) {
		// Only the CATA row is deleted. Cerveceras and paises named by it stay in their tables.
		db.delete(BBDD_TABLA_CATA, "_id="+cata.getId(), null);
	}
	
	public void eliminaTodas(SQLiteDatabase db) {
		// Deleting rows keeps the AUTOINCREMENT counters in sqlite_sequence, so new _id values
		// continue after the old maximum.
		db.delete(BBDD_TABLA_CATA, null, null);
		db.delete(TABLA_CERVECERA, null, null);
		db.delete(TABLA_PAIS, null, null);
	}
	
	/**
	 * Actualizamos la cata con los nuevos cambios.
	 * 
	 * @param nuevaCata
	 * @param idCata El id de la cata a actualizar.
	 */
	public Integer actualizaCata(SQLiteDatabase db, Cata nuevaCata, Long idCata) {
		// Every listed column is written, so nuevaCata must carry all values, not only the changed
		// ones. idAroma, idSabor and region keep whatever is stored.
		ContentValues cv = new ContentValues();
		cv.put("nombre", nuevaCata.getNombre());
		cv.put("cervecera", nuevaCata.getCervecera());
		cv.put("estilo", nuevaCata.getEstilo());
		cv.put("servicio", nuevaCata.getServicio());
		cv.put("alcohol", nuevaCata.getAlcohol());
		cv.put("ibu", nuevaCata.getIbu());
		cv.put("precio", nuevaCata.getPrecio());
		cv.put("notas", nuevaCata.getNotas());
		cv.put("fechaCata", nuevaCata.getFechaCata());
		cv.put("notaAroma", nuevaCata.getNotaAroma());
		cv.put("notaSabor", nuevaCata.getNotaSabor());
		cv.put("notaAmargor", nuevaCata.getNotaAmargor());
		cv.put("calificacion", nuevaCata.getCalificacion());
		cv.put("cantidad", nuevaCata.getCantidad());
		cv.put("pais", nuevaCata.getPais());
		cv.put("favorita", nuevaCata.getFavorita());
		cv.put("notaPresencia", nuevaCata.getNotaPresencia());
		cv.put("color", nuevaCata.getColor());
		cv.put("espuma", nuevaCata.getEspuma());
		cv.put("vaso", nuevaCata.getVaso());
		cv.put("lugar", nuevaCata.getLugarCata());
			
		// Returns the number of rows changed, which is 0 when no CATA has that _id.
		return db.update(BBDD_TABLA_CATA, cv, "_id="+idCata, null);
	}
	
	public Cata getCataPorNombre(SQLiteDatabase db, String nombre, String cervecera) {
		String query = "SELECT * FROM "+BBDD_TABLA_CATA+" WHERE nombre=? AND cervecera=?";
		
		Cata cata = null;
		
		// String.valueOf turns a null argument into the text "null". A null nombre or cervecera
		// therefore matches only a row that literally holds "null".
		Cursor c = db.rawQuery(query, new String[] {String.valueOf(nombre), String.valueOf(cervecera)});
		
		// Only the first matching row is read, since nothing keeps the pair nombre plus cervecera
		// unique.
		if (c!=null && c.moveToFirst()) {
			cata = new Cata();
			
			// Recogemos los datos
			cata.setId(c.getLong(0));
			cata.setNombre(c.getString(1));
			cata.setCervecera(c.getString(2));
			cata.setEstilo(c.getString(3));
			cata.setServicio(c.getString(4));
			cata.setAlcohol(c.getFloat(5));
			cata.setIbu(c.getInt(6));
			cata.setPrecio(c.getFloat(7));
			cata.setNotas(c.getString(8));
			cata.setFechaCata(c.getString(9));
			cata.setNotaAroma(c.getInt(12));
			cata.setNotaSabor(c.getInt(13));
			cata.setNotaAmargor(c.getInt(14));
			cata.setCalificacion(c.getFloat(15));
			cata.setCantidad(c.getString(16));
			cata.setPais(c.getString(17));
			cata.setFavorita(c.getInt(18));
			cata.setNotaPresencia(c.getInt(19));
			cata.setColor(c.getString(20));
			cata.setEspuma(c.getString(22));
			cata.setVaso(c.getString(23));
			cata.setLugarCata(c.getString(24));
		} 
		c.close();
		
		return cata;
	}
	
	public Cata getCataPorId(SQLiteDatabase db, Long id) {
		// The id is compared as quoted text. The INTEGER affinity of _id converts it, so '7' finds
		// row 7. A null id becomes 'null', matches no row, and the method returns null.
		String query = "SELECT * FROM "+BBDD_TABLA_CATA+" WHERE _id='"+id+"'";
		
		Cata cata = null;
		
		Cursor c = db.rawQuery(query, null);
		
		if (c!=null && c.moveToFirst()) {
			cata = new Cata();
			
			// Recogemos los datos
			cata.setId(c.getLong(0));
			cata.setNombre(c.getString(1));
			cata.setCervecera(c.getString(2));
			cata.setEstilo(c.getString(3));
			cata.setServicio(c.getString(4));
			cata.setAlcohol(c.getFloat(5));
			cata.setIbu(c.getInt(6));
			cata.setPrecio(c.getFloat(7));
			cata.setNotas(c.getString(8));
			cata.setFechaCata(c.getString(9));
			cata.setNotaAroma(c.getInt(12));
			cata.setNotaSabor(c.getInt(13));
			cata.setNotaAmargor(c.getInt(14));
			cata.setCalificacion(c.getFloat(15));
			cata.setCantidad(c.getString(16));
			cata.setPais(c.getString(17));
			cata.setFavorita(c.getInt(18));
			cata.setNotaPresencia(c.getInt(19));
			cata.setColor(c.getString(20));
			cata.setEspuma(c.getString(22));
			cata.setVaso(c.getString(23));
			cata.setLugarCata(c.getString(24));
		}
		c.close();
		
		return cata;
	}
	
	/**
	 * Guarda una nueva cata con los datos existentes.
	 * 
	 * @param cata
	 * @return long El id del nuevo registro, -1 si ha fallado la insercion.
	 */
	public long addNuevaCata(Cata cata, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("nombre", cata.getNombre());
		cv.put("cervecera", cata.getCervecera());
		cv.put("estilo", cata.getEstilo());
		cv.put("servicio", cata.getServicio());
		cv.put("alcohol", cata.getAlcohol());
		cv.put("ibu", cata.getIbu());
		cv.put("cantidad", cata.getCantidad());
		cv.put("precio", cata.getPrecio());
		cv.put("notas", cata.getNotas());
		cv.put("fechaCata", cata.getFechaCata());
		cv.put("notaAroma", cata.getNotaAroma());
		cv.put("notaSabor", cata.getNotaSabor());
		cv.put("notaAmargor", cata.getNotaAmargor());
		cv.put("calificacion", cata.getCalificacion());
		cv.put("pais", cata.getPais());
		cv.put("favorita", cata.getFavorita());
		cv.put("notaPresencia", cata.getNotaPresencia());
		cv.put("color", cata.getColor());
		cv.put("espuma", cata.getEspuma());
		cv.put("vaso", cata.getVaso());
		cv.put("lugar", cata.getLugarCata());
		
		// nombre and cervecera are NOT NULL. A Cata missing either one makes insert return -1
		// instead of throwing.
		return db.insert(BBDD_TABLA_CATA, null, cv);
	}
	
	/**
	 * Recupera el total de catas existentes.
	 * 
	 * @param db
	 * @return
	 */
	public Long getTotalCervezas(SQLiteDatabase db) {
		Long total = null;
		
		Cursor c = db.rawQuery(TOTAL_CERVEZAS, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c.moveToFirst()) {
			// COUNT without GROUP BY always yields exactly one row, so this loop runs once and
			// total is never left null.
			do {
				total = c.getLong(0);
			} while (c.moveToNext());
		}
		c.close();
		
		return total;
	}
	
	/**
	 * Recupera el total de cerveceras .
	 * 
	 * @param db
	 * @return
	 */
	public Long getTotalCerveceras(SQLiteDatabase db) {
		Long total = null;
		
		Cursor c = db.rawQuery(TOTAL_CERVECERAS, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c.moveToFirst()) {
			do {
				total = c.getLong(0);
			} while (c.moveToNext());
		}
		c.close();
		
		return total;
	}
	
	public Long getTotalEstilosDiferentes(SQLiteDatabase db) {
		Long total = null;
		
		Cursor c = db.rawQuery(TOTAL_ESTILOS_BEBIDOS, null);
		
		if (c.moveToFirst()) {
			do {
				total = c.getLong(0);
			} while (c.moveToNext());
		}
		c.close();
		
		return total;
	}
	
	public Long getTotalPaisesDiferentes(SQLiteDatabase db) {
		Long total = null;
		
		Cursor c = db.rawQuery(TOTAL_PAISES_BEBIDOS, null);
		
		if (c.moveToFirst()) {
			do {
				total = c.getLong(0);
			} while (c.moveToNext());
		}
		c.close();
		
		return total;
	}
	
	/**
	 * Recupera la nota media de lo catado.
	 * 
	 * @param db
	 * @return
	 */
	public Float getCalificacionMedia(SQLiteDatabase db) {
		Float total = null;
		
		Cursor c = db.rawQuery(NOTA_MEDIA, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c.moveToFirst()) {
			do {
				total = c.getFloat(0);
			} while (c.moveToNext());
		}
		c.close();
		
		return total;
	}
	
	public String getEstiloFavorito(SQLiteDatabase db) {
		String favorito = null;
		
		Cursor c = db.rawQuery(ESTILO_FAVORITO, null);
		
		// With LIMIT 1 the loop runs at most once, and an empty CATA leaves favorito null.
		if (c.moveToFirst()) {
			do {
				favorito = c.getString(0);
			} while (c.moveToNext());
		}
		c.close();
		
		return favorito;
	}
	
	/**
	 * Obtiene todas las catas.
	 * @param db
	 * @param campoOrder
	 * @param ordenacion
	 * @return
	 */
	public List<Cata> getTodasLasCatas(SQLiteDatabase db, String campoOrder, String ordenacion) {
		List<Cata> listado = new ArrayList<Cata>();

		String query = SELECT_ALL_CATAS_TOTAL;
		// With no campoOrder, no ORDER BY is added. With a campoOrder but no ordenacion, the sort
		// is DESC: ("fechaCata", null) gives " ORDER BY fechaCata DESC".
		if (Util.conDatos(campoOrder)) {
			query += " ORDER BY "+campoOrder;
			if (Util.conDatos(ordenacion)) {
				query += " "+ordenacion;
			} else {
				query += " DESC";
			}
		}
		
		Cursor c = db.rawQuery(query, null);
		
		// Nos aseguramos de que existe al menos un registro
		if (c!=null && c.moveToFirst()) {
			// Recorremos los registros
			do {
				Cata cata = new Cata();
				
				// Recogemos los datos
				cata.setId(c.getLong(0));
				cata.setNombre(c.getString(1));
				cata.setCervecera(c.getString(2));
				cata.setEstilo(c.getString(3));
				cata.setServicio(c.getString(4));
				cata.setAlcohol(c.getFloat(5));
				cata.setIbu(c.getInt(6));
				cata.setPrecio(c.getFloat(7));
				cata.setNotas(c.getString(8));
				cata.setFechaCata(c.getString(9));
				cata.setNotaAroma(c.getInt(12));
				cata.setNotaSabor(c.getInt(13));
				cata.setNotaAmargor(c.getInt(14));
				cata.setCalificacion(c.getFloat(15));
				cata.setCantidad(c.getString(16));
				cata.setPais(c.getString(17));
				cata.setFavorita(c.getInt(18));
				cata.setNotaPresencia(c.getInt(19));
				cata.setColor(c.getString(20));
				cata.setEspuma(c.getString(22));
				cata.setVaso(c.getString(23));
				cata.setLugarCata(c.getString(24));
				
				listado.add(cata);
			} while (c.moveToNext());
		}
		c.close();
		
		return listado;
	}
}
