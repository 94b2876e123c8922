package edu.ixlavel.secadministracion.contabilidad.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class DetalleAutogeneradoVO {

	/**
	 * Elements are added one per setCol call and never removed here; getCol returns the live list.
	 */
	private Collection col = new ArrayList();
	private String clave = "";
	private String dependencia = "";
	/**
	 * Unlike clave and dependencia, these objects start as null, so their getters return null
	 * until they are set.
	 */
	private IngresosVO ingreso;
	private IngresosVO totalIng;
	private ProductosGravadosVO productos;
	
	/**
	 * @return Returns the col.
	 */
	public Collection getCol() {
		return col;
	}
	/**
	 * @param obj elemento que se agrega a col.
	 */
	public void setCol(IngresosVO obj) {
		this.col.add(obj);
	}
	/**
	 * @return Returns the clave.
	 */
	public String getClave() {
		return clave;
	}
	/**
	 * @param clave The clave to set.
	 */
	public void setClave(String clave) {
		this.clave = clave;
	}
	/**
	 * @return Returns the dependencia.
	 */
	public String getDependencia() {
		return dependencia;
	}
	/**
	 * @param dependencia The dependencia to set.
	 */
	public void setDependencia(String dependencia) {
		this.dependencia = dependencia;
	}


	public IngresosVO getIngreso() {
		return ingreso;
	}

	public void setIngreso(IngresosVO ingreso) {
		this.ingreso = ingreso;
	}

	public IngresosVO getTotalIng() {
		return totalIng;
	}

	public void setTotalIng(IngresosVO totalIng) {
		this.totalIng = totalIng;
	}

	public ProductosGravadosVO getProductos() {
		return productos;
	}

	public void setProductos(ProductosGravadosVO productos) {
		this.productos = productos;
	}
 
	
	
}
