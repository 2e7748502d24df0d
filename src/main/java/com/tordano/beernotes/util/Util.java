/*
 * Static helpers for the tasting list. The class sorts Cata records by brewery name after accent
 * folding, checks required fields, and exports a list of them as an HTML document. The export has
 * one table per record, with labels taken from string resources. The export reads the shared
 * static Context, so setContext must be called before generaHtmlExportacion. The slider and rating
 * cells are built from the numbered-symbol entity constants: the first N symbols are wrapped in a
 * green span and the rest keep the surrounding grey.
 */
package com.tordano.beernotes.util;

import android.content.Context;
import android.text.TextUtils;

import com.tordano.beernotes.R;
import com.tordano.beernotes.vo.Cata;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Shared by every static method that reads resources. It stays null until setContext runs, and
     * generaHtmlExportacion dereferences it for every label.
     */
    private static Context context = null;

    /**
     * Appended after the filled symbols of the rating row when the rating has a fractional part,
     * e.g. 3.5.
     */
    private static final String MEDIA_ESTRELLA = "&frac12;";

    /**
     * Ten numbered symbols, written as HTML entities, that make up a 0–10 slider. The first five
     * also form the 0–5 rating row.
     */
    private static final String VALOR1 = "&#10122;";
    private static final String VALOR2 = "&#10123;";
    private static final String VALOR3 = "&#10124;";
    private static final String VALOR4 = "&#10125;";
    private static final String VALOR5 = "&#10126;";
    private static final String VALOR6 = "&#10127;";
    private static final String VALOR7 = "&#10128;";
    private static final String VALOR8 = "&#10129;";
    private static final String VALOR9 = "&#10130;";
    private static final String VALOR10 = "&#10131;";

    private static final String TR = "<tr>";
    private static final String TR_FIN = "</tr>";
    private static final String TD = "<td>";
    /**
     * Opening tag for every label cell: bold text on a light grey background, so labels stand out
     * from the value cells.
     */
    private static final String TD_TITULO_ESTANDAR = "<td style=\"color: black; background-color: #D8D8D8; font-weight: bold;\">";
    private static final String TD_FIN = "</td>";
    private static final String TBODY = "<tbody>";
    private static final String TBODY_FIN = "</tbody>";

    public static Context getContext() {
        return context;
    }

    /**
     * Holds the given Context in the static field, where it stays until the next call. This must
     * happen before any export, or the first getString call in generaHtmlExportacion fails on a
     * null context.
     */
    public static void setContext(Context context) {
        Util.context = context;
    }

    /**
     * Insertion sort by brewery name into a new list, leaving the input list as it is. Null or
     * empty input returns an empty list. Each later element goes before the first already-placed
     * element whose accent-folded name is greater than or equal to its own, so equal names end up
     * in reverse input order. Every getCervecera must be non-null once there are two or more
     * elements, because eliminaAcentos is called on it.
     */
    public static List<Cata> ordenaListado(List<Cata> listado) {
        int numCata = listado != null ? listado.size() : 0;
        // The capacity matches the input size, and the list is filled by insertion rather than
        // being sorted in place.
        List<Cata> listOrden = new ArrayList<>(numCata);
        if(listado != null && listado.size()>0){
            // The first element seeds the ordered list, so the inner loop always has at least one
            // element to compare against.
            listOrden.add(0,listado.get(0));
            for(int i=1;i<numCata;i++){
                Cata aux = listado.get(i);
                boolean insertado = false;
                for(int j=0;j<listOrden.size();j++){
                    // Folding happens on every comparison instead of being cached, so both names
                    // are compared in the same folded form.
                    String auxSinAcento = eliminaAcentos(aux.getCervecera());
                    String cataListadoSinAcento = eliminaAcentos(listOrden.get(j).getCervecera());
                    // The comparison is compareTo, which is case-sensitive. Folded accents become
                    // uppercase letters, so "cañada" becomes "caNada" and sorts before "canon",
                    // because 'N' is lower than 'n'.
                    if(auxSinAcento.compareTo(cataListadoSinAcento) <= 0 && !insertado){
                        // Inserting at j shifts the rest of the list right. The loop keeps running
                        // over the grown list, but the insertado flag stops a second insertion.
                        listOrden.add(j, aux);
                        insertado = true;
                    }
                }
                // No placed element compared greater or equal, so this one is the largest so far
                // and goes last.
                if(!insertado)listOrden.add(aux);
            }

            return listOrden;
        }
        return listOrden;
    }

    /**
     * A string counts as having data only if it is non-null and has at least one non-whitespace
     * character, so "   " is treated as empty.
     */
    public static Boolean conDatos(String cadena){
        return cadena != null && cadena.trim().length()>0;
    }

    /**
     * Maps only the lowercase acute and grave vowels and ñ to uppercase ASCII letters, which is
     * enough for the comparison in ordenaListado. Uppercase accented letters and other characters
     * are kept. The input must be non-null.
     */
    public static String eliminaAcentos(String cadena){
        return cadena.replace('á','A')
                .replace('é','E')
                .replace('í','I')
                .replace('ó','O')
                .replace('ú','U')
                .replace('ñ','N')
                .replace('à','A')
                .replace('è','E')
                .replace('ì','I')
                .replace('ò','O')
                .replace('ù','U');
    }

    /**
     * Returns the keys of the required fields that are empty, in a fixed order: "nombre", then
     * "cervecera". An empty list means both are filled. For example, a blank name and a filled
     * brewery give ["nombre"].
     */
    public static List<String> validaCamposObligatorios(Cata cata){
        List<String> errores = new ArrayList<>();

        if(!conDatos(cata.getNombre())) errores.add("nombre");
        if(!conDatos(cata.getCervecera())) errores.add("cervecera");

        return errores;
    }

    /**
     * Builds the export as a single string. A null or empty list returns "" with no HTML skeleton
     * at all. Otherwise each Cata gets its own table, laid out on an eight-column grid, followed
     * by two line breaks. Each label is read through the static context, which must already be
     * set.
     */
    public static String generaHtmlExportacion(List<Cata> listado){
        StringBuffer html = new StringBuffer();
        if(listado != null && listado.size()>0){

            html.append("<!DOCTYPE html>")
                    .append("<html><head>");
            html.append("<meta charset=\"utf-8\">");
            html.append("</head>");
            html.append("<body>");

            // Running index shown in the header row of each table, starting at 1 for the first
            // record.
            int contador = 1;
            for ( Cata cata : listado ){
                html.append("<table border=\"1\" style=\"border-collapse: collapse; border: 1px solid #000000; border-top-color: #000000; table-layout: fixed;\" cellpadding=\"10\" cellspacing=\"0\" >");

                html.append(TBODY);

                html.append(TR);
                // The header cell spans all eight columns of the grid.
                html.append("<td colspan=\"8\" style=\"color: black; background-color: #424242; font-weight: bold; color: #D8D8D8;\">");
                html.append(contador++);
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                // Labels come from string resources, so the export follows the device language.
                // Text fields like the name are HTML-encoded before they are appended.
                String titulo = context.getString(R.string.nombre_new);
                html.append(TD_TITULO_ESTANDAR);
                html.append(titulo);
                html.append(TD_FIN);
                html.append("<td colspan=\"3\">");
                html.append(TextUtils.htmlEncode(cata.getNombre()));
                html.append(TD_FIN);
                // The label cell, a three-column value cell and this four-column cell fill the
                // eight columns. The rowspan of 4 keeps the cell beside the name, brewery, style
                // and service rows, which is why those three later rows fill only four columns
                // each.
                html.append("<td colspan=\"4\" rowspan=\"4\" align=\"center\" style=\"font-weight: bold;\"><a href=\"https://play.google.com/store/apps/details?id=com.tordano.beernotes\"> MY BEER NOTES </a>");
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                html.append(TD_TITULO_ESTANDAR);
                titulo = context.getString(R.string.cervecera_new);
                html.append(titulo);
                html.append(TD_FIN);
                html.append("<td colspan=\"3\">");
                html.append(TextUtils.htmlEncode(cata.getCervecera()));
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                html.append(TD_TITULO_ESTANDAR);
                titulo = context.getString(R.string.estilo_new);
                html.append(titulo).append(TD_FIN);
                html.append("<td colspan=\"3\">");
                html.append(cata.getEstilo() != null ? cata.getEstilo() : "").append(TD_FIN);
                html.append(TR_FIN);

                // Service and date share a row: two label/value pairs, four cells, sitting next to
                // the link cell that spans from the name row.
                html.append(TR);
                titulo = context.getString(R.string.servicio_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(cata.getServicio() != null ? cata.getServicio() : "").append(TD_FIN);

                titulo = context.getString(R.string.fecha_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(cata.getFechaCata() != null ? cata.getFechaCata() : "").append(TD_FIN);
                html.append(TR_FIN);

                // Four label/value pairs fill the eight columns. Price, alcohol and IBU are shown
                // only when non-null and greater than zero, so a stored 0 gives an empty cell.
                html.append(TR);
                titulo = context.getString(R.string.precio_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(cata.getPrecio() != null && cata.getPrecio()>0 ? cata.getPrecio() : "" ).append(TD_FIN);

                titulo = context.getString(R.string.cantidad_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(TextUtils.htmlEncode(cata.getCantidad() != null ? cata.getCantidad() : "")).append(TD_FIN);

                titulo = context.getString(R.string.alcohol_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(cata.getAlcohol() != null && cata.getAlcohol()>0 ? cata.getAlcohol() : "" ).append(TD_FIN);

                titulo = context.getString(R.string.ibu_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(cata.getIbu() != null && cata.getIbu()>0 ? cata.getIbu() : "" ).append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                // Single-value rows use one label cell plus a seven-column value cell to fill the
                // grid.
                titulo = context.getString(R.string.color_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\">").append(TextUtils.htmlEncode(cata.getColor() != null ? cata.getColor() : "")).append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.espuma_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\">").append(TextUtils.htmlEncode(cata.getEspuma() != null ? cata.getEspuma() : "")).append(TD_FIN);
                html.append(TR_FIN);

                // Glass, place, country and favourite form four label/value pairs across the eight
                // columns.
                html.append(TR);
                titulo = context.getString(R.string.vaso_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(TextUtils.htmlEncode(cata.getVaso() != null ? cata.getVaso() : "")).append(TD_FIN);

                titulo = context.getString(R.string.lugar_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(TextUtils.htmlEncode(cata.getLugarCata() != null ? cata.getLugarCata() : "")).append(TD_FIN);

                titulo = context.getString(R.string.pais_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append(TD).append(TextUtils.htmlEncode(cata.getPais() != null ? cata.getPais() : "")).append(TD_FIN);

                titulo = context.getString(R.string.favorita_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                // Only a favourite value of exactly 1 shows the marker entity. Null and every
                // other value give an empty cell, so the row always has eight cells.
                if(cata.getFavorita()!= null){
                    if(cata.getFavorita().intValue()==1){
                        html.append(TD).append(" &#9734; ").append(TD_FIN);
                    }else{
                        html.append(TD).append("").append(TD_FIN);
                    }
                }else{
                    html.append(TD).append("").append(TD_FIN);
                }
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.aroma_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                // The four score rows (aroma, flavour, bitterness, appearance) share this layout:
                // a grey span around the 0–10 slider from notaSlidersHtml. Each score getter must
                // return non-null, because the helper switches on it.
                html.append("<td colspan=\"7\" data-sheets-value=\"[null,2, ➊ ➋ ➌ ➍ ➎ ➏ ➐ ➑ ➒ ➓ &quot;]\" " +
                        "style=\"font-size: 150%; text-align: center; vertical-align: bottom;\" >");
                html.append("<span style=\"color: #999999;\">");
                html.append(notaSlidersHtml(cata.getNotaAroma()));
                html.append("</span>");
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.sabor_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\" data-sheets-value=\"[null,2, ➊ ➋ ➌ ➍ ➎ ➏ ➐ ➑ ➒ ➓ &quot;]\" " +
                        "style=\"font-size: 150%; text-align: center; vertical-align: bottom;\" >");
                html.append("<span style=\"color: #999999;\">");
                html.append(notaSlidersHtml(cata.getNotaSabor()));
                html.append("</span>");
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.amargor_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\" data-sheets-value=\"[null,2, ➊ ➋ ➌ ➍ ➎ ➏ ➐ ➑ ➒ ➓ &quot;]\" " +
                        "style=\"font-size: 150%; text-align: center; vertical-align: bottom;\" >");
                html.append("<span style=\"color: #999999;\">");
                html.append(notaSlidersHtml(cata.getNotaAmargor()));
                html.append("</span>");
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.presencia_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\" data-sheets-value=\"[null,2, ➊ ➋ ➌ ➍ ➎ ➏ ➐ ➑ ➒ ➓ &quot;]\" " +
                        "style=\"font-size: 150%; text-align: center; vertical-align: bottom;\" >");
                html.append("<span style=\"color: #999999;\">");
                html.append(notaSlidersHtml(cata.getNotaPresencia()));
                html.append("</span>");
                html.append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.notas_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\">").append(TextUtils.htmlEncode(cata.getNotas() != null ? cata.getNotas()  : "")).append(TD_FIN);
                html.append(TR_FIN);

                html.append(TR);
                titulo = context.getString(R.string.puntuacion_new);
                html.append(TD_TITULO_ESTANDAR).append(titulo).append(TD_FIN);
                html.append("<td colspan=\"7\" data-sheets-value=\"[null,2, ➊ ➋ ➌ ➍ ➎ &quot;]\" rowspan=\"1\" " +
                        "style=\"border-bottom: 1px solid #000000; border-left: 1px solid #black; border-right: 1px solid #black; " +
                        "font-size: 150%; padding: 2px 3px 2px 3px; text-align: center; vertical-align: bottom;\">");
                html.append("<span style=\"color: #999999;\">");
                // The rating is a float from 0 to 5 drawn as five symbols. The whole part picks
                // the branch: that many symbols are wrapped in green, the half entity is added if
                // the value goes past the whole number, and the rest stay grey. For example, 3.5
                // gives three green symbols plus the half entity, then two grey ones. 4.0 gives
                // four green symbols, no half, and one grey one. Null or 0 gives five grey
                // symbols.
                if(cata.getCalificacion()!=null && cata.getCalificacion()!=0f){
                    if(cata.getCalificacion()==5f){
                        html.append("<span style=\"color: #5FB404;\">");
                        html.append("&#10122; &#10123; &#10124; &#10125; &#10126;");
                        html.append("</span>");
                    }else if(cata.getCalificacion()<5 && cata.getCalificacion()>=4){
                        html.append("<span style=\"color: #5FB404;\">");
                        html.append("&#10122; &#10123; &#10124; &#10125; ");
                        if(cata.getCalificacion()>4) html.append(MEDIA_ESTRELLA);
                        html.append("</span>");
                        html.append("&#10126;");
                    }else if(cata.getCalificacion()<4 && cata.getCalificacion()>=3){
                        html.append("<span style=\"color: #5FB404;\">");
                        html.append("&#10122; &#10123; &#10124; ");
                        if(cata.getCalificacion()>3) html.append(MEDIA_ESTRELLA);
                        html.append("</span>");
                        html.append("&#10125; &#10126;");
                    }else if(cata.getCalificacion()<3 && cata.getCalificacion()>=2){
                        html.append("<span style=\"color: #5FB404;\">");
                        html.append("&#10122; &#10123; ");
                        if(cata.getCalificacion()>2) html.append(MEDIA_ESTRELLA);
                        html.append("</span>");
                        html.append("&#10124; &#10125; &#10126;");
                    }else if(cata.getCalificacion()<2 && cata.getCalificacion()>=1){
                        html.append("<span style=\"color: #5FB404;\">");
                        html.append("&#10122; ");
                        if(cata.getCalificacion()>1) html.append(MEDIA_ESTRELLA);
                        html.append("</span>");
                        html.append("&#10123; &#10124; &#10125; &#10126;");
                    }else if(cata.getCalificacion()<1 && cata.getCalificacion()>0){
                        html.append("<span style=\"color: #5FB404;\">");
                        if(cata.getCalificacion()>0) html.append(MEDIA_ESTRELLA);
                        html.append("</span>");
                        html.append("&#10122; &#10123; &#10124; &#10125; &#10126;");
                    }
                }else{
                    html.append("&#10122; &#10123; &#10124; &#10125; &#10126;");
                }
                html.append("</span>");
                html.append("</span>");
                html.append(TD_FIN);
                html.append(TR_FIN);

                // Closes this record's table before the next one starts. The two line breaks keep
                // consecutive tables apart.
                html.append(TBODY_FIN);
                html.append("</table>");
                html.append("</br></br>");
            }
            // The body and html tags are closed only once, after the loop, and only in the
            // non-empty branch.
            html.append("</body>");
            html.append("</html>");
        }
        return html.toString();
    }

    /**
     * Turns a 0–10 score into ten space-separated symbols, with the first nota of them wrapped in
     * a green span. For example, 3 gives three green symbols followed by seven uncoloured ones,
     * which take the grey of the caller's span. Any value outside 0–10 matches no case and returns
     * an empty string. nota must be non-null, because the switch unboxes it.
     */
    private static String notaSlidersHtml(Integer nota){
        StringBuffer valor = new StringBuffer();
        switch (nota) {
            // A score of 0 has no green span at all, so all ten symbols stay grey.
            case 0:
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ");
                valor.append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 1:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ");
                valor.append("</span>");
                valor.append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ");
                valor.append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 2:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ");
                valor.append("</span>");
                valor.append(VALOR3).append(" ").append(VALOR4).append(" ");
                valor.append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 3:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ");
                valor.append("</span>");
                valor.append(VALOR4).append(" ").append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 4:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ");
                valor.append("</span>");
                valor.append(" ").append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 5:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ")
                        .append(VALOR5).append(" ");
                valor.append("</span>");
                valor.append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 6:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ")
                        .append(VALOR5).append(" ").append(VALOR6).append(" ");
                valor.append("</span>");
                valor.append(VALOR7).append(" ").append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 7:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ")
                        .append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ");
                valor.append("</span>");
                valor.append(VALOR8).append(" ").append(VALOR9).append(" ").append(VALOR10);
                break;
            case 8:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ")
                        .append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ");
                valor.append("</span>");
                valor.append(VALOR9).append(" ").append(VALOR10);
                break;
            case 9:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ")
                        .append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ")
                        .append(VALOR9).append(" ");
                valor.append("</span>");
                valor.append(VALOR10);
                break;
            // A score of 10 wraps all ten symbols in green, with nothing after the span.
            case 10:
                valor.append("<span style=\"color: #5FB404;\">");
                valor.append(VALOR1).append(" ").append(VALOR2).append(" ").append(VALOR3).append(" ").append(VALOR4).append(" ")
                        .append(VALOR5).append(" ").append(VALOR6).append(" ").append(VALOR7).append(" ").append(VALOR8).append(" ")
                        .append(VALOR9).append(" ").append(VALOR10);
                valor.append("</span>");
                break;
        }

        return valor.toString();
    }
}
