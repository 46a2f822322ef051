package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * Familia del catalogo de procedimientos. Only referenced as a field type of the model.
 */
public class CatalogoFamilias implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across changes to the class.
	 */
	private static final long serialVersionUID = 1L;

}
