package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * Tercero relacionado con un expediente. Only referenced as a field type of the model.
 */
public class ThirdParty implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across changes to the class.
	 */
	private static final long serialVersionUID = 1L;

}
