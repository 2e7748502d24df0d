package com.tordano.beernotes;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int barril32=0x7f020000;
        public static final int barril32star=0x7f020001;
        public static final int bnico=0x7f020002;
        public static final int botella32=0x7f020003;
        public static final int botella32star=0x7f020004;
        public static final int camion72=0x7f020005;
        public static final int earth72=0x7f020006;
        public static final int estilofav72=0x7f020007;
        public static final int estilos72=0x7f020008;
        public static final int estrella72=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int jarra72=0x7f02000b;
        public static final int lata32=0x7f02000c;
        public static final int lata32star=0x7f02000d;
        public static final int menu_import=0x7f02000e;
        public static final int otros32=0x7f02000f;
        public static final int otros32star=0x7f020010;
    }
    public static final class id {
        public static final int TableLayout01=0x7f0a0005;
        public static final int TableLayout03=0x7f0a0034;
        public static final int action_about=0x7f0a0050;
        public static final int action_settings=0x7f0a004d;
        public static final int autoCerveceraCata=0x7f0a0047;
        public static final int autoPais=0x7f0a004a;
        public static final int barAmargor=0x7f0a002c;
        public static final int barAroma=0x7f0a0024;
        public static final int barPresencia=0x7f0a0030;
        public static final int barSabor=0x7f0a0028;
        public static final int checkFavorita=0x7f0a0021;
        public static final int cmbEstilosCata=0x7f0a0048;
        public static final int cmbServicioCata=0x7f0a0049;
        public static final int etAlcoholCata=0x7f0a0014;
        public static final int etCantidadCata=0x7f0a0013;
        public static final int etCerveceraCata=0x7f0a0009;
        public static final int etColorCata=0x7f0a0017;
        public static final int etEspumaCata=0x7f0a0019;
        public static final int etEstiloCata=0x7f0a000c;
        public static final int etIbuCata=0x7f0a0015;
        public static final int etLugarCata=0x7f0a001d;
        public static final int etNombreCata=0x7f0a0007;
        public static final int etNombreFicheroExp=0x7f0a0038;
        public static final int etObserv=0x7f0a0033;
        public static final int etPais=0x7f0a0020;
        public static final int etPrecioCata=0x7f0a0012;
        public static final int etServicioCata=0x7f0a000d;
        public static final int etVasoCata=0x7f0a001c;
        public static final int firstDivider=0x7f0a0043;
        public static final int gridStats=0x7f0a004c;
        public static final int imgStar=0x7f0a003e;
        public static final int imgStats=0x7f0a0042;
        public static final int itemCervecera=0x7f0a003c;
        public static final int itemFecha=0x7f0a003d;
        public static final int itemNombre=0x7f0a003b;
        public static final int itemSubTitulo=0x7f0a0041;
        public static final int itemTitulo=0x7f0a0040;
        public static final int layout01=0x7f0a0004;
        public static final int layoutItem=0x7f0a003a;
        public static final int layoutListado=0x7f0a0044;
        public static final int listaCatasView=0x7f0a0045;
        public static final int menu_delete=0x7f0a004e;
        public static final int menu_delete_all=0x7f0a0056;
        public static final int menu_edit=0x7f0a004f;
        public static final int menu_export_all=0x7f0a0053;
        public static final int menu_export_html=0x7f0a0054;
        public static final int menu_import_all=0x7f0a0055;
        public static final int menu_new=0x7f0a0051;
        public static final int menu_save=0x7f0a0057;
        public static final int menu_stats=0x7f0a0052;
        public static final int pantallaDetalleCata=0x7f0a0003;
        public static final int pantallaNuevaCata=0x7f0a0046;
        public static final int prompt=0x7f0a0037;
        public static final int rbCalificacion=0x7f0a0036;
        public static final int rbEstrellasMini=0x7f0a003f;
        public static final int tblLytAmargor=0x7f0a002a;
        public static final int tblLytAroma=0x7f0a0022;
        public static final int tblLytPrefs=0x7f0a004b;
        public static final int tblLytPresencia=0x7f0a002e;
        public static final int tblLytSabor=0x7f0a0026;
        public static final int textView24=0x7f0a0032;
        public static final int tvAlcoholCata=0x7f0a0010;
        public static final int tvAmargor=0x7f0a002b;
        public static final int tvAroma=0x7f0a0023;
        public static final int tvCantidadCata=0x7f0a000f;
        public static final int tvCerveceraCata=0x7f0a0008;
        public static final int tvColorCata=0x7f0a0016;
        public static final int tvEspumaCata=0x7f0a0018;
        public static final int tvEstiloCata=0x7f0a000a;
        public static final int tvFavoritaCata=0x7f0a001f;
        public static final int tvIbuCata=0x7f0a0011;
        public static final int tvLugarCata=0x7f0a001b;
        public static final int tvMensajeExp=0x7f0a0039;
        public static final int tvNombreCata=0x7f0a0006;
        public static final int tvNotaAmargor=0x7f0a002d;
        public static final int tvNotaAroma=0x7f0a0025;
        public static final int tvNotaPresencia=0x7f0a0031;
        public static final int tvNotaSabor=0x7f0a0029;
        public static final int tvPais=0x7f0a001e;
        public static final int tvPrecioCata=0x7f0a000e;
        public static final int tvPresencia=0x7f0a002f;
        public static final int tvPuntuacionNew=0x7f0a0035;
        public static final int tvSabor=0x7f0a0027;
        public static final int tvServicioCata=0x7f0a000b;
        public static final int tvVaso=0x7f0a001a;
        public static final int widget32=0x7f0a0000;
        public static final int widget38=0x7f0a0001;
        public static final int widget42=0x7f0a0002;
    }
    public static final class layout {
        public static final int acercade=0x7f030000;
        public static final int detallecata=0x7f030001;
        public static final int exportar=0x7f030002;
        public static final int itemlistado=0x7f030003;
        public static final int itemlistadov2=0x7f030004;
        public static final int itemstats=0x7f030005;
        public static final int listadocatas=0x7f030006;
        public static final int nuevacata=0x7f030007;
        public static final int sliderprefs=0x7f030008;
        public static final int stats=0x7f030009;
    }
    public static final class menu {
        public static final int beer_notes=0x7f090000;
        public static final int detalle_cata=0x7f090001;
        public static final int listado_cata=0x7f090002;
        public static final int nueva_cata=0x7f090003;
    }
    public static final class string {
        public static final int abrirFichero=0x7f07001d;
        public static final int action_settings=0x7f070001;
        public static final int addfavorita_new=0x7f070016;
        public static final int alcohol_new=0x7f070009;
        public static final int alta_cata_fail=0x7f070031;
        public static final int alta_cata_ok=0x7f070030;
        public static final int amargor_new=0x7f070010;
        public static final int app_name=0x7f070000;
        public static final int aroma_new=0x7f07000e;
        public static final int cancelar=0x7f070020;
        public static final int cantidad_new=0x7f07000c;
        public static final int ceroCatasImportadas=0x7f070042;
        public static final int cervecera_new=0x7f070006;
        public static final int color_new=0x7f070019;
        public static final int confirma_baja=0x7f070034;
        public static final int confirma_baja_todas=0x7f070035;
        public static final int dialogPrefFiltro=0x7f070048;
        public static final int dialogPrefOrdenacion=0x7f070045;
        public static final int edit_cata_fail=0x7f070033;
        public static final int edit_cata_ok=0x7f070032;
        public static final int elegirCarpeta=0x7f07001f;
        public static final int equilibrio_new=0x7f070011;
        public static final int errorExport=0x7f070053;
        public static final int error_obligatorio_cervecera=0x7f07002f;
        public static final int error_obligatorio_nombre=0x7f07002e;
        public static final int espuma_new=0x7f070018;
        public static final int estilo_new=0x7f070007;
        public static final int favorita_new=0x7f070015;
        public static final int fecha_app=0x7f070003;
        public static final int fecha_new=0x7f070013;
        public static final int guardarComo=0x7f07001e;
        public static final int guardar_new=0x7f070012;
        public static final int ibu_new=0x7f07000a;
        public static final int info=0x7f07003c;
        public static final int lista_vacia=0x7f070004;
        public static final int listadoVacio=0x7f070040;
        public static final int lugar_new=0x7f07001c;
        public static final int menu_about=0x7f070029;
        public static final int menu_borraTodas=0x7f070028;
        public static final int menu_borrarCata=0x7f070026;
        public static final int menu_editarCata=0x7f070027;
        public static final int menu_estadisticas=0x7f070052;
        public static final int menu_exportaHTML=0x7f07002c;
        public static final int menu_exportaTodas=0x7f07002a;
        public static final int menu_guardarCata=0x7f070025;
        public static final int menu_importaTodas=0x7f07002b;
        public static final int menu_nuevaCata=0x7f070024;
        public static final int msgCarpetaExport=0x7f070022;
        public static final int msgExportacionFail=0x7f07003e;
        public static final int msgExportacionOk=0x7f07003d;
        public static final int msgListadoVacio=0x7f07003a;
        public static final int no=0x7f070039;
        public static final int nombreFichero=0x7f070021;
        public static final int nombre_new=0x7f070005;
        public static final int notas_new=0x7f07000d;
        public static final int numCatasImport=0x7f070041;
        public static final int ok=0x7f07003b;
        public static final int pais_new=0x7f070014;
        public static final int precio_new=0x7f07000b;
        public static final int presencia_new=0x7f070017;
        public static final int procesando_listado=0x7f07003f;
        public static final int puntuacion_new=0x7f07001a;
        public static final int sabor_new=0x7f07000f;
        public static final int servicio_new=0x7f070008;
        public static final int si=0x7f070038;
        public static final int statsCerveceras=0x7f07004c;
        public static final int statsCervezas=0x7f07004b;
        public static final int statsEstilo=0x7f07004f;
        public static final int statsEstiloFav=0x7f070050;
        public static final int statsMedia=0x7f07004d;
        public static final int statsPaises=0x7f07004e;
        public static final int subTituloPrefEstrellas=0x7f070049;
        public static final int subTituloPrefFavoritos=0x7f07004a;
        public static final int subTituloPrefFiltro=0x7f070047;
        public static final int subTituloPrefOrdenacion=0x7f070044;
        public static final int title_activity_estadisticas=0x7f070051;
        public static final int title_activity_nueva_cata=0x7f07002d;
        public static final int tituloPrefFiltro=0x7f070046;
        public static final int tituloPrefOrdenacion=0x7f070043;
        public static final int titulo_confirma_baja=0x7f070036;
        public static final int titulo_confirma_baja_todas=0x7f070037;
        public static final int valor_cero=0x7f070023;
        public static final int vaso_new=0x7f07001b;
        public static final int version_app=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class array {
        public static final int codigoCriterioOrden=0x7f050002;
        public static final int comboEstilos=0x7f050003;
        public static final int criterioOrden=0x7f050001;
        public static final int prefsCalificacion=0x7f050004;
        public static final int prefsCalificacionValor=0x7f050005;
        public static final int servicios=0x7f050000;
    }
    public static final class xml {
        public static final int opciones=0x7f040000;
    }
}
