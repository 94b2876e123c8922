/*
 * Holds the data for an expenses report. Each report column is a parallel list of strings, and
 * single-valued header fields hold the period, print date and author. The constructor creates
 * every list and loads all twenty-four lists with ten sample entries each, so the entry at index i
 * of each list reads as row i of the report. Callers read whole columns through the getters and
 * append cells through the add methods. Header values are replaced through the set methods.
 * Nothing here parses, checks or totals the values, which stay as text throughout.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;

public class ReporteEgresosVo{

	/**
	 * One list per report column. A row is the set of entries that share one index, so appending
	 * to one list without appending to the others moves every later cell of that list onto the
	 * wrong row.
	 */
	private ArrayList<String> numEgreso;
	private ArrayList<String> Mes;
	private ArrayList<String> Cuenta;
	private ArrayList<String> noPoliza;
	private ArrayList<String> tipoPoliza;
	private ArrayList<String> Descripcion;
	private ArrayList<String> Departamento;
	private ArrayList<String> nombreDepartamento;
	private ArrayList<String> tipoBeneficiario;
	private ArrayList<String> nombreBeneficiario;
	private ArrayList<String> movBancario;
	private ArrayList<String> tipoMovimiento;
	private ArrayList<String> nombreEstado;
	private ArrayList<String> Estado;
	private ArrayList<String> tipoDocumento;
	private ArrayList<String> noFactura;
	private ArrayList<String> Fecha;
	private ArrayList<String> totalEgreso;
	private ArrayList<String> LEA;
	private ArrayList<String> Proyecto;
	private ArrayList<String> Actividad;
	private ArrayList<String> Partida;
	private ArrayList<String> fkEvidencia;
	private ArrayList<String> Importe;
	/**
	 * Header values appear once per report rather than once per row. All of them are plain
	 * strings, including the two totals.
	 */
	private String Periodo;
	private String Impresion;
	private String Elaboro;
	private String totalClasificaciones;
	private String totalEvidencias;
	private String Hora;
	private String departamentoElaboro;
	/**
	 * Holds a file path to the QR image, not the image itself. The getter and setter call it a
	 * route.
	 */
	private String codigoQR;
	
	/**
	 * Creates each list before any add call, because the sample rows below and every add method
	 * would fail on a null list. It then loads fixed sample rows and header values, so a new
	 * instance is never empty.
	 */
	public ReporteEgresosVo()
	{
		numEgreso=new ArrayList<String>();
		Mes=new ArrayList<String>();
		Cuenta=new ArrayList<String>();
		noPoliza=new ArrayList<String>();
		tipoPoliza=new ArrayList<String>();
		Descripcion=new ArrayList<String>();
		Departamento=new ArrayList<String>();
		nombreDepartamento=new ArrayList<String>();
		tipoBeneficiario=new ArrayList<String>();
		nombreBeneficiario=new ArrayList<String>();
		movBancario=new ArrayList<String>();
		tipoMovimiento=new ArrayList<String>();
		nombreEstado=new ArrayList<String>();
		Estado=new ArrayList<String>();
		tipoDocumento=new ArrayList<String>();
		noFactura=new ArrayList<String>();
		Fecha=new ArrayList<String>();
		totalEgreso=new ArrayList<String>();
		LEA=new ArrayList<String>();
		Proyecto=new ArrayList<String>();
		Actividad =new ArrayList<String>();
		Partida=new ArrayList<String>();
		fkEvidencia=new ArrayList<String>();
		Importe=new ArrayList<String>();
		// Default absolute path for the QR image, which setRutaCodigoQR can replace. Java string
		// escapes turn each written pair of backslashes into one backslash.
		codigoQR="C:\\ColdFusion10\\SIGA_DEPENDENCIA\\runtime\\work\\Catalina\\localhost\\tmp\\\\codigoQR.jpg";
		
		// Datos de ejemplo
		Hora="11:20";
		Periodo="Enero";
		Impresion="10/04/2014";
		Elaboro="RESPONSABLE CONTABLE";
		totalClasificaciones="0.0";
		totalEvidencias="0.0";
		departamentoElaboro="ESCOM";
		// Sample rows 0 to 9. An expense number can repeat across consecutive rows, one row per
		// line of its breakdown: O1P00004 fills rows 3, 4 and 5, and O1P00006 fills rows 7, 8 and
		// 9.
		numEgreso.add("O1P00001");
		numEgreso.add("O1P00002");
		numEgreso.add("O1P00002");
		numEgreso.add("O1P00004");
		numEgreso.add("O1P00004");
		numEgreso.add("O1P00004");
		numEgreso.add("O1P00005");
		numEgreso.add("O1P00006");
		numEgreso.add("O1P00006");
		numEgreso.add("O1P00006");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		Mes.add("Enero");
		// Empty strings, not nulls, mark the rows with no account or policy data (rows 3 to 5
		// here). Consumers therefore read a blank cell and never meet a null.
		Cuenta.add("11111");
		Cuenta.add("22222");
		Cuenta.add("22222");
		Cuenta.add("");
		Cuenta.add("");
		Cuenta.add("");
		Cuenta.add("96587");
		Cuenta.add("");
		Cuenta.add("");
		Cuenta.add("");
		noPoliza.add("1");
		noPoliza.add("2");
		noPoliza.add("2");
		noPoliza.add("");
		noPoliza.add("");
		noPoliza.add("");
		noPoliza.add("3");
		noPoliza.add("1");
		noPoliza.add("1");
		noPoliza.add("1");
		tipoPoliza.add("E");
		tipoPoliza.add("A");
		tipoPoliza.add("A");
		tipoPoliza.add("");
		tipoPoliza.add("");
		tipoPoliza.add("");
		tipoPoliza.add("B");
		tipoPoliza.add("A");
		tipoPoliza.add("A");
		tipoPoliza.add("A");
		Descripcion.add("Ventas Leche");
		Descripcion.add("Ventas Chocolate");
		Descripcion.add("Ventas Chocolate");
		Descripcion.add("Ventas Carros");
		Descripcion.add("Ventas Carros");
		Descripcion.add("Ventas Carros");
		Descripcion.add("Ventas Aviones");
		Descripcion.add("Ventas Pelotas");
		Descripcion.add("Ventas Pelotas");
		Descripcion.add("Ventas Pelotas");
		Departamento.add("O1P003");
		Departamento.add("O1P001");
		Departamento.add("O1P001");
		Departamento.add("O1P000");
		Departamento.add("O1P000");
		Departamento.add("O1P000");
		Departamento.add("O1P003");
		Departamento.add("O1P001");
		Departamento.add("O1P001");
		Departamento.add("O1P001");
		// Each department name sits at the same index as its code in Departamento. For example,
		// code O1P001 carries the same name in rows 1, 2, 7, 8 and 9.
		nombreDepartamento.add("UNIDAD DE INFORM\u00c3\ufffdTICA");
		nombreDepartamento.add("CONSEJO T\u00c3\u2030CNICO CONSULTIVO ESCOLAR");
		nombreDepartamento.add("CONSEJO T\u00c3\u2030CNICO CONSULTIVO ESCOLAR");
		nombreDepartamento.add("CENTRO DE ESTUDIOS CIENT\u00c3\ufffdFICOS Y TECNOL\u00c3\u201cGICOS No. 14");
		nombreDepartamento.add("CENTRO DE ESTUDIOS CIENT\u00c3\ufffdFICOS Y TECNOL\u00c3\u201cGICOS No. 14");
		nombreDepartamento.add("CENTRO DE ESTUDIOS CIENT\u00c3\ufffdFICOS Y TECNOL\u00c3\u201cGICOS No. 14");
		nombreDepartamento.add("UNIDAD DE INFORM\u00c3\ufffdTICA");
		nombreDepartamento.add("CONSEJO T\u00c3\u2030CNICO CONSULTIVO ESCOLAR");
		nombreDepartamento.add("CONSEJO T\u00c3\u2030CNICO CONSULTIVO ESCOLAR");
		nombreDepartamento.add("CONSEJO T\u00c3\u2030CNICO CONSULTIVO ESCOLAR");
		tipoBeneficiario.add("PERSONAL POLIT\u00c3\u2030CNICO");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PERSONAL POLIT\u00c3\u2030CNICO");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PROVEEDOR");
		tipoBeneficiario.add("PROVEEDOR");
		nombreBeneficiario.add("JUANA SOTO RUIZ");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		nombreBeneficiario.add("CONTRERAS LALALALALALSA LOLO-MOD-MOD OTRA VEZ");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		nombreBeneficiario.add("JUANA SOTO RUIZ");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		nombreBeneficiario.add("AAABBBCCCAAANNN");
		movBancario.add("12345");
		movBancario.add("98765");
		movBancario.add("98765");
		movBancario.add("65000");
		movBancario.add("47785");
		movBancario.add("47785");
		movBancario.add("12345");
		movBancario.add("85858");
		movBancario.add("85858");
		movBancario.add("85858");
		tipoMovimiento.add("TRANSFERENCIA");
		tipoMovimiento.add("CHEQUE");
		tipoMovimiento.add("CHEQUE");
		tipoMovimiento.add("TRANSFERENCIA");
		tipoMovimiento.add("TRANSFERENCIA");
		tipoMovimiento.add("TRANSFERENCIA");
		tipoMovimiento.add("TRANSFERENCIA");
		tipoMovimiento.add("CHEQUE");
		tipoMovimiento.add("CHEQUE");
		tipoMovimiento.add("CHEQUE");
		nombreEstado.add("P\u00c3\u201cLIZA GENERADA");
		nombreEstado.add("P\u00c3\u201cLIZA GENERADA");
		nombreEstado.add("P\u00c3\u201cLIZA GENERADA");
		nombreEstado.add("EN CAPTURA");
		nombreEstado.add("EN ESPERA");
		nombreEstado.add("EN ESPERA");
		nombreEstado.add("P\u00c3\u201cLIZA GENERADA");
		nombreEstado.add("EN CAPTURA");
		nombreEstado.add("EN CAPTURA");
		nombreEstado.add("EN CAPTURA");
		// The numeric state code sits beside its text in nombreEstado at the same index. Rows 4
		// and 5 both pair code 2 with the same text.
		Estado.add("3");
		Estado.add("3");
		Estado.add("3");
		Estado.add("1");
		Estado.add("2");
		Estado.add("2");
		Estado.add("3");
		Estado.add("1");
		Estado.add("1");
		Estado.add("1");
		tipoDocumento.add("Factura");
		tipoDocumento.add("RECIBO");
		tipoDocumento.add("RECIBO");
		tipoDocumento.add("Factura");
		tipoDocumento.add("CFDI INGRESOS");
		tipoDocumento.add("CFDI INGRESOS");
		tipoDocumento.add("Factura");
		tipoDocumento.add("RECIBO");
		tipoDocumento.add("RECIBO");
		tipoDocumento.add("Factura");
		noFactura.add("9999");
		noFactura.add("8888");
		noFactura.add("8888");
		noFactura.add("7777");
		noFactura.add("7477");
		noFactura.add("7477");
		noFactura.add("9999");
		noFactura.add("7777");
		noFactura.add("7777");
		noFactura.add("9977");
		Fecha.add("16/01/2014");
		Fecha.add("01/09/2014");
		Fecha.add("01/09/2014");
		Fecha.add("15/01/2014");
		Fecha.add("35/01/2014");
		Fecha.add("35/01/2014");
		Fecha.add("16/01/2014");
		Fecha.add("1/01/2014");
		Fecha.add("1/01/2014");
		Fecha.add("6/01/2014");
		// Expense total per row, stored as text. Rows 1 and 2, which both belong to O1P00002,
		// carry the same total of 96.48.
		totalEgreso.add("987.96");
		totalEgreso.add("96.48");
		totalEgreso.add("96.48");
		totalEgreso.add("46.0");
		totalEgreso.add("16.0");
		totalEgreso.add("16.0");
		totalEgreso.add("9865.0");
		totalEgreso.add("445.0");
		totalEgreso.add("445.0");
		totalEgreso.add("9.0");
		LEA.add("1");
		LEA.add("2");
		LEA.add("3");
		LEA.add("3");
		LEA.add("2");
		LEA.add("1");
		LEA.add("1");
		LEA.add("1");
		LEA.add("1");
		LEA.add("2");
		Proyecto.add("5");
		Proyecto.add("9");
		Proyecto.add("9");
		Proyecto.add("8");
		Proyecto.add("9");
		Proyecto.add("5");
		Proyecto.add("5");
		Proyecto.add("3");
		Proyecto.add("3");
		Proyecto.add("4");
		Actividad.add("1");
		Actividad.add("2");
		Actividad.add("2");
		Actividad.add("1");
		Actividad.add("1");
		Actividad.add("1");
		Actividad.add("1");
		Actividad.add("1");
		Actividad.add("1");
		Actividad.add("9");
		Partida.add("31101");
		Partida.add("21101");
		Partida.add("21101");
		Partida.add("21101");
		Partida.add("31101");
		Partida.add("31101");
		Partida.add("31101");
		Partida.add("41101");
		Partida.add("41101");
		Partida.add("31101");
		// Amount for each row's classification, separate from totalEgreso. Rows 3 to 5 of O1P00004
		// hold 39.0, 46.0 and 1.0, while their totalEgreso cells read 46.0, 16.0 and 16.0.
		Importe.add("987.0");
		Importe.add("96.0");
		Importe.add("96.0");
		Importe.add("39.0");
		Importe.add("46.0");
		Importe.add("1.0");
		Importe.add("9.0");
		Importe.add("9658.0");
		Importe.add("9.0");
		Importe.add("900.0");
		// Evidence value per row. Rows can share a value, as rows 7 and 8 do with 1670.
		fkEvidencia.add("1456");
		fkEvidencia.add("1566");
		fkEvidencia.add("1568");
		fkEvidencia.add("1578");
		fkEvidencia.add("1668");
		fkEvidencia.add("1668");
		fkEvidencia.add("1669");
		fkEvidencia.add("1670");
		fkEvidencia.add("1670");
		fkEvidencia.add("1671");
	}
	
	/**
	 * Each getter returns the live list, typed as a raw ArrayList. Callers receive elements as
	 * Object and must cast them to String, and any change they make to the list changes this
	 * report.
	 */
	public ArrayList getNumeroEgreso() {
		return numEgreso;
	}
	/**
	 * Each add method appends to the end of its list. The constructor already holds ten sample
	 * rows, so the first value a caller adds lands at index 10, after them. No method removes or
	 * clears entries.
	 */
	public void addNumeroEgreso(String val) {
		numEgreso.add(val);
	}
	public ArrayList getMes() {
		return Mes;
	}
	public void addMes(String val) {
		Mes.add(val);
	}
	public ArrayList getCuenta() {
		return Cuenta;
	}
	public void addCuenta(String val) {
		Cuenta.add(val);
	}
	public ArrayList getnoPoliza() {
		return noPoliza;
	}
	public void addnoPoliza(String val) {
		noPoliza.add(val);
	}
	public ArrayList gettipoPoliza() {
		return tipoPoliza;
	}
	public void addtipoPoliza(String val) {
		tipoPoliza.add(val);
	}
	public ArrayList getDescripcion() {
		return Descripcion;
	}
	public void addDescripcion(String val) {
		Descripcion.add(val);
	}
	public ArrayList getDepartamento() {
		return Departamento;
	}
	public void addDepartamento(String val) {
		Departamento.add(val);
	}
	public ArrayList getnombreDepartamento() {
		return nombreDepartamento;
	}
	public void addnombreDepartamento(String val) {
		nombreDepartamento.add(val);
	}
	public ArrayList gettipoBeneficiario() {
		return tipoBeneficiario;
	}
	public void addtipoBeneficiario(String val) {
		tipoBeneficiario.add(val);
	}
	public ArrayList getnombreBeneficiario() {
		return nombreBeneficiario;
	}
	public void addnombreBeneficiario(String val) {
		nombreBeneficiario.add(val);
	}
	public ArrayList getmovBancario() {
		return movBancario;
	}
	public void addmovBancario(String val) {
		movBancario.add(val);
	}
	public ArrayList gettipoMovimiento() {
		return tipoMovimiento;
	}
	public void addtipoMovimiento(String val) {
		tipoMovimiento.add(val);
	}
	public ArrayList getnombreEstado() {
		return nombreEstado;
	}
	public void addnombreEstado(String val) {
		nombreEstado.add(val);
	}
	public ArrayList getEstado() {
		return Estado;
	}
	public void addEstado(String val) {
		Estado.add(val);
	}
	public ArrayList gettipoDocumento() {
		return tipoDocumento;
	}
	public void addtipoDocumento(String val) {
		tipoDocumento.add(val);
	}
	public ArrayList getnoFactura() {
		return noFactura;
	}
	public void addnoFactura(String val) {
		noFactura.add(val);
	}
	public ArrayList getFecha() {
		return Fecha;
	}
	public void addFecha(String val) {
		Fecha.add(val);
	}
	public ArrayList gettotalEgreso() {
		return totalEgreso;
	}
	public void addtotalEgreso(String val) {
		totalEgreso.add(val);
	}
	public ArrayList getLea() {
		return LEA;
	}
	public void addLea(String val) {
		LEA.add(val);
	}
	public ArrayList getProyecto() {
		return Proyecto;
	}
	public void addProyecto(String val) {
		Proyecto.add(val);
	}
	public ArrayList getActividad() {
		return Actividad;
	}
	public void addActividad(String val) {
		Actividad.add(val);
	}
	public ArrayList getPartida() {
		return Partida;
	}
	public void addPartida(String val) {
		Partida.add(val);
	}
	public ArrayList getImporte() {
		return Importe;
	}
	public void addImporte(String val) {
		Importe.add(val);
	}
	
	public ArrayList getfkEvidencia() {
		return fkEvidencia;
	}
	public void addfkEvidencia(String val) {
		fkEvidencia.add(val);
	}
	
	
	
	/**
	 * Header setters overwrite the sample values set by the constructor. None of them checks its
	 * argument, so null or empty strings are stored as given.
	 */
	public String getPeriodo() {
		return Periodo;
	}
	public void setPeriodo(String val) {
		this.Periodo=val;
	}
	public String getImpresion() {
		return Impresion;
	}
	public void setImpresion(String val) {
		this.Impresion=val;
	}
	public String getElaboro() {
		return Elaboro;
	}
	public void setElaboro(String val) {
		this.Elaboro=val;
	}
	/**
	 * These two totals are text, and nothing here recomputes them from Importe, fkEvidencia or any
	 * other list.
	 */
	public String gettotalClasificaciones() {
		return totalClasificaciones;
	}
	public void settotalClasificaciones(String val) {
		this.totalClasificaciones=val;
	}
	public String gettotalEvidencias() {
		return totalEvidencias;
	}
	public void settotalEvidencias(String val) {
		this.totalEvidencias=val;
	}
	
	/**
	 * Accessors for the Hora field, exposed under the name HoraElaboracion.
	 */
	public String getHoraElaboracion() {
		return Hora;
	}
	public void setHoraElaboracion(String val) {
		this.Hora=val;
	}

	public String getdepartamentoElaboro() {
		return departamentoElaboro;
	}
	public void setdepartamentoElaboro(String val) {
		this.departamentoElaboro=val;
	}
	
	/**
	 * Returns the stored path string. Nothing here checks that a file exists at that path.
	 */
	public String getRutaCodigoQR() {
		return codigoQR;
	}
	public void setRutaCodigoQR(String val) {
		this.codigoQR=val;
	}

}
