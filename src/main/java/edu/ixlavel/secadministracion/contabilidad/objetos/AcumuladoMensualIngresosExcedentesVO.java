/*
 * Holds one report row: ClaveUR and NombreUr strings, one ProdDerAproVO for each of six months,
 * and a period total and a grand total, each kept both as a ProdDerAproVO and as a String. Fields
 * are public and also exposed through getters and setters, so callers may use either. The
 * ProdDerAproVO fields start as new empty instances, so their getters return non-null until a
 * setter is passed null; the String fields start null.
 */
package edu.ixlavel.secadministracion.contabilidad.objetos;

public class AcumuladoMensualIngresosExcedentesVO
{
	public String ClaveUR;
	public String NombreUr;
	/**
	 * Each month slot is created up front, so a caller can fill a month's values without a null
	 * check.
	 */
	public ProdDerAproVO Mes1 = new ProdDerAproVO();
	public ProdDerAproVO Mes2 = new ProdDerAproVO();
	public ProdDerAproVO Mes3 = new ProdDerAproVO();
	public ProdDerAproVO Mes4 = new ProdDerAproVO();
	public ProdDerAproVO Mes5 = new ProdDerAproVO();
	public ProdDerAproVO Mes6 = new ProdDerAproVO();
	/**
	 * Nothing in this class sums Mes1 to Mes6 into this total; the caller sets it, along with its
	 * text form in TotalIngresoSemestral.
	 */
	public ProdDerAproVO MesesTotal = new ProdDerAproVO();
	public String TotalIngresoSemestral;
	/**
	 * Paired with the text GranTotalIngreso; like the period total, it is only stored, never
	 * derived here.
	 */
	public ProdDerAproVO MesesGranTotal = new ProdDerAproVO();
	public String GranTotalIngreso;
	
	public String getClaveUR() {
		return ClaveUR;
	}
	
	public void setClaveUR(String claveUR) {
		this.ClaveUR = claveUR;
	}

	public String getNombreUr() {
		return NombreUr;
	}
	
	public void setNombreUr(String nombreUr) {
		this.NombreUr = nombreUr;
	}
	
	public String getTotalIngresoSemestral() {
		return TotalIngresoSemestral;
	}
	
	public void setTotalIngresoSemestral(String totalIngreso) {
		this.TotalIngresoSemestral = totalIngreso;
	}

	public String getGranTotalIngreso() {
		return GranTotalIngreso;
	}

	public void setGranTotalIngreso(String granTotalIngreso) {
		GranTotalIngreso = granTotalIngreso;
	}

	public ProdDerAproVO getMes1() {
		return Mes1;
	}

	/**
	 * Setters replace the whole ProdDerAproVO, so an instance obtained earlier from the getter no
	 * longer belongs to this row.
	 */
	public void setMes1(ProdDerAproVO mes1) {
		Mes1 = mes1;
	}

	public ProdDerAproVO getMes2() {
		return Mes2;
	}

	public void setMes2(ProdDerAproVO mes2) {
		Mes2 = mes2;
	}

	public ProdDerAproVO getMes3() {
		return Mes3;
	}

	public void setMes3(ProdDerAproVO mes3) {
		Mes3 = mes3;
	}

	public ProdDerAproVO getMes4() {
		return Mes4;
	}

	public void setMes4(ProdDerAproVO mes4) {
		Mes4 = mes4;
	}

	public ProdDerAproVO getMes5() {
		return Mes5;
	}

	public void setMes5(ProdDerAproVO mes5) {
		Mes5 = mes5;
	}

	public ProdDerAproVO getMes6() {
		return Mes6;
	}

	public void setMes6(ProdDerAproVO mes6) {
		Mes6 = mes6;
	}
	
	public ProdDerAproVO getMesesGranTotal() {
		return MesesGranTotal;
	}

	public void setMesesGranTotal(ProdDerAproVO mesesGranTotal) {
		MesesGranTotal = mesesGranTotal;
	}

	public ProdDerAproVO getMesesTotal() {
		return MesesTotal;
	}

	public void setMesesTotal(ProdDerAproVO mesesTotal) {
		MesesTotal = mesesTotal;
	}

}
