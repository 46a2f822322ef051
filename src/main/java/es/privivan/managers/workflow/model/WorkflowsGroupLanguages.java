/*
 * Serializable bean for one label of a WorkflowsGroup, keyed by a WorkflowsGroupLanguagesId and
 * pointing back to its group. Nothing here adds the label to the group's language set, so callers
 * must keep both sides in step.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class WorkflowsGroupLanguages implements Serializable {

	private static final long serialVersionUID = -3371202454450146915L;

	private WorkflowsGroupLanguagesId id;
	/**
	 * Only this side of the link changes here; the group's workflowsGroupLanguageses set is left
	 * as it was.
	 */
	private WorkflowsGroup workflowsGroup;
	private String label;

	public WorkflowsGroupLanguages() {
	}

	public WorkflowsGroupLanguages(WorkflowsGroupLanguagesId id,
			WorkflowsGroup workflowsGroup, String label) {
		this.id = id;
		this.workflowsGroup = workflowsGroup;
		this.label = label;
	}

	public WorkflowsGroupLanguagesId getId() {
		return this.id;
	}

	public void setId(WorkflowsGroupLanguagesId id) {
		this.id = id;
	}

	public WorkflowsGroup getWorkflowsGroup() {
		return this.workflowsGroup;
	}

	public void setWorkflowsGroup(WorkflowsGroup workflowsGroup) {
		this.workflowsGroup = workflowsGroup;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
