/*
 * Keeps a workflow's string key/value properties together with two lists of WorkflowPropertyBean
 * fields, the decision fields and the specific fields, plus its id, version and instance.
 * Subclasses assign the protected fields directly. The index getters grow the lists on demand, so
 * callers can fill field N before fields 0 to N-1 exist. The id getters search by bean id instead.
 */
package es.privivan.managers.workflow.common;

import es.privivan.managers.workflow.bean.WorkflowPropertyBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Propiedades comunes a tareas y procesos
 * 
 * 
 */
public class WorkflowProperties implements Serializable {

	private static final long serialVersionUID = 1L;
	
	protected HashMap<String, String> properties = null;
	protected List<WorkflowPropertyBean> decisionFields = null;
	protected List<WorkflowPropertyBean> specificFields = null;
	protected String workflowId = null;
	protected String workflowVersion = null;
	protected String workflowInstance = null;

	/**
	 * Starts with an empty map and two empty lists, so put, the index getters and the counters
	 * work immediately.
	 */
	public WorkflowProperties()	{
		this.properties = new HashMap<String, String>();
		this.decisionFields = new ArrayList<WorkflowPropertyBean>();
		this.specificFields = new ArrayList<WorkflowPropertyBean>();		
	}
	
	/**
	 * Stores the given map and list references as passed, without creating defaults. Null
	 * arguments therefore stay null.
	 */
	public WorkflowProperties(final String workflowInstance, final HashMap<String, String> properties, final List<WorkflowPropertyBean> decisionFields,
			final List<WorkflowPropertyBean> specificFields) {
		this.workflowInstance = workflowInstance;		
		this.properties = properties;
		this.decisionFields = decisionFields;
		this.specificFields = specificFields;
	}
	
	public WorkflowProperties(final String workflowId, final String workflowVersion, final HashMap<String, String> properties, final List<WorkflowPropertyBean> decisionFields,
				final List<WorkflowPropertyBean> specificFields) {
		this.workflowId = workflowId;
		this.workflowVersion = workflowVersion;
		this.properties = properties;
		this.decisionFields = decisionFields;
		this.specificFields = specificFields;
	}
	
	public String getWorkflowInstance()	{
		return this.workflowInstance;
	}
	
	public String getWorkflowId() {
		return this.workflowId;
	}
	
	public String getWorkflowVersion() {
		return this.workflowVersion;
	}
	
	public void setWorkflowId(final String workflowId) {
		this.workflowId = workflowId;	
	}
	
	public void setWorkflowVersion(final String version) {			
		this.workflowVersion = version;
	}
	
	public void setWorkflowInstance(final String workflowInstance) {	
		this.workflowInstance = workflowInstance;	
	}	
	
	public List<WorkflowPropertyBean> getDecisionFields() {
		return this.decisionFields;
	}
	
	public void setDecisionFields(final List<WorkflowPropertyBean> decisionFields) {
		this.decisionFields = decisionFields;
	}
	
	public List<WorkflowPropertyBean> getSpecificFields() {
		return this.specificFields;
	}
	
	public void setSpecificFields(final List<WorkflowPropertyBean> specificFields) {
		this.specificFields = specificFields;
	}
	
	
	/**
	 * put, getKeys and get all act on the current map. The key iterator comes from the map's live
	 * key set, so it reflects that same map.
	 */
	public void put (final String key, final String value) {
		this.properties.put(key, value);	
	}
	
	public Iterator<String> getKeys() {
		return this.properties.keySet().iterator();		
	}

	public String get(final String property) {	
		return this.properties.get(property);		
	}
	
	public HashMap<String, String> getProperties() {	
		return this.properties;		
	}
	
	public void setProperties(final HashMap<String, String> values) {	
		this.properties = values;		
	}
	
	/**
	 * Pads the list with new empty beans until the index exists, then returns that bean. For
	 * example, on an empty list, index 2 adds three beans and returns the third.
	 */
	public WorkflowPropertyBean getDecisionField(final int index) {
		while (this.decisionFields.size() <= index)	{
			this.decisionFields.add(new WorkflowPropertyBean());
		}
		return this.decisionFields.get(index);
	}
	
	/**
	 * Returns the first bean whose id equals the argument. Returns null for a null or empty list,
	 * or when no bean matches.
	 */
	public WorkflowPropertyBean getDecisionField(final String id) {
		if (this.decisionFields != null && !this.decisionFields.isEmpty()) {
			for (WorkflowPropertyBean decisionField : this.decisionFields)	{
				if (decisionField.getId().equals(id)) {
					return decisionField;
				}
			}
		}
		return null;
	}
	
	/**
	 * Inserts rather than replaces: the bean already at the index and all later beans shift one
	 * place right. The index must be between 0 and the current size, as List.add requires.
	 */
	public void setDecisionField(final int index, final WorkflowPropertyBean decisionField) {
		if (this.decisionFields == null) {
			this.decisionFields = new ArrayList<WorkflowPropertyBean>();
		}
		this.decisionFields.add(index, decisionField);
	}
	
	/**
	 * Same on-demand padding as getDecisionField(int), applied to the specific fields.
	 */
	public WorkflowPropertyBean getSpecificField(final int index) {
		while (this.specificFields.size() <= index)	{
			this.specificFields.add(new WorkflowPropertyBean());
		}
		return this.specificFields.get(index);
	}
	
	public WorkflowPropertyBean getSpecificField(final String id) {
		if (this.specificFields != null && !this.specificFields.isEmpty()) {
			for (WorkflowPropertyBean specificField : this.specificFields)	{
				if (specificField.getId().equals(id)) {
					return specificField;
				}
			}
		}
		return null;
	}
	
	/**
	 * Creates the list when it is null, then inserts at the index, shifting later beans.
	 */
	public void setSpecificField(final int index, final WorkflowPropertyBean specificField) {
		if (this.specificFields == null) {
			this.specificFields = new ArrayList<WorkflowPropertyBean>();
		}
		this.specificFields.add(index, specificField);
	}
	
	/**
	 * Counts only the specific fields whose isReadable() is true. Returns 0 when the list is null
	 * or empty.
	 */
	public int getNumReadableSpecificFields() {
	    int num = 0;
	    
	    if (this.specificFields != null) {
	        for (final WorkflowPropertyBean specificField : this.specificFields) {
	            if (specificField.isReadable())
	                num++;
	        }
	    }
	    
	    return num;
	}
}
