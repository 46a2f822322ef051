package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * Identificador de un workflow: el id de la definicion de proceso del motor.
 */
public class WorkflowId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * Built empty, the id stays null, since there is no setter.
	 */
	public WorkflowId() {
	}

	public WorkflowId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

}
