package es.privivan.managers.workflow.common;

import java.io.Serializable;

/**
 * Pairs a value with the way it should be matched, as given by TipoConcordanciaCampo.
 */
public class ValorCampo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String valor;
	private TipoConcordanciaCampo concordancia;

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public TipoConcordanciaCampo getConcordancia() {
		return concordancia;
	}

	public void setConcordancia(TipoConcordanciaCampo concordancia) {
		this.concordancia = concordancia;
	}



}
