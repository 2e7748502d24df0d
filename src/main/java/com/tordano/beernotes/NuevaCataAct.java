/*
 * Screen for recording a new beer tasting. onCreate builds the form and fills the brewery and
 * country autocomplete fields from lists cached in ClaseSingleton, reading them from the database
 * only when the cache is still null. It also makes the spinners copy the chosen text into fields
 * and the four seek bars show their value in a label. Picking the save menu item runs
 * guardarNuevaCata, which reads the form into a Cata, checks required fields, inserts the row plus
 * brewery and country entries, and hands the saved Cata back to the caller in the result Intent
 * before closing.
 */
package com.tordano.beernotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tordano.beernotes.bbdd.BeerNotesBD;
import com.tordano.beernotes.util.ClaseSingleton;
import com.tordano.beernotes.util.Constantes;
import com.tordano.beernotes.util.Util;
import com.tordano.beernotes.vo.Cata;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Activity Nueva cata.
 */

public class NuevaCataAct extends Activity{

	private Button boton;

	@SuppressWarnings("unused")
	private Spinner cmbEstilosCata, cmbServicioCata;
	@SuppressWarnings("unused")
	private EditText etNombreCata,	etPrecioCata,	etCantidadCata,	etAlcoholCata,	etIbuCata,  etObserv, etColor, etEspuma, etVaso, etLugarCata;
	@SuppressWarnings("unused")
	private AutoCompleteTextView autoCerveceraCata, autoPais;
	@SuppressWarnings("unused")
	private TextView tvNotaAroma, tvNotaSabor, tvNotaAmargor, tvNotaPresencia;
	@SuppressWarnings("unused")
	private CheckBox checFavorita;
	@SuppressWarnings("unused")
	private SeekBar barAroma,barSabor, barAmargor, barPresencia;
	@SuppressWarnings("unused")
	private RatingBar rbCalificacion;
	/**
	 * Last text chosen in the style and service spinners, or "" after onNothingSelected. They stay
	 * null if no selection callback has run yet, and getDatosFormulario then stores "" for that
	 * field.
	 */
	private String valorComboEstilo, valorComboServicio;
	
	private final String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beernotes/";
	private File file = new File(ruta_fotos);
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nuevacata);

		
		autoCerveceraCata = (AutoCompleteTextView) findViewById(R.id.autoCerveceraCata);
		
		// The singleton keeps the brewery and country lists between screens. A null list means not
		// loaded yet, so the database is read once and the list is cached. An empty list is not
		// null, so it is kept and not reloaded.
		ClaseSingleton cs = ClaseSingleton.getInstance();
		List<String> listaCerv = cs.getListaCerveceras();

		if (listaCerv == null){
			BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD ,null, Constantes.VERSION_BBDD); 
			// The connection is used only for the single read and is closed right after, so no
			// handle stays open for the life of the screen.
			SQLiteDatabase db = bnDB.getWritableDatabase();
			
			listaCerv = bnDB.getCerveceras(db);
			cs.setListaCerveceras(listaCerv);
			
			if (db != null){
				db.close();
			}
		}
		
		// The suggestions are copied into an array when the screen opens, so breweries added to
		// the cache later appear only the next time this screen is created.
		String[] arrCerveceras = listaCerv.toArray(new String[0]);
		
		ArrayAdapter<String> adapterCervecera = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  arrCerveceras);
		
		autoCerveceraCata.setAdapter(adapterCervecera);
		
		
		
		autoPais = (AutoCompleteTextView) findViewById(R.id.autoPais);
		
		List<String> listaPaises = cs.getListaPaises();
		
		// Same load-once pattern as the breweries, using the country list of the singleton.
		if (listaPaises == null){
			BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD ,null, Constantes.VERSION_BBDD); 
			SQLiteDatabase db = bnDB.getWritableDatabase();

			List<String> listaAuxPaises = bnDB.getPaises(db);
			cs.setListaPaises(listaAuxPaises);
			listaPaises = listaAuxPaises;
			
			if (db != null){
				db.close();
			}
		}
		
		String[] arrPaises = listaPaises.toArray(new String[0]);
		
		ArrayAdapter<String> adapterPaises = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  arrPaises);
		
		autoPais.setAdapter(adapterPaises);
		
	
		
		etNombreCata = (EditText) findViewById(R.id.etNombreCata);

		cmbEstilosCata = (Spinner) findViewById(R.id.cmbEstilosCata);
		
		cmbServicioCata = (Spinner) findViewById(R.id.cmbServicioCata);
		
		etPrecioCata = (EditText) findViewById(R.id.etPrecioCata);
	
		etCantidadCata = (EditText) findViewById(R.id.etCantidadCata);
		
		etAlcoholCata = (EditText) findViewById(R.id.etAlcoholCata);
		
		etIbuCata = (EditText) findViewById(R.id.etIbuCata);
		
		etObserv = (EditText) findViewById(R.id.etObserv);
		
		rbCalificacion = (RatingBar) findViewById(R.id.rbCalificacion);
		
		autoPais = (AutoCompleteTextView) findViewById(R.id.autoPais);
		
		checFavorita = (CheckBox) findViewById(R.id.checkFavorita);
		
		tvNotaAroma = (TextView) findViewById(R.id.tvNotaAroma);
		barAroma = (SeekBar) findViewById(R.id.barAroma);
		
		tvNotaSabor = (TextView) findViewById(R.id.tvNotaSabor);
		barSabor = (SeekBar) findViewById(R.id.barSabor);
		
		tvNotaAmargor = (TextView) findViewById(R.id.tvNotaAmargor);
		barAmargor = (SeekBar) findViewById(R.id.barAmargor);
		
		tvNotaPresencia = (TextView) findViewById(R.id.tvNotaPresencia);
		barPresencia = (SeekBar) findViewById(R.id.barPresencia);
		
		
		etColor = (EditText) findViewById(R.id.etColorCata);
		
		etEspuma = (EditText) findViewById(R.id.etEspumaCata);
		
		etVaso = (EditText) findViewById(R.id.etVasoCata);
		
		etLugarCata = (EditText) findViewById(R.id.etLugarCata);
		
		
		 // Construye el adaptador y lo asocia con el <code>Spinner</code>.
		 ArrayAdapter comboAdapterServicios = ArrayAdapter.createFromResource(this, R.array.servicios, android.R.layout.simple_spinner_item);
		 
		 // The spinner shows the closed item with simple_spinner_item and the open list with this
		 // dropdown layout.
		 comboAdapterServicios.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		 cmbServicioCata.setAdapter(comboAdapterServicios);
		 
		 
	     // Only the label of the chosen item is kept, not its position, and that text is what gets
	     // saved as the service.
	     cmbServicioCata.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	 @Override            
	    	 public void onItemSelected(AdapterView<?> parentView, View itemViewSeleccionado, int posicion, long id) {                
	    		 valorComboServicio = parentView.getItemAtPosition(posicion).toString();            
	    	 }             
	    	 
	    	 @Override            
	    	 public void onNothingSelected(AdapterView<?> arg0) {            
	    		 valorComboServicio = "";            
	    	 }
	     });
		 
		 
		 // Construye el adaptador y lo asocia con el <code>Spinner</code>.
		 ArrayAdapter comboAdapterEstilos = ArrayAdapter.createFromResource(this, R.array.comboEstilos, android.R.layout.simple_spinner_item);
		 
		 comboAdapterEstilos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		 cmbEstilosCata.setAdapter(comboAdapterEstilos);
		 
		 
	    
	     cmbEstilosCata.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	 @Override            
	    	 public void onItemSelected(AdapterView<?> parentView, View itemViewSeleccionado, int posicion, long id) {                
	    		 valorComboEstilo = parentView.getItemAtPosition(posicion).toString();            
	    	 }             
	    	 
	    	 @Override            
	    	 public void onNothingSelected(AdapterView<?> arg0) {            
	    		 valorComboEstilo = "";            
	    	 }
	     });
	     
	     
	     // Each bar only mirrors its progress in the matching label. At save time the score is
	     // read straight from the bar with getProgress, so the label text is never parsed. For
	     // example, dragging the aroma bar to 7 shows "7", and 7 is what gets saved.
	     barAroma.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					tvNotaAroma.setText(String.valueOf(progress));
				}
			});
	     
	     
	     barSabor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					tvNotaSabor.setText(String.valueOf(progress));
				}
			});
	     
	     
	     barAmargor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					tvNotaAmargor.setText(String.valueOf(progress));
				}
			});
	     
	     
	     barPresencia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					tvNotaPresencia.setText(String.valueOf(progress));
				}
			});
	     
	     
	}
	

	
	private File getStorage (String nombreFichero){

    	try {
            //Creo el path
    		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/beernotes/");
    		
    		//Declaramos el nuevo fichero
        	File file = new File(path, nombreFichero);
        
        	//Nos aseguramos de crear los directorios si no existen previamente
        	if(!path.mkdirs()){
        		Log.i (this.getClass().toString(), "Directorio de exportación ya existente.");
        	}

        		return file;
        	
        } catch (Exception e) {
			Log.e(this.getClass().toString(), "Problemas al encontrar el directorio/fichero de exportacion." );
			return null;
		}

	}

	
	private boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}
	
	@SuppressLint("SimpleDateFormat")
	private String getCode(){
		
		    SimpleDateFormat dateFormat = new SimpleDateFormat(
		            "yyyyMMddHHmmss");

		    String date = dateFormat.format(new Date());
		
		    String photoCode = "mbn" + "_" + date;
		
		    return photoCode;

	}

	/**
	 * Runs when the save menu item is picked. It builds a Cata, validates it, inserts it, and ends
	 * the activity whether or not the insert succeeds. Only a failed number parse or a missing
	 * required field keeps the screen open.
	 */
	private void guardarNuevaCata(){
		
		// The form is read at save time, so edits made up to the moment of saving are included.
		// A price, alcohol or IBU that doesn't parse leaves the form open with what was typed.
		Cata cata;
		try {
			cata = this.getDatosFormulario();
		} catch (NumberFormatException e) {
			Toast msg = Toast.makeText(getApplicationContext(), R.string.alta_cata_fail, Toast.LENGTH_SHORT);
			msg.show();
			return;
		}
		
		// Only the first reported error gets a message. The names "nombre" and "cervecera" are
		// matched without regard to case, and each has its own toast. Nothing is written to the
		// database on this branch.
		List<String> validaObligatorios = Util.validaCamposObligatorios(cata);
		if (validaObligatorios != null && validaObligatorios.size()>0){
			String error = validaObligatorios.get(0);
			if (Util.conDatos(error)){
				if ("nombre".equalsIgnoreCase(error)){
					Toast msg = Toast.makeText(getApplicationContext(),
							R.string.error_obligatorio_nombre,
							Toast.LENGTH_SHORT);
					msg.show();
					
				}else if ("cervecera".equalsIgnoreCase(error)){
					Toast msg = Toast.makeText(getApplicationContext(),
							R.string.error_obligatorio_cervecera,
							Toast.LENGTH_SHORT);
					msg.show();
				}
				
			}
		}else{
		
		BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD ,null, Constantes.VERSION_BBDD); 
		SQLiteDatabase db = bnDB.getWritableDatabase();
		
		// The returned id is checked before any side-table insert, so breweries and countries are
		// only recorded for a tasting row that was actually created.
		Long nuevoId = bnDB.addNuevaCata(cata, db);
		
		if (nuevoId != null && nuevoId >= 0){
			//Insertamos las tablas paralelas
			//Cerveceras
			if (Util.conDatos(cata.getCervecera())){
				// The brewery goes into its own table, and it is added to the shared cache only
				// when that insert reports success. This keeps the suggestion list for later
				// screens in step with what was stored.
				boolean isOk = bnDB.insertaCervecera(db, cata.getCervecera());
				if (isOk){
					ClaseSingleton cs = ClaseSingleton.getInstance();
					cs.addCervecera (cata.getCervecera());
				}
			}
			
			//Paises
			if (Util.conDatos(cata.getPais())){
				boolean isOk = bnDB.insertaPais(db, cata.getPais());
				if (isOk){
					ClaseSingleton cs = ClaseSingleton.getInstance();
					cs.addPais (cata.getPais());
				}
			}
			
			Toast msg = Toast.makeText(getApplicationContext(),
					R.string.alta_cata_ok,
					Toast.LENGTH_SHORT);
			msg.show();
			// The row id from the insert is set on the object before it is sent back, so the
			// caller receives the same id the database assigned.
			cata.setId(nuevoId.longValue());
			Intent resultado = new Intent();
			resultado.putExtra("nuevaCata", cata);
			
			// The result has to be set before finish() for it to reach the calling activity.
			// Callers read the saved tasting from the "nuevaCata" extra.
			setResult(RESULT_OK, resultado);

			//Cerrar base de datos
			if (db != null){
				db.close();
			}
			
			finish();
		}else{
			//Cerrar base de datos
			if (db != null){
				db.close();
			}
			
			Toast msg = Toast.makeText(getApplicationContext(),
					R.string.alta_cata_fail,
					Toast.LENGTH_SHORT);
			msg.show();
			
			finish();
			
		}
		}
	}
	
	/**
	 * Copies the widgets into a new Cata. Empty text fields leave their setters uncalled, except
	 * alcohol, which gets -1. Style and service get "" when not chosen, favorite is stored as 1 or
	 * 0, and the date is taken when the form is read. Parsing is not guarded here, so a
	 * NumberFormatException goes up to guardarNuevaCata.
	 */
	private Cata getDatosFormulario(){
		Cata cata = new Cata();
		
		if(etNombreCata != null && Util.conDatos(etNombreCata.getText().toString())){
			cata.setNombre(etNombreCata.getText().toString());
		}
		
		if (Util.conDatos(valorComboEstilo)){
			cata.setEstilo(valorComboEstilo);
		}else{
			cata.setEstilo("");
		}
		
		if(autoCerveceraCata != null && Util.conDatos(autoCerveceraCata.getText().toString())){
			cata.setCervecera(autoCerveceraCata.getText().toString());
		}
		
		if(Util.conDatos(valorComboServicio)){
			cata.setServicio(valorComboServicio);
		}else{
			cata.setServicio("");
		}
		
		// The price is parsed with Float.valueOf, so "3.5" works but a comma decimal such as "3,5"
		// throws.
		if(etPrecioCata != null && Util.conDatos(etPrecioCata.getText().toString())){		
				cata.setPrecio(Float.valueOf(etPrecioCata.getText().toString()));				
		}
		
		if(etCantidadCata != null && Util.conDatos(etCantidadCata.getText().toString())){
			cata.setCantidad(etCantidadCata.getText().toString());
		}
		
		if(etAlcoholCata != null && Util.conDatos(etAlcoholCata.getText().toString())){
			cata.setAlcohol(Float.valueOf(etAlcoholCata.getText().toString()));
		}else{
			// -1 marks an alcohol value that was not entered, which tells it apart from a real 0.
			cata.setAlcohol(-1f);
		}
		
		// IBU must be a whole number, because Integer.valueOf rejects decimals.
		if(etIbuCata != null && Util.conDatos(etIbuCata.getText().toString())){		
			cata.setIbu(Integer.valueOf(etIbuCata.getText().toString()));				
		}
		
		if(etObserv != null && Util.conDatos(etObserv.getText().toString())){
			cata.setNotas(etObserv.getText().toString());
		}
		
		// Scores are saved as raw seek bar progress, so their range is whatever maximum the layout
		// gives each bar.
		if(barAroma != null){
			cata.setNotaAroma(barAroma.getProgress());
		}
		
		if(barSabor != null){
			cata.setNotaSabor(barSabor.getProgress());
		}
		
		if(barAmargor != null){
			cata.setNotaAmargor(barAmargor.getProgress());
		}
		
		if(barPresencia != null){
			cata.setNotaPresencia(barPresencia.getProgress());
		}
		
		if(rbCalificacion != null){
			cata.setCalificacion(rbCalificacion.getRating());
		}
		
		if(autoPais != null && Util.conDatos(autoPais.getText().toString())){
			cata.setPais(autoPais.getText().toString());
		}
		
		// The checkbox state is stored as an int, 1 when checked and 0 otherwise, including when
		// the view is missing.
		if(checFavorita != null){
			boolean check = checFavorita.isChecked();
			
			if(check){
				cata.setFavorita(1);
			}else{
				cata.setFavorita(0);
			}
			
		}else{
			cata.setFavorita(0);
		}
		
		if(etColor != null && Util.conDatos(etColor.getText().toString())){
			cata.setColor(etColor.getText().toString());
		}
		
		if(etEspuma != null && Util.conDatos(etEspuma.getText().toString())){
			cata.setEspuma(etEspuma.getText().toString());
		}
		
		if(etVaso != null && Util.conDatos(etVaso.getText().toString())){
			cata.setVaso(etVaso.getText().toString());
		}
		
		if(etLugarCata != null && Util.conDatos(etLugarCata.getText().toString())){
			cata.setLugarCata(etLugarCata.getText().toString());
		}
		
		// The tasting date is today's date in year/month/day order with zero-padded fields, so the
		// stored strings sort in date order as plain text.
		Date fechaCata = new Date();
		DateFormat formatFecha = new SimpleDateFormat ("yyyy/MM/dd");
		String fechaStr = formatFecha.format(fechaCata);
		
		cata.setFechaCata(fechaStr);
		
		return cata;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_save is handled here, and it returns true to consume the click. Any other item
        // goes to the base Activity handling.
        switch (item.getItemId()){
    	
        case R.id.menu_save:
        	
            Log.i("ActionBar", "Guardar cata");
            //Instrucciones de guardado
            guardarNuevaCata();
            
            return true;
  
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the nueva_cata menu to this screen. Returning true makes the menu show, and its
        // save item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.nueva_cata, menu);
        return true;
    }
	
	@Override
	public void finish() {
		
		super.finish();
	}
	
	
}
