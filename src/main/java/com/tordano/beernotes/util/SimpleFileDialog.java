package com.tordano.beernotes.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tordano.beernotes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dialogo para elegir un fichero: lista las carpetas y ficheros de una carpeta, empezando por la
 * carpeta publica de descargas, con una entrada ".." para subir.
 */
public class SimpleFileDialog {

	/** Entrada de la lista que sube a la carpeta padre. */
	private static final String SUBIR = "..";

	/** Nombre de fichero propuesto. */
	public String Default_File_Name = "";

	private final Context m_context;
	private final SimpleFileDialogListener m_SimpleFileDialogListener;
	private File m_dir;
	private ArrayAdapter<String> m_adapter;
	private AlertDialog m_dialog;

	/**
	 * Recibe la ruta completa del fichero elegido.
	 */
	public interface SimpleFileDialogListener {
		public void onChosenDir(String chosenDir);
	}

	/**
	 * @param context Contexto del dialogo
	 * @param file_select_type Tipo de seleccion; "FileOpen" elige un fichero existente
	 * @param SimpleFileDialogListener Receptor del fichero elegido
	 */
	public SimpleFileDialog(Context context, String file_select_type, SimpleFileDialogListener SimpleFileDialogListener) {
		m_context = context;
		m_SimpleFileDialogListener = SimpleFileDialogListener;
	}

	/**
	 * Muestra el dialogo con el contenido de la carpeta de descargas.
	 */
	public void chooseFile_or_Dir() {
		m_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		m_adapter = new ArrayAdapter<String>(m_context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView lista = new ListView(m_context);
		lista.setAdapter(m_adapter);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				elegir(m_adapter.getItem(position));
			}
		});
		m_dialog = new AlertDialog.Builder(m_context)
				.setTitle(R.string.abrirFichero)
				.setView(lista)
				.setNegativeButton(R.string.cancelar, null)
				.create();
		listarCarpeta();
		m_dialog.show();
	}

	/**
	 * Una carpeta (o "..") se lista; un fichero se entrega al receptor y cierra el dialogo.
	 */
	private void elegir(String entrada) {
		File elegido = SUBIR.equals(entrada) ? m_dir.getParentFile() : new File(m_dir, entrada);
		if (elegido == null || elegido.isDirectory()) {
			if (elegido != null) {
				m_dir = elegido;
			}
			listarCarpeta();
		} else {
			m_dialog.dismiss();
			m_SimpleFileDialogListener.onChosenDir(elegido.getAbsolutePath());
		}
	}

	/**
	 * Rellena la lista con "..", las carpetas (acabadas en "/") y los ficheros de m_dir.
	 */
	private void listarCarpeta() {
		m_adapter.clear();
		m_adapter.add(SUBIR);
		File[] ficheros = m_dir.listFiles();
		if (ficheros != null) {
			Arrays.sort(ficheros);
			for (File fichero : ficheros) {
				m_adapter.add(fichero.isDirectory() ? fichero.getName() + "/" : fichero.getName());
			}
		}
	}
}
