/*
 * Groups the UR_VO entries that belong to one partida number, with a flag for whether tax applies;
 * PedidoVO keeps a list of these.
 */
package edu.ixlavel.secadministracion.FICDT.reportepedidos.objetos;

import java.util.ArrayList;

public class PartidaVO {
	private int partida;
	/**
	 * Starts empty so addURPartida can append at once; setUrsPartida swaps in the caller's own
	 * list, which later adds then change.
	 */
	private ArrayList<UR_VO> ursPartida = new ArrayList<UR_VO>();
	private boolean iva=false; // es para saber si aplica iva la partida que se está recorriendo
	
	public int getPartida() {
		return partida;
	}
	public void setPartida(int partida) {
		this.partida = partida;
	}
	public ArrayList<UR_VO> getUrsPartida() {
		return ursPartida;
	}
	public void setUrsPartida(ArrayList<UR_VO> ursPartida) {
		this.ursPartida = ursPartida;
	}
	public void addURPartida(UR_VO UR){
		this.ursPartida.add(UR);
	}
	public boolean isIva() {
		return iva;
	}
	public void setIva(boolean iva) {
		this.iva = iva;
	}
}
