/*
 * Serializable bean for a workflow group: an Integer id, a description, and two sets, one of links
 * to workflows and one of per-language labels. Getters hand out the live sets and setters replace
 * them by reference, so callers edit the group's own collections. The no-argument and
 * description-only constructors start both sets empty. The three-argument constructor keeps the
 * caller's sets.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class WorkflowsGroup implements Serializable {

	private static final long serialVersionUID = -4449374279772103646L;

	private Integer id;
	private String description;
	/**
	 * Both sets start empty, so a group built by the first two constructors returns empty sets
	 * rather than null until a setter puts something else in.
	 */
	private Set<WorkflowToGroupRelationship> workflowToGroupRelationships = new HashSet<WorkflowToGroupRelationship>(0);
	private Set<WorkflowsGroupLanguages> workflowsGroupLanguageses = new HashSet<WorkflowsGroupLanguages>(0);

	public WorkflowsGroup() {
	}

	public WorkflowsGroup(String description) {
		this.description = description;
	}

	public WorkflowsGroup(String description,
			Set<WorkflowToGroupRelationship> workflowToGroupRelationships,
			Set<WorkflowsGroupLanguages> workflowsGroupLanguageses) {
		this.description = description;
		// The sets are stored, not copied, so later changes to the caller's sets show up in this
		// group.
		this.workflowToGroupRelationships = workflowToGroupRelationships;
		this.workflowsGroupLanguageses = workflowsGroupLanguageses;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set<WorkflowToGroupRelationship> getWorkflowToGroupRelationships() {
		return this.workflowToGroupRelationships;
	}

	public void setWorkflowToGroupRelationships(
			Set<WorkflowToGroupRelationship> workflowToGroupRelationships) {
		this.workflowToGroupRelationships = workflowToGroupRelationships;
	}

	public Set<WorkflowsGroupLanguages> getWorkflowsGroupLanguageses() {
		return this.workflowsGroupLanguageses;
	}

	public void setWorkflowsGroupLanguageses(
			Set<WorkflowsGroupLanguages> workflowsGroupLanguageses) {
		this.workflowsGroupLanguageses = workflowsGroupLanguageses;
	}

	@Override
	public String toString() {
		// Both sets print element by element. WorkflowsGroupLanguages has no toString of its own,
		// so its labels print in Object's class@hash form, and super.toString() adds this group's
		// class@hash too.
		return "WorkflowsGroup [id=" + id + ", description=" + description + ", workflowToGroupRelationships="
				+ workflowToGroupRelationships + ", workflowsGroupLanguageses=" + workflowsGroupLanguageses
				+ ", toString()=" + super.toString() + "]";
	}

}
