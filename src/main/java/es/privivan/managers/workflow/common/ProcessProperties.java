/*
 * Holds the properties of a workflow process, reusing WorkflowProperties storage. A process is
 * identified either by an instance id or by a workflow id plus version. The four- and
 * five-argument constructors pass their values up unchanged.
 */
package es.privivan.managers.workflow.common;

import es.privivan.managers.workflow.bean.WorkflowPropertyBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProcessProperties extends WorkflowProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	public ProcessProperties() {
		super();
	}

	public ProcessProperties(String workflowInstance,
			HashMap<String, String> properties,
			List<WorkflowPropertyBean> decisionFields,
			List<WorkflowPropertyBean> specificFields) {
		super(workflowInstance, properties, decisionFields, specificFields);
	}

	public ProcessProperties(String workflowId, String workflowVersion,
			HashMap<String, String> properties,
			List<WorkflowPropertyBean> decisionFields,
			List<WorkflowPropertyBean> specificFields) {
		super(workflowId, workflowVersion, properties, decisionFields,
				specificFields);
	}

	/**
	 * super() first creates empty decision and specific field lists, so only the identity fields
	 * and the property map are replaced here, leaving both lists empty rather than null.
	 */
	public ProcessProperties(String workflowId, String workflowVersion,
			HashMap<String, String> properties) {
		super();
		this.workflowId = workflowId;
		this.workflowVersion = workflowVersion;
		this.properties = properties;
	}

	public ProcessProperties(String workflowInstance,
			HashMap<String, String> properties) {
		super();
		this.workflowInstance = workflowInstance;
		this.properties = properties;
	}

}
