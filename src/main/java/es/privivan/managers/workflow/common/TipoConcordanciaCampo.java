/*
 * Lists four field match modes, converted to and from text by their exact constant names.
 */
package es.privivan.managers.workflow.common;

public enum TipoConcordanciaCampo {
    EXACTA,
    CONTIENE,
    EMPIEZA,
    TERMINA;

    public String value() {
        return name();
    }

    public static TipoConcordanciaCampo fromValue(String v) {
        return valueOf(v);
    }

}
