package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * Identificador compuesto de una etiqueta de grupo de workflows. Only referenced as a field type of the model.
 */
public class WorkflowsGroupLanguagesId implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across changes to the class.
	 */
	private static final long serialVersionUID = 1L;

}
