package com.tordano.beernotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordano.beernotes.bbdd.BeerNotesBD;
import com.tordano.beernotes.util.ClaseSingleton;
import com.tordano.beernotes.util.Constantes;
import com.tordano.beernotes.util.ImportaFichero;
import com.tordano.beernotes.util.SimpleFileDialog;
import com.tordano.beernotes.util.Util;
import com.tordano.beernotes.vo.Cata;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

/**
 * Activity encargado de pintar un listado con las catas registradas
 */
public class ListadoCatas extends Activity{

	/**
	 * Listado de catas
	 */
	ListView catasListView = null;
	
	private MiAdapCata miAdap;
	
	/**
	 * Array de Cervezas
	 */
	ArrayAdapter<Cata> aa = null;
	
	/**
	 * Listado de catas
	 */
	List<Cata> listado = new ArrayList<Cata>();
	
	/**
	 * Cata seleccionada
	 */
	Cata cataSeleccionada = null;
	
	/**
	 * Adaptador para el combo de orden
	 */
	ArrayAdapter<String> comboAdapter = null;
	
	
	/**
	 * Dialogo para mostrar el progreso de una operacion larga
	 */
	ProgressDialog progressDialog = null;
	
	/**
	 * Control de edicion para el nombre de la exportacion
	 */
	EditText etDialogoExportar = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listadocatas);
		
		catasListView = (ListView) findViewById(R.id.listaCatasView);
		// Rellenamos el listado con el contenido inicial
		rellenarListadoInicial(false);
		
		// Introducir util al contexto
		Util.setContext(this);
		
		// Implementar evento de seleccion de item del listado
        catasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
				
				cataSeleccionada = (Cata) miAdap.getItem(position);
				Log.i("Clic listado","Detalle cata");
				
				Intent intent = new Intent(ListadoCatas.this, DetalleCataAct.class);
				intent.putExtra("cata", cataSeleccionada);
				// On RESULT_OK for this request code, the selected cata is removed from the list
				// without reloading from the database.
				startActivityForResult(intent, Constantes.CODIGO_BAJA_CATA);
			}
		});
	
	
        // Inicializar el Singleton
        inicializarSingleton();
		
		// Si el listado de catas esta vacio mostramos un mensaje informativo
		if (listado==null || listado.size()==0) {
			mostrarMensajeInfoOk(R.string.msgListadoVacio);
		}
	}
	
	/**
	 * Importar un listado de catas desde un fichero fisico
	 */
	private void importarCatas() {
		// Abrir un dialogo para seleccionar un fichero de exportacion previo
		SimpleFileDialog FileOpenDialog =  new SimpleFileDialog(this, "FileOpen",
        new SimpleFileDialog.SimpleFileDialogListener()
        {
            @Override
            public void onChosenDir(String chosenDir) 
            {
            	// Llamamos a la tarea asincrona
            	progressDialog = new ProgressDialog(ListadoCatas.this);
            	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            	progressDialog.setMessage(getString(R.string.procesando_listado));
            	progressDialog.setCancelable(false);
            	
            	ImportaListaSync tareaImportar = new ImportaListaSync();
            	// La tarea asincrona recibira la ruta del fichero a importar
            	tareaImportar.execute(chosenDir);
            }
        });
		FileOpenDialog.Default_File_Name = "";
		FileOpenDialog.chooseFile_or_Dir();
	}
	
	/**
	 * Rellena al dialogo Alert con el layout necesario
	 */
	private void exportarCatas() {
		// Solo si tenemos contenido...
		if (listado!=null && listado.size()>0) {
			// Primero preguntaremos por el nombre del fichero de exportacion
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			final View dialogo = layoutInflater.inflate(R.layout.exportar, null);
			// Kept in a field so the OK listener can read the typed name; both export dialogs
			// overwrite it.
			etDialogoExportar = (EditText) dialogo.findViewById(R.id.etNombreFicheroExp);
			
			// Dialogo
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setView(dialogo);
			 
			// Botones del dialogo
			alertDialogBuilder.setCancelable(true)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
											// Llamamos a la tarea asincrona
											progressDialog = new ProgressDialog(ListadoCatas.this);
											progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
											progressDialog.setMessage(getString(R.string.procesando_listado));
											progressDialog.setCancelable(false);
											
											ExportaListaSync tareaExportar = new ExportaListaSync();
											// La tarea asincrona recibira el nombre del fichero y
											// el listado con las catas a exportar
											Map<String, List<Cata>> params = new HashMap<String, List<Cata>>();
											// Export reads every cata from the database rather
											// than the displayed list. Rows in listado carry only
											// the seven columns loaded in rellenarListadoInicial,
											// and may be narrowed by the preference filters.
											params.put(etDialogoExportar.getText().toString(), obtenerListaCompletaCatas(null, null));
											tareaExportar.execute(params);
									}
								  })
						.setNegativeButton(R.string.cancelar,null);
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			
			// show it
			alertDialog.show();
		}
		else {
				mostrarMensajeInfoOk(R.string.listadoVacio);
		}
	}
	
	/**
	 * Rellena al dialogo Alert con el layout necesario
	 */
	private void exportarCatasHtml() {
		// Solo si tenemos contenido...
		if (listado!=null && listado.size()>0) {
			// Primero preguntaremos por el nombre del fichero de exportacion
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			final View dialogo = layoutInflater.inflate(R.layout.exportar, null);
			etDialogoExportar = (EditText) dialogo.findViewById(R.id.etNombreFicheroExp);
			
			// Dialogo
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setView(dialogo);
			 
			// Botones del dialogo
			alertDialogBuilder.setCancelable(true)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
											// Llamamos a la tarea asincrona
											progressDialog = new ProgressDialog(ListadoCatas.this);
											progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
											progressDialog.setMessage(getString(R.string.procesando_listado));
											progressDialog.setCancelable(false);
											
											ExportaListaHTMLSync tareaExportar = new ExportaListaHTMLSync();
											// La tarea asincrona recibira el nombre del fichero y
											// el listado con las catas a exportar
											Map<String, List<Cata>> params = new HashMap<String, List<Cata>>();
											// HTML export orders catas by tasting date, newest
											// first; the XML export uses the database's default
											// order.
											params.put(etDialogoExportar.getText().toString(), obtenerListaCompletaCatas("fechaCata","DESC"));
											tareaExportar.execute(params);
									}
								  })
						.setNegativeButton(R.string.cancelar,null);
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			
			// show it
			alertDialog.show();
		}
		else {
				mostrarMensajeInfoOk(R.string.listadoVacio);
		}
	}

	/**
	 * Obtiene todas las catas de la BBDD con la ordenacion indicada
	 * @param campoOrder Campo por el que ordenar
	 * @param ordenacion Sentido de la ordenacion
	 * @return El listado completo de catas
	 */
	private List<Cata> obtenerListaCompletaCatas(String campoOrder, String ordenacion) {
		// Runs on the calling thread. Both export dialogs call it from the OK click before the
		// task starts.
		BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
		SQLiteDatabase db = bnDB.getWritableDatabase();
		List<Cata> listaExportar = bnDB.getTodasLasCatas(db, campoOrder, ordenacion);
		db.close();
		return listaExportar;
	}

	/**
	 * Sincroniza una lista de catas al fichero fisico de exportacion
	 * Debe utilizarse un hilo ya que genera sobrecarga
	 */
	private class ExportaListaSync extends AsyncTask<Map<String, List<Cata>>, Void, Boolean> {
		 
		/**
		 * Nombre si ninguno se recibe
		 */
		private static final String NOMBRE_FICH_DEFECTO = "mbn_backup.mbn";
		
		
		/**
		 * Extension para el fichero
		 */
		private static final String EXTENSION_MBN = ".mbn";
		
		
		@Override
		protected Boolean doInBackground(Map<String, List<Cata>>... params) {

			return procesarTarea(params);
		}
		
		@Override
		protected void onPreExecute() {
			// Mostrar el progressDialog
			progressDialog.show();
			
		}
	
		@Override
		protected void onPostExecute(Boolean resultado) {
			// Cerrar el progressDialog
			progressDialog.dismiss();
			
			if (resultado) {
				// Mostrar un mensaje de exportacion correcta
				Toast.makeText(ListadoCatas.this, R.string.msgExportacionOk, Toast.LENGTH_LONG).show();
			}
			else {
				// Mostrar un mensaje de exportacion fallida
				Toast.makeText(ListadoCatas.this, R.string.msgExportacionFail, Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Inicia el proces de exportar un listado
		 * @param params Mapa con el nombre del fichero como clave y el listado de catas como valor
		 */
		private Boolean procesarTarea(Map<String, List<Cata>>... params) {
			
			boolean resultado = true;
			// Parseamos los parametros
			Map<String, List<Cata>> datos = params[0];
			if (datos == null) return false;
			
			// Parseamos la lista de los parametros
			Set<String> claves = datos.keySet();
			// The map holds a single entry whose key is the file name typed by the user, so the
			// first key is the only one.
			String nombreFichero = claves.iterator().next();
			List<Cata> listado = datos.get(nombreFichero);
			
			// Crear un objeto File que apunte a ese directorio si es posible
			try {
				// Comprobar que es escribible el directorio de descargas
				if (!isExternalStorageWritable()) {
					return false;
				}
				
				// Crear el serializador
				XmlSerializer ser = Xml.newSerializer();
				
				// Obtener el fichero
				File fichero = getStorage((nombreFichero==null || nombreFichero.length()==0) ? NOMBRE_FICH_DEFECTO : nombreFichero + EXTENSION_MBN);
				if (fichero != null) {
					// PrintWriter creates the file or truncates an existing one with the same
					// name, writing UTF-8.
					PrintWriter writer = new PrintWriter( fichero, "UTF-8" );
					
					// Establecer este writer al fichero
					ser.setOutput(writer);
					
					// Tag inicial
					ser.startTag("", "catasmbn");
					
					// Obtener las notas individuales
					for (Cata cata : listado) {
						// Rellenar todos los campos
						generaXmlExpotacion(ser, cata);
					}
					
					// Cerrar el tag inicial
					ser.endTag("", "catasmbn");
					
					// Cerrar el documento
					ser.endDocument();
					
					// Cerrar el writer
					writer.close();
					
				}
				else {
					resultado = false;
				}
				
			} catch (Exception e) {
				Log.e(this.getClass().toString(), "Error exportando fichero.");
				resultado = false;
			}
		
			return resultado;
		}

		/**
		 * Rellena todos los campos del objeto Cata en un nodo XML
		 * @param ser
		 * @param cata
		 * @throws IOException 
		 */
		private void generaXmlExpotacion(XmlSerializer ser, Cata cata) throws IOException {
			
			// Tag inicial
			ser.startTag("", "cata");
			
			// Cada valor
			ser.startTag("", "nombre");
			ser.text(cata.getNombre());
			ser.endTag("", "nombre");
			
			ser.startTag("", "cervecera");
			ser.text(cata.getCervecera());
			ser.endTag("", "cervecera");
			
			ser.startTag("", "estilo");
			ser.text((Util.conDatos(cata.getEstilo())?cata.getEstilo():""));
			ser.endTag("", "estilo");
			
			ser.startTag("", "servicio");
			ser.text((Util.conDatos(cata.getServicio())?cata.getServicio():""));
			ser.endTag("", "servicio");

			ser.startTag("", "precio");
			ser.text((cata.getPrecio()!=null?String.valueOf(cata.getPrecio()):""));
			ser.endTag("", "precio");

			ser.startTag("", "cantidad");
			ser.text((Util.conDatos(cata.getCantidad())?cata.getCantidad():""));
			ser.endTag("", "cantidad");

			ser.startTag("", "alcohol");
			ser.text(cata.getAlcohol()!=null?String.valueOf(cata.getAlcohol()):""); 
			ser.endTag("", "alcohol");

			ser.startTag("", "ibu");
			ser.text(cata.getIbu()!=null?String.valueOf(cata.getIbu()):""); 
			ser.endTag("", "ibu");

			ser.startTag("", "color");
			ser.text((Util.conDatos(cata.getColor())?cata.getColor():""));
			ser.endTag("", "color");

			ser.startTag("", "espuma");
			ser.text((Util.conDatos(cata.getEspuma())?cata.getEspuma():""));
			ser.endTag("", "espuma");

			ser.startTag("", "vaso");
			ser.text((Util.conDatos(cata.getVaso())?cata.getVaso():""));
			ser.endTag("", "vaso");

			ser.startTag("", "lugar");
			ser.text((Util.conDatos(cata.getLugarCata())?cata.getLugarCata():""));
			ser.endTag("", "lugar");

			ser.startTag("", "pais");
			ser.text((Util.conDatos(cata.getPais())?cata.getPais():""));
			ser.endTag("", "pais");

			ser.startTag("", "favorita");
			ser.text((cata.getFavorita()!=null?String.valueOf(cata.getFavorita()):""));
			ser.endTag("", "favorita");

			ser.startTag("", "notaaroma");
			ser.text((cata.getNotaAroma()!=null?String.valueOf(cata.getNotaAroma()):""));
			ser.endTag("", "notaaroma");

			ser.startTag("", "notasabor");
			ser.text((cata.getNotaSabor()!=null?String.valueOf(cata.getNotaSabor()):""));
			ser.endTag("", "notasabor");

			ser.startTag("", "notaamargor");
			ser.text((cata.getNotaAmargor()!=null?String.valueOf(cata.getNotaAmargor()):""));
			ser.endTag("", "notaamargor");

			ser.startTag("", "notapresencia");
			ser.text((cata.getNotaPresencia()!=null?String.valueOf(cata.getNotaPresencia()):""));
			ser.endTag("", "notapresencia");

			ser.startTag("", "notas");
			ser.text((Util.conDatos(cata.getNotas())?cata.getNotas():""));
			ser.endTag("", "notas");

			ser.startTag("", "calificacion");
			ser.text((cata.getCalificacion()!=null?String.valueOf(cata.getCalificacion()):""));
			ser.endTag("", "calificacion");

			ser.startTag("", "fechacata");
			ser.text((Util.conDatos(cata.getFechaCata())?cata.getFechaCata():""));
			ser.endTag("", "fechacata");
		
			// Fin del tag de la cata
			ser.endTag("", "cata");
		}
		
		/**
		 * Devuelve un objeto File apuntando al directorio de descargas.
		 * El directorio es creado en caso de ser necesario
		 * @param nombreFichero Nombre del fichero a crear
		 * @return Un objeto File que apunta al directorio de descargas
		 */
		private File getStorage(String nombreFichero) {
			
			File file = null;
			try {
				File path = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOWNLOADS);
				file = new File(path, nombreFichero);
				
				// Si no se crea el directorio de exportaciones, mostrar un aviso
				if (! path.mkdirs()) {
					Log.i(this.getClass().toString(), "Directorio de exportacion ya existente.");
				}
			} catch (Exception e) {
				Log.e(this.getClass().toString(), "Problemas al encontrar el directorio/fichero de exportacion.");
				file = null;
			}
			return file;
		}
		
		/* Checks if external storage is available for read and write */
		private boolean isExternalStorageWritable() {
		    String state = Environment.getExternalStorageState();
		    // Only a read-write mount counts; a read-only mount makes the export return false
		    // before any file is touched.
		    if (Environment.MEDIA_MOUNTED.equals(state)) {
		        return true;
		    }
		    return false;
		}
	}		
	
	/**
	 * Sincroniza una lista de catas al fichero fisico de exportacion en HTML
	 * Debe utilizarse un hilo ya que genera sobrecarga
	 */
	private class ExportaListaHTMLSync extends AsyncTask<Map<String, List<Cata>>, Void, Boolean> {
		 
		/**
		 * Nombre si ninguno se recibe
		 */
		private static final String NOMBRE_FICH_DEFECTO = "mbn_weblist.html";
		
		
		/**
		 * Extension para el fichero
		 */
		private static final String EXTENSION_HTML = ".html";
		
		
		@Override
		protected Boolean doInBackground(Map<String, List<Cata>>... params) {

			return procesarTarea(params);
		}
		
		@Override
		protected void onPreExecute() {
			// Mostrar el progressDialog
			progressDialog.show();
			
		}
	
		@Override
		protected void onPostExecute(Boolean resultado) {
			// Cerrar el progressDialog
			progressDialog.dismiss();
			
			if (resultado) {
				// Mostrar un mensaje de exportacion correcta
				Toast.makeText(ListadoCatas.this, R.string.msgExportacionOk, Toast.LENGTH_LONG).show();
			}
			else {
				// Mostrar un mensaje de exportacion fallida
				Toast.makeText(ListadoCatas.this, R.string.msgExportacionFail, Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Inicia el proces de exportar un listado
		 * @param params Mapa con el nombre del fichero como clave y el listado de catas como valor
		 */
		private Boolean procesarTarea(Map<String, List<Cata>>... params) {
			
			boolean resultado = true;
			// Parseamos los parametros
			Map<String, List<Cata>> datos = params[0];
			if (datos == null) return false;
			
			// Parseamos la lista de los parametros
			Set<String> claves = datos.keySet();
			String nombreFichero = claves.iterator().next();
			List<Cata> listado = datos.get(nombreFichero);
			
			// Crear un objeto File que apunte a ese directorio si es posible
			try {
				// Comprobar que es escribible el directorio de descargas
				if (!isExternalStorageWritable()) {
					return false;
				}
				
				// Obtener el fichero
				File fichero = getStorage((nombreFichero==null || nombreFichero.length()==0) ? NOMBRE_FICH_DEFECTO : nombreFichero + EXTENSION_HTML);
				if (fichero != null) {
					PrintWriter writer = new PrintWriter( fichero, "UTF-8" );
					
					// Crear la cadena HTML con las catas
					String codigoHtml = Util.generaHtmlExportacion(listado);
					
					// Inyectar la cadena HTML al fichero
					writer.write(codigoHtml);
					
					// Cerrar el writer
					writer.close();
					
				}
				else {
					resultado = false;
				}
				
			} catch (Exception e) {
				Log.e(this.getClass().toString(), "Error exportando fichero.");
				resultado = false;
			}
		
			return resultado;
		}


		/**
		 * Devuelve un objeto File apuntando al directorio de descargas.
		 * El directorio es creado en caso de ser necesario
		 * @param nombreFichero Nombre del fichero a crear
		 * @return Un objeto File que apunta al directorio de descargas
		 */
		private File getStorage(String nombreFichero) {
			
			File file = null;
			try {
				File path = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOWNLOADS);
				file = new File(path, nombreFichero);
				
				// Si no se crea el directorio de exportaciones, mostrar un aviso
				if (! path.mkdirs()) {
					Log.i(this.getClass().toString(), "Directorio de exportación ya existente.");
				}
			} catch (Exception e) {
				Log.e(this.getClass().toString(), "Problemas al encontrar el directorio/fichero de exportacion.");
				file = null;
			}
			return file;
		}
		
		/* Checks if external storage is available for read and write */
		private boolean isExternalStorageWritable() {
		    String state = Environment.getExternalStorageState();
		    if (Environment.MEDIA_MOUNTED.equals(state)) {
		        return true;
		    }
		    return false;
		}
	}

	/**
	 * Importa asincronamente un fichero con catas para aniadirlas a la App
	 */
	protected class ImportaListaSync extends AsyncTask<String, Void, Integer> {
		
		@Override
		protected Integer doInBackground(String... params) {

			return procesarTarea(params);
		}
		
		@Override
		protected void onPreExecute() {
			// Mostrar el progressDialog
			progressDialog.show();
			
		}
	
		@Override
		protected void onPostExecute(Integer resultado) {
			// Cerrar el progressDialog
			progressDialog.dismiss();
			
			// Null covers unreadable storage, a null parse result, an exception and an empty list.
			// Any non-null count, including 0, reports the number and reloads the list.
			if (resultado != null) {
				// Mostrar un mensaje con el numero de catas importadas
				Toast.makeText(ListadoCatas.this, getString(R.string.numCatasImport) + resultado, Toast.LENGTH_LONG).show();
				// Recargar el listado de catas desde la base de datos
				rellenarListadoInicial(true);
			}
			else {
				// Mostrar un mensaje indicando que no se ha importado ninguna cata
				Toast.makeText(ListadoCatas.this, R.string.ceroCatasImportadas, Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Inicia el proces de importar
		 * @param params
		 * @return El numero de catas importadas
		 */
		private Integer procesarTarea(String... params) {
			Integer nuevas = null;
			
			// Obtenemos el nombre del fichero de importacion
			String rutaFichero = params[0];
			
			// Importar el fichero
			ImportaFichero importacion = new ImportaFichero();

			try {
				// Comprobar que el almacenamiento externo es legible
				if (!isExternalStorageReadable()) {
					nuevas = null;
				}
				else {
					
					// Parsear el fichero indicado para crear una lista de Catas
					List<Cata> listaImportar = importacion.parsear(rutaFichero);
					
					
					// Insertar a la BBDD una a una todas las catas
					if (listaImportar!=null) {
						// This runs on the background thread and opens its own database connection
						// through aniadirCatasImportadas.
						nuevas = aniadirCatasImportadas(listaImportar);
					}
				}
				
			} catch (Exception e) {
				Log.e("ListadoCatas::ImportaListaSync", "Error procesando el fichero de importacion...");
				nuevas = null;
			}
			

			return nuevas;
		}
		
		/* Checks if external storage is available to at least read */
		private boolean isExternalStorageReadable() {
		    String state = Environment.getExternalStorageState();
		    // A read-only mount is enough to import, unlike export, which requires MEDIA_MOUNTED.
		    if (Environment.MEDIA_MOUNTED.equals(state) ||
		        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		        return true;
		    }
		    return false;
		}
	}
	
	/**
	 * Inserta en la BBDD todas las catas incluidas en listaImportar
	 * @param listaImportar
	 * @return El numero de catas correctamente insertadas en la BBDD
	 */
	private Integer aniadirCatasImportadas(List<Cata> listaImportar) {
		
		// Null means the input list was null or empty, while 0 means no cata was inserted.
		// onPostExecute shows a different message for null.
		Integer contador = null;
		
		// Solo si es una lista de Catas con contenido...
		if (listaImportar!=null && listaImportar.size()>0) {
			// Objeto para insertar la cata
			BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
			SQLiteDatabase db = bnDB.getWritableDatabase();
			
			// Recorrer todas las catas para insertarlas a la BBDD
			contador = 0;
			
			ClaseSingleton singleton = ClaseSingleton.getInstance();
			
			for (Cata cataImportada : listaImportar) {
				// Para considerar correcta la cata importada debe al menos tener
				// el nombre, la cervecera y la fecha
				if (Util.conDatos(cataImportada.getCervecera()) &&
					Util.conDatos(cataImportada.getNombre()) &&
					Util.conDatos(cataImportada.getFechaCata())) {
					Long nuevoId = null;
					// A failing insert is swallowed so the rest of the file is still imported.
					// nuevoId then stays null and the cata is not counted.
					try {
						nuevoId = bnDB.addNuevaCata(cataImportada, db);
					}
					catch(Exception e) {
						// Nada que hacer, pasaremos a la siguiente cata
					}
					// Negative ids are treated as a failed insert and not counted.
					if (nuevoId != null && nuevoId >= 0) {
						contador++;
						
						// Si la cervecera o el pais son nuevos, actualizar la BBDD
						if (Util.conDatos(cataImportada.getCervecera()) && bnDB.insertaCervecera(db, cataImportada.getCervecera())) {
							singleton.addCervecera(cataImportada.getCervecera());
						}
						if (Util.conDatos(cataImportada.getPais()) && bnDB.insertaPais(db, cataImportada.getPais())) {
							singleton.addPais(cataImportada.getPais());
						}
					}
				}
			}
			
			// Cerrar el acceso a la BBDD
			if (db!=null) db.close();
		}
		
		
		return contador;
	}
	
	/**
	 * Inicializa el singleton con los datos de la base de datos
	 */
	private void inicializarSingleton() {
		// Obtener las cerveceras y paises desde la BBDD
		BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
		SQLiteDatabase db = bnDB.getWritableDatabase();
		
		// A null list leaves the matching singleton contents as they were.
		List<String> listaCerveceras = bnDB.getCerveceras(db);
		List<String> listaAuxPaises = bnDB.getPaises(db);
		
		// Cargar el Singleton con los datos obtenidos
		ClaseSingleton cs = ClaseSingleton.getInstance();
		if (listaCerveceras!= null) {
			cs.setListaCerveceras(listaCerveceras);
		}
		if (listaAuxPaises != null) {
			cs.setListaPaises(listaAuxPaises);
		}
		
		// Cerrar
		if (db != null) {
			db.close();
		}
	}
	
	/**
	 * Muestra un dialogo con un mensaje
	 * @param mensaje Mensaje a mostrar
	 */
	private void mostrarMensajeInfoOk(int mensaje) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mensaje)
		       .setTitle(R.string.info)
    			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    	               public void onClick(DialogInterface dialog, int id) {
    	                   dialog.cancel();
    	               }
    	           });
		builder.show();
	}
	
	/**
	 * Obtiene el listado de catas para cargar la aplicacion
	 * @param vaciarListado Indica si se deben de desechar las catas que existen previamente
	 */
	private void rellenarListadoInicial(boolean vaciarListado) {
		
		// Recuperar la lista de cervezas
		BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
		SQLiteDatabase db = bnDB.getWritableDatabase();
		
		// Comprobar la ordenacion seleccionada por el usuario
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String prefOrden = pref.getString("opOrden", "");
		String prefFiltroEstilo = pref.getString("opFiltroEstilo", "");
		String prefEstrellas = pref.getString("opFiltroCalificacion", "0");
		Boolean prefFavoritos = pref.getBoolean("opFiltroFavoritos", false);
		// The filter stays null when no preference is set. Only the keys estilo, calificacion and
		// favorita are ever added.
		Map<String,Object> filtro = null;
		
		// Comprobar estilo cerveza
		if (Util.conDatos(prefFiltroEstilo)) {
			filtro = new HashMap<String,Object>();
			filtro.put("estilo", prefFiltroEstilo);
		}
		// Comprobar estrellas
		if (Util.conDatos(prefEstrellas)) {
			if (filtro == null) {
				filtro = new HashMap<String,Object>();	
			}
			filtro.put("calificacion", prefEstrellas);
		}
		// Comprobar Favoritos
		if (prefFavoritos!=null && prefFavoritos) {
			if (filtro == null) {
				filtro = new HashMap<String,Object>();	
			}
			filtro.put("favorita", prefFavoritos);
		}
		
		
		// Obtener el cursor con las catas segun la ordenacion
		Cursor cCatas = null;
		// Order codes CER, NOM and FEC are compared ignoring case; any other value, or none, loads
		// with no order column.
		if (Util.conDatos(prefOrden)) {
			// Ordenacion por cervecera
			if ("CER".equalsIgnoreCase(prefOrden)) {
				cCatas = bnDB.getListadoCatas(db, Constantes.CERVECERA_BBDD, filtro);
			}
			// Ordenacion por nombre cerveza
			else if ("NOM".equalsIgnoreCase(prefOrden)) {
				cCatas = bnDB.getListadoCatas(db, Constantes.NOMBRE_CERVEZA_BBDD, filtro);
			}
			// Ordenacion por fecha de cata
			else if ("FEC".equalsIgnoreCase(prefOrden)) {
				cCatas = bnDB.getListadoCatas(db, Constantes.FECHACATA_BBDD, filtro);
			}
			else {
				cCatas = bnDB.getListadoCatas(db, null, filtro);
			}
		}
		else {
			cCatas = bnDB.getListadoCatas(db, null, filtro);
		}
		
		// Si el cursor tiene valor rellenar el listado resultado
		if (vaciarListado) {
			// Only callers that reload pass true. onCreate passes false because the list starts
			// empty, and without clearing, a reload would append duplicate rows.
			listado.clear();
		}
		if (cCatas != null) {
			if (cCatas.moveToFirst()) {
				do {
					Cata cata = new Cata();
					// Cursor columns are read by position: id, name, brewery, tasting date,
					// service, rating, favourite. Any change to the column order in
					// getListadoCatas must be mirrored here. All other Cata fields stay unset in
					// the list.
					cata.setId(cCatas.getLong(0));
					cata.setNombre(cCatas.getString(1));
					cata.setCervecera(cCatas.getString(2));
					cata.setFechaCata(cCatas.getString(3));
					cata.setServicio(cCatas.getString(4));
					cata.setCalificacion(cCatas.getFloat(5));
					cata.setFavorita(cCatas.getInt(6));
					
					listado.add(cata);
				} while (cCatas.moveToNext());
			}
			cCatas.close();
		}
		
		if (listado!=null) {
			fillList(listado);
		}
		
		// cerrar el acceso a la BBDD
		db.close();
	}

	/**
	 * Rellena el listado de catas pasado por parametro
	 * @param listadoCatas Listado de catas a introducir al array adapter
	 */
	private void fillList(List<Cata> listadoCatas) {
		int num = listadoCatas.size();
		miAdap = new MiAdapCata(num);
		
		for(int i=0; i < num; i++){
			Cata cata = listadoCatas.get(i);
			// Each row is copied into a new Cata, so later changes to listado do not reach the
			// adapter until fillList runs again.
			Cata item = new Cata();
			item.setId(cata.getId());
			item.setNombre(cata.getNombre());
			item.setAlcohol(cata.getAlcohol());
			item.setCervecera(cata.getCervecera());
			item.setEstilo(cata.getEstilo());
			item.setIbu(cata.getIbu());
			item.setNotas(cata.getNotas());
			item.setPrecio(cata.getPrecio());
			item.setServicio(cata.getServicio());
			item.setFechaCata(cata.getFechaCata());
			item.setCalificacion(cata.getCalificacion());
			item.setPais(cata.getPais());
			item.setCantidad(cata.getCantidad());
			item.setFavorita(cata.getFavorita());
			item.setNotaAmargor(cata.getNotaAmargor());
			item.setNotaAroma(cata.getNotaAroma());
			item.setNotaSabor(cata.getNotaSabor());
			// Orden is the 1-based position in the list as given.
			item.setOrden(i+1);
			miAdap.addItem(item);
		}
		
		catasListView.setAdapter(miAdap);  
	}
	


	
	/**
	 * Sobreescribimos finish para desechar la referencia al contexto de Util
	 */
	@Override
	public void finish() {
		// Desechar la referencia al contexto de Util
		Util.setContext(null);
		super.finish();
	}
	
	/**
	 * Método para manejar el evento de vuelta de una actividad
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    
		// Si se trata del resultado de una alta
		if (requestCode == Constantes.CODIGO_ALTA_CATA 
				&& resultCode == RESULT_OK)
		{
			rellenarListadoInicial(true);
			cataSeleccionada = null;
		}
		// Si se trata del resultado de una baja
		else if (requestCode == Constantes.CODIGO_BAJA_CATA 
				&& resultCode == RESULT_OK)
		{
			// Borrar la cata del listado
			List<Cata> listAux = new ArrayList<Cata>();
			// The adapter holds copies of the list rows, not the same objects, so the selected
			// cata is matched by name, brewery and tasting date (ignoring case) rather than by
			// reference. Every row matching all three is dropped from the list.
			for(Cata c : listado){
			    if(cataSeleccionada.getNombre().equalsIgnoreCase(c.getNombre()) && 
			    		cataSeleccionada.getCervecera().equalsIgnoreCase(c.getCervecera()) &&
			    		cataSeleccionada.getFechaCata().equalsIgnoreCase(c.getFechaCata())){
			        // Borrar item
			    }
			    else {
			    	listAux.add(c);
			    }
			}
			// Borrar todos los elementos del listado y aniadir el nuevo contenido
			listado.clear();
			listado.addAll(listAux);
			fillList(listAux);
			
			cataSeleccionada = null;
		}
		// Si se trata del resultado de una modificacion
		else if (resultCode == Constantes.RESULT_OK_EDIT) 
		{
			// Recalcular el listado
			rellenarListadoInicial(true);
			cataSeleccionada = null;
		}
		// Si se vuelve de las preferencias
		else if (resultCode == Constantes.CODIGO_PREFS) 
		{
			// Recalcular el listado
			rellenarListadoInicial(true);
			cataSeleccionada = null;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listado_cata, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.action_settings:
        	Log.i("ActionBar", "Settings!");  
        	Intent intentPref = new Intent(ListadoCatas.this, Preferencias.class);
			// The reload branch in onActivityResult compares resultCode, not requestCode, with
			// CODIGO_PREFS. Preferencias must therefore return that value as its result code for
			// the list to be rebuilt.
			startActivityForResult(intentPref, Constantes.CODIGO_PREFS); 
            break;
        case R.id.action_about:
        	Log.i("ActionBar", "Acerca de MBN!");      	
			Intent intentAcercaDe = new Intent(ListadoCatas.this, AcercaDeAct.class);
			startActivity(intentAcercaDe);
            break;
        case R.id.menu_new:
        	Log.i("ActionBar", "Nueva cata");
        	// Nueva cata
			Intent intent = new Intent(ListadoCatas.this, NuevaCataAct.class);
			startActivityForResult(intent, Constantes.CODIGO_ALTA_CATA);      
            break;
        case R.id.menu_stats:
        	Log.i("ActionBar", "Estadisticas");
            // Estadisticas
			Intent intentStats = new Intent(ListadoCatas.this, EstadisticasAct.class);
			startActivity(intentStats); 
            break;
        case R.id.menu_export_all:
        	Log.i("ActionBar", "Exportar catas");
        	// Exportacion de todas las catas a XML
        	exportarCatas();  
        	break;
        case R.id.menu_export_html:
        	Log.i("ActionBar", "Exportar catas a HTML");
        	// Exportacion de todas las catas a HTML
        	exportarCatasHtml(); 
        	break;
        case R.id.menu_import_all:
        	Log.i("ActionBar", "Importar catas");
        	// Importar catas
        	importarCatas();      
            break;
        case R.id.menu_delete_all:
        	// Eliminar todas las catas
        	if (listado!=null && listado.size()>0) {
        		  AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListadoCatas.this);
				  alertDialog.setMessage(R.string.confirma_baja_todas);
				  alertDialog.setTitle(R.string.titulo_confirma_baja_todas);
				  alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				  alertDialog.setCancelable(false);
				  alertDialog.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
						  @Override
						  public void onClick(DialogInterface dialog,int which) {
						      // Eliminar todas las catas
							    BeerNotesBD bnDB = new BeerNotesBD(ListadoCatas.this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
							    // After deleting all rows, the singleton brewery and country lists
							    // are cleared so they match the now empty database. The list is
							    // then reloaded with clearing.
							    SQLiteDatabase db = bnDB.getReadableDatabase();
							    bnDB.eliminaTodas(db);
							    db.close();
							    ClaseSingleton cs = ClaseSingleton.getInstance();
							    cs.getListaCerveceras().clear();
							    cs.getListaPaises().clear();
							    // Rellenar listado vacio
							    rellenarListadoInicial(true);
						  }
				  });
				  
				  alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
				  {
				      public void onClick(DialogInterface dialog, int which)
				      {
				      	// Nada
				      }
				
				  });
				
				  alertDialog.show();
        	}
            break;

        default:
            // Unknown items are passed to the superclass, whose result is returned.
            handled = super.onOptionsItemSelected(item);
            break;
        }
        
        return handled;
    }	
	
	/**
	 * Clase Adaptador personalizado con icono, nombre y cervecera
	 */
	private class MiAdapCata extends BaseAdapter {
		private ArrayList<Cata> items = new ArrayList<Cata>();
		private LayoutInflater inflater = null;

		public MiAdapCata(int num) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(Cata item){ 
			this.items.add(item); 
			 
			this.notifyDataSetChanged();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * The id returned is the position, not the database id of the cata.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;
			ViewHolder holder;
			  
			// Views are inflated once and their child lookups are cached in the tag; recycled
			// views reuse the holder.
			if (item == null) { 
				item = getLayoutInflater().inflate(R.layout.itemlistadov2, null); 
				holder = new ViewHolder(); 
				holder.nombre = (TextView) item.findViewById(R.id.itemNombre); 
				holder.cervecera = (TextView) item.findViewById(R.id.itemCervecera); 
				holder.fechaCata = (TextView) item.findViewById(R.id.itemFecha);
				holder.icono = (ImageView) item.findViewById(R.id.imgStar);
				holder.calificacion = (RatingBar) item.findViewById(R.id.rbEstrellasMini);
				item.setTag(holder); 
			}else { 
				holder = (ViewHolder) item.getTag(); 
			} 

			Cata it = items.get(position);
		
			// Rellenar el nombre con limite de 27 caracteres
			if (it.getNombre().length()>27){
				StringBuilder sb = new StringBuilder();
				sb.append(" ").append(it.getNombre().substring(0, 27));
				sb.append("...");
				holder.nombre.setText(sb.toString()); 
			}
			else {
				holder.nombre.setText(" " + it.getNombre()); 
			}
			// Rellenar la cervecera con un limite de 27 caracteres
			if (it.getCervecera().length()>27){
				holder.cervecera.setText(" " + it.getCervecera().substring(0,27) + "...");
			}
			else {
				holder.cervecera.setText(" " + it.getCervecera()); 
			}
			// Rellenar la fecha de cata invirtiendo el orden de sus partes
			String[] partes = it.getFechaCata().split("/");
			StringBuilder sb = new StringBuilder();
			sb.append(partes[2]).append("/").append(partes[1]).append("/").append(partes[0]);
			String fechaNew = sb.toString();
			holder.fechaCata.setText(" " + fechaNew);
			// Icono segun el tipo de servicio
			
			// Botella
			if ("BOTELLA".equalsIgnoreCase(it.getServicio()) ||
				"BOTTLE".equalsIgnoreCase(it.getServicio()) ||
				"AMPOLLA".equalsIgnoreCase(it.getServicio()) ||
				"BOUTEILLE".equalsIgnoreCase(it.getServicio()) ||
				"BUTELKA".equalsIgnoreCase(it.getServicio())
			) {
				// Checkear favorita
				
				if (it.getFavorita() != null && it.getFavorita()==1) {
					holder.icono.setImageResource(R.drawable.botella32star);
				} else {
					holder.icono.setImageResource(R.drawable.botella32);
				}
			}
			// Lata
			else if ("LATA".equalsIgnoreCase(it.getServicio()) ||
					"CAN".equalsIgnoreCase(it.getServicio()) ||
					"LLAUNA".equalsIgnoreCase(it.getServicio()) ||
					"CANNETTE".equalsIgnoreCase(it.getServicio()) ||
				    "PUSZKA".equalsIgnoreCase(it.getServicio())
			) {
				
				if (it.getFavorita() != null && it.getFavorita()==1) {
					holder.icono.setImageResource(R.drawable.lata32star);
				} else {
					holder.icono.setImageResource(R.drawable.lata32);
				}
			}
			// Barril
			else if ("BARRIL".equalsIgnoreCase(it.getServicio()) ||
					"DRAFT".equalsIgnoreCase(it.getServicio()) ||
					"BARRIL".equalsIgnoreCase(it.getServicio()) ||
					"PRESSION".equalsIgnoreCase(it.getServicio()) ||
					"BECZKA".equalsIgnoreCase(it.getServicio())
			) {
				
				if (it.getFavorita() != null && it.getFavorita()==1) {
					holder.icono.setImageResource(R.drawable.barril32star);
				} else {
					holder.icono.setImageResource(R.drawable.barril32);
				}
			}
			// Otros
			else {
				
				if (it.getFavorita() != null && it.getFavorita()==1) {
					holder.icono.setImageResource(R.drawable.otros32star);
				} else {
					holder.icono.setImageResource(R.drawable.otros32);
				}
			}
			// Puntuacion
			if (it.getCalificacion()!=null) {
				holder.calificacion.setRating(it.getCalificacion());
			}
			// Pintar una celda con un color diferente
			if ((position%2)==0) {
				item.setBackgroundColor(Color.LTGRAY);
			}
			else {
				item.setBackgroundColor(Color.WHITE);
			}
			
			return item; 
		}
	}
	
	/**
	 * Static so that each row's holder keeps no reference to the activity.
	 */
	static class ViewHolder{
		TextView nombre;
		TextView cervecera;
		TextView fechaCata;
		ImageView icono;
		RatingBar calificacion;
	}
}
