/*
 * Extends WorkflowProperties with the name of one activity. Both argument constructors pass the
 * instance or id/version, the property map and the field lists to the superclass, and store only
 * activity here.
 */
package es.privivan.managers.workflow.common;

import es.privivan.managers.workflow.bean.WorkflowPropertyBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ActivityProperties extends WorkflowProperties implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, including after the no-argument constructor.
	 */
	private String activity = null;
	
	public ActivityProperties() {
		super();
	}
	
	public ActivityProperties(String workflowInstance, String activity, HashMap<String,String> properties, List<WorkflowPropertyBean> decisionFields, List<WorkflowPropertyBean> specificFields) {
		super(workflowInstance, properties, decisionFields, specificFields);
		this.activity = activity;
	}

	public ActivityProperties(String workflowId, String workflowVersion, String activity, HashMap<String,String> properties, List<WorkflowPropertyBean> decisionFields, List<WorkflowPropertyBean> specificFields) {
		super(workflowId, workflowVersion, properties, decisionFields, specificFields);
		this.activity = activity;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

}
