/*
 * Edits an existing tasting record (Cata) passed to this Android screen in the launching Intent
 * under "cata". onCreate binds the form widgets and fills them from that record. It takes brewery
 * and country suggestions from the shared ClaseSingleton, reading the database once when the
 * singleton holds none, and wires the seek bars and spinners. The save menu item runs editarCata,
 * which builds a new Cata from the form with getDatosFormulario and checks the required fields. It
 * then updates the database row under idCata and returns the record to the caller as "editarCata"
 * with RESULT_OK.
 */
package com.tordano.beernotes;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class EdicionCataAct extends Activity {
	
	private EditText etNombreCata;
	private Spinner cmbEstilosCata;
	private Spinner cmbServicioCata;
	/**
	 * Last style reported by the cmbEstilosCata listener; getDatosFormulario reads this field
	 * rather than the spinner, and saves "" when it is empty.
	 */
	private String valorComboEstilo;
	/**
	 * Last service reported by the cmbServicioCata listener, read the same way as valorComboEstilo
	 * when saving.
	 */
	private String valorComboServicio;
	private AutoCompleteTextView autoCerveceraCata;
	private EditText etPrecioCata;
	private EditText etCantidadCata;
	private EditText etAlcoholCata;
	private EditText etIbuCata;
	private EditText etObserv;
	private RatingBar rbCalificacion;
	private TextView tvNotaAroma;
	private SeekBar barAroma;
	private TextView tvNotaSabor;
	private SeekBar barSabor;
	private TextView tvNotaAmargor;
	private SeekBar barAmargor;
	private AutoCompleteTextView autoPais;
	private CheckBox checFavorita;
	private TextView tvNotaPresencia;
	private SeekBar barPresencia;
	private EditText etColor;
	private EditText etEspuma;
	private EditText etVaso;
	private EditText etLugarCata;
	/**
	 * Record received in the Intent; on save only its tasting date is reused, and every other
	 * value comes from the widgets.
	 */
	private Cata cataOriginal = null;
	/**
	 * Key of the row to update, also set on the returned Cata because the form-built one has no
	 * id.
	 */
	private Long idCata;
	
	/** 
	* Called when the activity is first created. 
	*/ 
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nuevacata);
	
		//Construccion de los elementos del formulario
		etNombreCata = (EditText) findViewById(R.id.etNombreCata);
		cmbEstilosCata = (Spinner) findViewById(R.id.cmbEstilosCata);
		cmbServicioCata = (Spinner) findViewById(R.id.cmbServicioCata);
		etPrecioCata = (EditText) findViewById(R.id.etPrecioCata);
		etCantidadCata = (EditText) findViewById(R.id.etCantidadCata);
		etAlcoholCata = (EditText) findViewById(R.id.etAlcoholCata);
		etIbuCata = (EditText) findViewById(R.id.etIbuCata);
		etObserv = (EditText) findViewById(R.id.etObserv);
		rbCalificacion = (RatingBar) findViewById(R.id.rbCalificacion);
		tvNotaAroma = (TextView) findViewById(R.id.tvNotaAroma);
		barAroma = (SeekBar) findViewById(R.id.barAroma);
		tvNotaSabor = (TextView) findViewById(R.id.tvNotaSabor);
		barSabor = (SeekBar) findViewById(R.id.barSabor);
		tvNotaAmargor = (TextView) findViewById(R.id.tvNotaAmargor);
		barAmargor = (SeekBar) findViewById(R.id.barAmargor);
		checFavorita = (CheckBox) findViewById(R.id.checkFavorita);
		autoPais = (AutoCompleteTextView) findViewById(R.id.autoPais);
		tvNotaPresencia = (TextView) findViewById(R.id.tvNotaPresencia);
		barPresencia = (SeekBar) findViewById(R.id.barPresencia);
		autoCerveceraCata = (AutoCompleteTextView) findViewById(R.id.autoCerveceraCata);
		etColor = (EditText) findViewById(R.id.etColorCata);
		etEspuma = (EditText) findViewById(R.id.etEspumaCata);
		etVaso = (EditText) findViewById(R.id.etVasoCata);
		etLugarCata = (EditText) findViewById(R.id.etLugarCata);
	    
	    //Metemos los datos de la cata en el formulario
	    Bundle extra = getIntent().getExtras();
	    // Filling, suggestion adapters and all listeners are set up only when a Cata arrives under
	    // "cata"; otherwise the widgets stay as the layout inflates them.
	    if (extra != null && extra.getParcelable("cata") != null) {
	    	Cata cataDetalle = extra.getParcelable("cata");
	    	cataOriginal = cataDetalle;
	    	idCata = cataDetalle.getId();
	    	etNombreCata.setText(cataDetalle.getNombre());
	    	autoCerveceraCata = (AutoCompleteTextView) findViewById(R.id.autoCerveceraCata);
			ClaseSingleton cs = ClaseSingleton.getInstance();
			List<String> listaCerv = cs.getListaCerveceras();
			// The brewery list is queried only when the singleton has none yet; the result is
			// stored back there, so the next check finds it and skips the database.
			if (listaCerv == null) {
				BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
				SQLiteDatabase db = bnDB.getWritableDatabase();
				List<String> listaCerveceras = bnDB.getCerveceras(db);
				cs.setListaCerveceras(listaCerveceras);
				listaCerv = listaCerveceras;
				db.close();
			}
			// The adapter gets an array copy of the list taken now, so it offers the breweries as
			// they were when the screen opened.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, listaCerv.toArray(new String[0]));
			autoCerveceraCata.setAdapter(adapter);
			autoCerveceraCata.setText(cataDetalle.getCervecera());
			//Paises
			autoPais = (AutoCompleteTextView) findViewById(R.id.autoPais);
			List<String> listaPaises = cs.getListaPaises();
			// Countries use the same lazy load and caching through the singleton as the breweries
			// above.
			if (listaPaises == null) {
				BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
				SQLiteDatabase db = bnDB.getWritableDatabase();
				List<String> listaAuxPaises = bnDB.getPaises(db);
				cs.setListaPaises(listaAuxPaises);
				listaPaises = listaAuxPaises;
				db.close();
			}
			ArrayAdapter<String> adapterPaises = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, listaPaises.toArray(new String[0]));
			autoPais.setAdapter(adapterPaises);
	    	// Price, alcohol and IBU show blank when null or not above zero; e.g. a price of 0.0
	    	// leaves the field empty, while 2.5 shows "2.5".
	    	etPrecioCata.setText(String.valueOf(cataDetalle.getPrecio() != null && cataDetalle.getPrecio() > 0? cataDetalle.getPrecio() : ""));
	    	etCantidadCata.setText(Util.conDatos(cataDetalle.getCantidad())?cataDetalle.getCantidad():"");
	    	etAlcoholCata = (EditText) findViewById(R.id.etAlcoholCata);
	    	etAlcoholCata.setText(String.valueOf(cataDetalle.getAlcohol() != null && cataDetalle.getAlcohol() > 0? cataDetalle.getAlcohol() : ""));
	    	etIbuCata = (EditText) findViewById(R.id.etIbuCata);
	    	etIbuCata.setText(String.valueOf(cataDetalle.getIbu() != null && cataDetalle.getIbu() > 0? cataDetalle.getIbu() : ""));
	    	etObserv = (EditText) findViewById(R.id.etObserv);
	    	etObserv.setText(Util.conDatos(cataDetalle.getNotas())?cataDetalle.getNotas():"");
	    	rbCalificacion = (RatingBar) findViewById(R.id.rbCalificacion);
	    	// The stored rating is applied as-is; getDatosFormulario reads it back from the bar
	    	// with getRating.
	    	rbCalificacion.setRating(cataDetalle.getCalificacion());
	    	autoPais = (AutoCompleteTextView) findViewById(R.id.autoPais);
			autoPais.setText(cataDetalle.getPais());
			etColor = (EditText) findViewById(R.id.etColorCata);
			etColor.setText(cataDetalle.getColor() != null? cataDetalle.getColor() : "");
			etEspuma = (EditText) findViewById(R.id.etEspumaCata);
			etEspuma.setText(cataDetalle.getEspuma() != null? cataDetalle.getEspuma() : "");
			etVaso = (EditText) findViewById(R.id.etVasoCata);
			etVaso.setText(cataDetalle.getVaso() != null? cataDetalle.getVaso() : "");
			etLugarCata = (EditText) findViewById(R.id.etLugarCata);
			etLugarCata.setText(cataDetalle.getLugarCata() != null? cataDetalle.getLugarCata() : "");
			// Only the stored value 1 ticks the box; 0, null or any other number leaves it clear,
			// matching the 1/0 that getDatosFormulario writes.
			if (cataDetalle.getFavorita() != null) {
				switch (cataDetalle.getFavorita()) {
				case 0:
					checFavorita.setChecked(false);
					break;
				case 1:
					checFavorita.setChecked(true);
					break;
				default:
					checFavorita.setChecked(false);
					break;
				}
			} else {
				checFavorita.setChecked(false);
			}
			// Each label is set by hand because the seek bar listeners are attached only after
			// setProgress, so these first values raise no callback that would update the labels.
			tvNotaAroma.setText(cataDetalle.getNotaAroma() != null? String.valueOf(cataDetalle.getNotaAroma()) : "0");
			barAroma.setProgress(cataDetalle.getNotaAroma() != null? cataDetalle.getNotaAroma() : 0);
			tvNotaSabor.setText(cataDetalle.getNotaSabor() != null? String.valueOf(cataDetalle.getNotaSabor()) : "0");
			barSabor.setProgress(cataDetalle.getNotaSabor() != null? cataDetalle.getNotaSabor() : 0);
			tvNotaAmargor.setText(cataDetalle.getNotaAmargor() != null? String.valueOf(cataDetalle.getNotaAmargor()) : "0");
			barAmargor.setProgress(cataDetalle.getNotaAmargor() != null? cataDetalle.getNotaAmargor() : 0);
			tvNotaPresencia.setText(cataDetalle.getNotaPresencia() != null? String.valueOf(cataDetalle.getNotaPresencia()) : "0");
			barPresencia.setProgress(cataDetalle.getNotaPresencia() != null? cataDetalle.getNotaPresencia() : 0);
		    // Each listener copies the bar's progress into its label while the user drags, so the
		    // number shown always matches what will be saved; touch start and stop need no work.
		    barAroma.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener () { 
				public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) { 
					tvNotaAroma.setText(String.valueOf(progress)); 
				} 
				public void onStartTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
				} 
				public void onStopTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
				} 
			}); 
		    barSabor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener () {  
				public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) { 
					tvNotaSabor.setText(String.valueOf(progress)); 
				} 
				public void onStartTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
				} 
				public void onStopTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
				} 
			}); 
		    barAmargor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener () {  
				public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) { 
					tvNotaAmargor.setText(String.valueOf(progress)); 
				} 
				public void onStartTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
					} 
				public void onStopTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
					} 
			});
		    barPresencia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener () {  
				public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) { 
					tvNotaPresencia.setText(String.valueOf(progress)); 
				} 
				public void onStartTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
					} 
				public void onStopTrackingTouch (SeekBar seekBar) { 
					// Do nothing 
					} 
			});
		    //Combo de estilos
			ArrayAdapter<CharSequence> comboAdapterEstilos = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, new ArrayList<CharSequence>(Arrays.asList(getResources().getTextArray(R.array.comboEstilos))));
			comboAdapterEstilos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cmbEstilosCata.setAdapter(comboAdapterEstilos);
			if (Util.conDatos(cataDetalle.getEstilo())) {
				// A stored style that is not one of the R.array.comboEstilos entries is added, so
				// that saving keeps it.
				if (comboAdapterEstilos.getPosition(cataDetalle.getEstilo()) < 0) comboAdapterEstilos.add(cataDetalle.getEstilo());
				int spinnerEstilosPosition = comboAdapterEstilos.getPosition(cataDetalle.getEstilo());
				cmbEstilosCata.setSelection(spinnerEstilosPosition);
			} else {
				// An empty stored style selects the first entry of the list.
				cmbEstilosCata.setSelection(0);
			}
			// valorComboEstilo is filled only through this listener, so the saved style is
			// whatever the spinner last reported, or "" when it reported nothing.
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
			//Combo de servicio
			ArrayAdapter<CharSequence> comboAdapterServicio = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, new ArrayList<CharSequence>(Arrays.asList(getResources().getTextArray(R.array.servicios))));
			comboAdapterServicio.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cmbServicioCata.setAdapter(comboAdapterServicio);
			String servicio = cataDetalle.getServicio();
			if (Util.conDatos(servicio)) {
				// A stored service that is not in R.array.servicios is added, as with the style.
				if (comboAdapterServicio.getPosition(servicio) < 0) comboAdapterServicio.add(servicio);
				int spinnerServicioPosition = comboAdapterServicio.getPosition(servicio);
				cmbServicioCata.setSelection(spinnerServicioPosition);
			} else {
				cmbServicioCata.setSelection(0);
			}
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
	    }
	}
	
	/**
	 * Runs on the save menu item: parse the form, check required fields, update the row under
	 * idCata, then close the screen.
	 */
	private void editarCata() {
		// A price, alcohol or IBU that doesn't parse leaves the form open with what was typed.
		Cata cata;
		try {
			cata = getDatosFormulario();
		} catch (NumberFormatException e) {
			Toast msg = Toast.makeText(this.getApplicationContext(), R.string.edit_cata_fail, Toast.LENGTH_SHORT);
			msg.show();
			return;
		}
		// Only the first missing field reported is shown, and only "nombre" and "cervecera" have a
		// message; the screen stays open with the typed values so the user can complete them.
		List<String> validaObligatorios = Util.validaCamposObligatorios(cata);
		if (validaObligatorios != null && validaObligatorios.size() > 0) {
			String error = validaObligatorios.get(0);
			if (Util.conDatos(error)) {
				if ("nombre".equalsIgnoreCase(error)) {
					Toast msg = Toast.makeText(this.getApplicationContext(), R.string.error_obligatorio_nombre, Toast.LENGTH_SHORT);
					msg.show();
				} else if ("cervecera".equalsIgnoreCase(error)) {
					Toast msg = Toast.makeText(this.getApplicationContext(), R.string.error_obligatorio_cervecera, Toast.LENGTH_SHORT);
					msg.show();
				}
			}
		} else {
			BeerNotesBD bnDB = new BeerNotesBD(this, Constantes.NOMBRE_BBDD, null, Constantes.VERSION_BBDD);
			SQLiteDatabase db = bnDB.getWritableDatabase();
			// A null or negative result counts as a failed update; zero or more is taken as
			// success.
			Integer resultado = bnDB.actualizaCata(db, cata, idCata);
			if (resultado != null && resultado.intValue() >= 0) {
				Toast msg = Toast.makeText(this.getApplicationContext(), R.string.edit_cata_ok, Toast.LENGTH_SHORT);
				msg.show();
				cata.setId(idCata);
				// The caller receives the edited Cata under "editarCata" with RESULT_OK.
				Intent intent = new Intent();
				intent.putExtra("editarCata", cata);
			    setResult(RESULT_OK, intent);
			    if (db != null) {
			    	db.close();
			    }
				finish();
			} else {
				// The failure path also closes the screen, but without setResult, so the caller
				// gets Activity's default RESULT_CANCELED and no data.
				Toast msg = Toast.makeText(this.getApplicationContext(), R.string.edit_cata_fail, Toast.LENGTH_SHORT);
				msg.show();
				if (db != null) {
			    	db.close();
			    }
				finish();
			}
		}
	}
	
	/**
	 * Builds a fresh Cata from the widgets instead of changing cataOriginal. Blank text fields
	 * stay unset, blank spinner values become "", and the bars, rating and checkbox are copied
	 * whenever their widgets exist. Number fields go through Float.valueOf or Integer.valueOf, so
	 * text such as "2,5" throws NumberFormatException, which editarCata catches.
	 */
	private Cata getDatosFormulario() {
		Cata cata = new Cata();
		if (etNombreCata != null && Util.conDatos(etNombreCata.getText().toString())) {
			cata.setNombre(etNombreCata.getText().toString());
		}
		if (Util.conDatos(valorComboEstilo)) {
			cata.setEstilo(valorComboEstilo);
		} else {
			cata.setEstilo("");
		}
		if (autoCerveceraCata != null && Util.conDatos(autoCerveceraCata.getText().toString())) {
			cata.setCervecera(autoCerveceraCata.getText().toString());
		}
		if (Util.conDatos(valorComboServicio)) {
			cata.setServicio(valorComboServicio);
		} else {
			cata.setServicio("");
		}
		// A blank price leaves it unset, which onCreate shows as an empty field when this record
		// is edited again.
		if (etPrecioCata != null && Util.conDatos(etPrecioCata.getText().toString())) {
			cata.setPrecio(Float.valueOf(etPrecioCata.getText().toString()));
		}
		if (etCantidadCata != null && Util.conDatos(etCantidadCata.getText().toString())) {
			cata.setCantidad(etCantidadCata.getText().toString());
		}
		if (etAlcoholCata != null && Util.conDatos(etAlcoholCata.getText().toString())) {
			cata.setAlcohol(Float.valueOf(etAlcoholCata.getText().toString()));
		}
		if (etIbuCata != null && Util.conDatos(etIbuCata.getText().toString())) {
			// IBU must be a whole number: "30" parses, while "30.5" throws NumberFormatException.
			cata.setIbu(Integer.valueOf(etIbuCata.getText().toString()));
		}
		if (etObserv != null && Util.conDatos(etObserv.getText().toString())) {
			cata.setNotas(etObserv.getText().toString());
		}
		if (barAroma != null) {
			cata.setNotaAroma(barAroma.getProgress());
		}
		if (barSabor != null) {
			cata.setNotaSabor(barSabor.getProgress());
		}
		if (barAmargor != null) {
			cata.setNotaAmargor(barAmargor.getProgress());
		}
		if (barPresencia != null) {
			cata.setNotaPresencia(barPresencia.getProgress());
		}
		if (rbCalificacion != null) {
			cata.setCalificacion(rbCalificacion.getRating());
		}
		if (autoPais != null && Util.conDatos(autoPais.getText().toString())) {
			cata.setPais(autoPais.getText().toString());
		}
		// The checkbox is stored as 1 or 0, the same values onCreate reads back to tick or clear
		// it.
		if (checFavorita != null) {
			if (checFavorita.isChecked()) {
				cata.setFavorita(1);
			} else {
				cata.setFavorita(0);
			}
		} else {
			cata.setFavorita(0);
		}
		if (etColor != null && Util.conDatos(etColor.getText().toString())) {
			cata.setColor(etColor.getText().toString());
		}
		if (etEspuma != null && Util.conDatos(etEspuma.getText().toString())) {
			cata.setEspuma(etEspuma.getText().toString());
		}
		if (etVaso != null && Util.conDatos(etVaso.getText().toString())) {
			cata.setVaso(etVaso.getText().toString());
		}
		if (etLugarCata != null && Util.conDatos(etLugarCata.getText().toString())) {
			cata.setLugarCata(etLugarCata.getText().toString());
		}
		// The tasting date comes from the original record. Only when that date is empty is today's
		// date written, formatted with the pattern dd/MM/yyyy.
		if (Util.conDatos(cataOriginal.getFechaCata())) {
			cata.setFechaCata(cataOriginal.getFechaCata());
		} else {
			Date fechaCata = new Date();
			DateFormat formatFecha = new SimpleDateFormat("dd/MM/yyyy");
			String fechaStr = formatFecha.format(fechaCata);
			cata.setFechaCata(fechaStr);
		}
		return cata;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only menu_save is handled here; every other item goes to the default handling, which
		// returns its own result.
		switch (item.getItemId()) {
			case R.id.menu_save:
				Log.i("ActionBar", "Editar cata");
				editarCata();
			    return true;
			default:
			    return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // The save item handled in onOptionsItemSelected comes from this inflated menu resource.
	    inflater.inflate(R.menu.nueva_cata, menu);
	    return true;
	}
}
