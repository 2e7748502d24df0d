/*
 * Holds one mutable record of string, integer, float and long fields, with getters and setters,
 * that Android can pass between components through a Parcel. writeToParcel flattens every field
 * except orden in a fixed sequence. readFromParcel reads them back in that same sequence; it is
 * called from the Parcel constructor, which CREATOR uses. Because writeToParcel replaces nulls
 * with sentinels, a record rebuilt from a parcel has no null fields in the parcelled set.
 */
package com.tordano.beernotes.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Cata implements Parcelable {

	/**
	 * Leaves every field null except orden, which is 0, so a record can be built up field by field
	 * through the setters.
	 */
	public Cata() {
	}

	/**
	 * Rebuilds a record from a parcel produced by writeToParcel. Field initializers such as nombre
	 * = null run before this body, so they do not overwrite the values read here.
	 */
	public Cata(Parcel parcel) {
		
		readFromParcel(parcel);
	
    }

	private String fechaCata;

	private Integer notaAroma;

	private Integer notaSabor;

	private Integer notaAmargor;

	private Float calificacion;

	private String cantidad;

	private String notas;

	private Long id;

	private String pais;
	
	/**
	 * Being primitive, it defaults to 0. It is neither written nor read by the parcel methods, so
	 * a record rebuilt through CREATOR has orden 0.
	 */
	private long orden;

	private Integer favorita;
	
	private Integer notaPresencia;
	
	private String color;
	
	private String espuma;
	
	private String vaso;
	
	private String lugarCata;
	


	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getCervecera() {
		return cervecera;
	}

	public void setCervecera(String cervecera) {
		this.cervecera = cervecera;
	}

	public String getEstilo() {
		return estilo;
	}

	public void setEstilo(String estilo) {
		this.estilo = estilo;
	}

	public String getServicio() {
		return servicio;
	}

	public void setServicio(String servicio) {
		this.servicio = servicio;
	}

	public Float getAlcohol() {
		return alcohol;
	}

	public void setAlcohol(Float alcohol) {
		this.alcohol = alcohol;
	}

	public Integer getIbu() {
		return ibu;
	}

	public void setIbu(Integer ibu) {
		this.ibu = ibu;
	}

	public Float getPrecio() {
		return precio;
	}

	public void setPrecio(Float precio) {
		this.precio = precio;
	}

	public String getNotas() {
		return notas;
	}

	public void setNotas(String notas) {
		this.notas = notas;
	}


	public String getFechaCata() {
		return fechaCata;
	}

	public void setFechaCata(String fechaCata) {
		this.fechaCata = fechaCata;
	}

	/**
	 * Declared after the accessors, but Java still runs these initializers before any constructor
	 * body.
	 */
	private String nombre = null;

	private String cervecera = null;

	private String estilo = null;

	private String servicio = null;

	private Float alcohol = null;

	private Integer ibu = null;

	private Float precio = null;


	@Override
	public int describeContents() {
	    // No field holds a file descriptor, so no content flags are reported.
	    return 0;
	}

	 /**
	  * The sequence of writes here is the wire format. Any field that is added, removed or
	  * reordered must change readFromParcel in the same way, or every later read lands on the
	  * wrong value.
	  */
	 @Override
		public void writeToParcel(Parcel parcel, int flags) {
			// Null values are written as -1, 0 or "" so the parcel layout stays fixed
			parcel.writeLong(id != null ? id : -1);
			parcel.writeString(nombre != null ? nombre : "");
			parcel.writeString(cervecera != null ? cervecera : "");
			parcel.writeString(estilo != null ? estilo : "");
			parcel.writeString(servicio != null ? servicio : "");
			parcel.writeFloat(alcohol != null ? alcohol : 0);
			parcel.writeInt(ibu != null ? ibu : 0);
			parcel.writeString(cantidad != null ? cantidad : "");
			parcel.writeFloat(precio != null ? precio : 0);
			parcel.writeString(notas != null ? notas : "");
			parcel.writeString(fechaCata != null ? fechaCata : "");
			parcel.writeInt(getNotaAroma() != null ? getNotaAroma() : 0);
			parcel.writeInt(getNotaSabor() != null ? getNotaSabor() : 0);
			parcel.writeInt(getNotaAmargor() != null ? getNotaAmargor() : 0);
			parcel.writeFloat(getCalificacion() != null ? getCalificacion() : 0);
			parcel.writeString(getPais() != null ? getPais() : "");
			parcel.writeInt(favorita != null ? favorita : 0);
			parcel.writeInt(getNotaPresencia() != null ? getNotaPresencia() : 0);
			parcel.writeString(getColor() != null ? getColor() : "");
			parcel.writeString(getEspuma() != null ? getEspuma() : "");
			parcel.writeString(getVaso() != null ? getVaso() : "");
			parcel.writeString(getLugarCata() != null ? getLugarCata() : "");
			
		}

	    /**
	     * Reads in exactly the write order, and the sentinels come back as real values rather than
	     * nulls. For example, a null id is written as -1 and read back as Long -1, an unset
	     * alcohol returns as 0.0f, and an unset nombre returns as "".
	     */
	    private void readFromParcel(Parcel parcel) {
			 id = parcel.readLong();
			nombre = parcel.readString();
			cervecera = parcel.readString();
			estilo = parcel.readString();
			servicio = parcel.readString();
			alcohol = parcel.readFloat();
			ibu = parcel.readInt();
			cantidad = parcel.readString();
			precio = parcel.readFloat();
			notas = parcel.readString();
			fechaCata = parcel.readString();
			// Scores go through the setters, which only assign, so the unset score 0 is stored as
			// Integer 0.
			this.setNotaAroma(parcel.readInt());
			this.setNotaSabor(parcel.readInt());
			this.setNotaAmargor(parcel.readInt());
			this.setCalificacion(parcel.readFloat());
			this.setPais(parcel.readString());
			this.setFavorita(parcel.readInt());
			this.setNotaPresencia(parcel.readInt());
			this.setColor(parcel.readString());
			this.setEspuma(parcel.readString());
			this.setVaso(parcel.readString());
			this.setLugarCata(parcel.readString());
		}


    /**
     * Android finds this static field by the name CREATOR when unparcelling a Cata.
     * createFromParcel delegates to the Parcel constructor, so all reading logic stays in
     * readFromParcel.
     */
    public static final Parcelable.Creator<Cata> CREATOR = new Parcelable.Creator<Cata>() {
            public Cata createFromParcel(Parcel in) {
                return new Cata(in);
            }

            // Returns an array of the requested size with every slot null, which the framework
            // fills in.
            public Cata[] newArray(int size) {
                return new Cata[size];
            }
    };

	public long getOrden() {
		return orden;
	}

	public void setOrden(long orden) {
		this.orden = orden;
	}

	public Integer getNotaAroma() {
		return notaAroma;
	}

	public void setNotaAroma(Integer notaAroma) {
		this.notaAroma = notaAroma;
	}

	public Integer getNotaSabor() {
		return notaSabor;
	}

	public void setNotaSabor(Integer notaSabor) {
		this.notaSabor = notaSabor;
	}

	public Integer getNotaAmargor() {
		return notaAmargor;
	}

	public void setNotaAmargor(Integer notaAmargor) {
		this.notaAmargor = notaAmargor;
	}

	public String getCantidad() {
		return cantidad;
	}

	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public Float getCalificacion() {
		return calificacion;
	}

	public void setCalificacion(Float calificacion) {
		this.calificacion = calificacion;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public Integer getFavorita() {
		return favorita;
	}

	public void setFavorita(Integer favorita) {
		this.favorita = favorita;
	}

	public Integer getNotaPresencia() {
		return notaPresencia;
	}

	public void setNotaPresencia(Integer notaPresencia) {
		this.notaPresencia = notaPresencia;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getEspuma() {
		return espuma;
	}

	public void setEspuma(String espuma) {
		this.espuma = espuma;
	}

	public String getVaso() {
		return vaso;
	}

	public void setVaso(String vaso) {
		this.vaso = vaso;
	}

	public String getLugarCata() {
		return lugarCata;
	}

	public void setLugarCata(String lugarCata) {
		this.lugarCata = lugarCata;
	}


}
