package es.privivan.managers.workflow.bean;

import java.io.Serializable;

/**
 * One possible value of a workflow property: its id and the name shown for it.
 */
public class WorkflowParameterBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	/**
	 * There are no setters. getPossibleValue("no") answering "No" in ProcesosTest shows id as the
	 * stored value and name as its label.
	 */
	public WorkflowParameterBean(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
