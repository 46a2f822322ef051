package es.privivan.managers.workflow.bean;

import java.io.Serializable;

/**
 * One cell of an input-table row: the column's header, form component and length, and the value.
 */
public class WorkflowInputTableColumn implements Serializable {

	private static final long serialVersionUID = 1L;
	private String header;
	private String formComponent;
	private Integer length;
	private Object value;

	/**
	 * Only header and value have getters, so formComponent and length cannot be read back from
	 * this class.
	 */
	public WorkflowInputTableColumn(String header, String formComponent, Integer length, Object value) {
		super();
		this.header = header;
		this.formComponent = formComponent;
		this.length = length;
		this.value = value;
	}

	public String getHeader() {
		return header;
	}

	public Object getValue() {
		return value;
	}

}
