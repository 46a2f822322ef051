/*
 * Serializable link between a Workflow and a WorkflowsGroup, keyed by a
 * WorkflowToGroupRelationshipId and carrying an enabled flag. The full constructor sets all four
 * fields. The default constructor leaves the references null and enabled false. The id and the two
 * references are stored independently, so nothing here keeps the id's parts in line with the
 * linked workflow and group.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * WorkflowToGroupRelationship is the class for this entity
 * 
 */
public class WorkflowToGroupRelationship implements Serializable
{

	private static final long	serialVersionUID	= -4804254402002161796L;

	// Fields
	private WorkflowToGroupRelationshipId	id;
	private Workflow				workflow;
	private WorkflowsGroup			workflowsGroup;
	private boolean					enabled;

	
	/**
	 * Appends only the ids of the workflow and the group, since their own toString print this
	 * relationship back through their sets.
	 */
	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("WorkflowToGroupRelationship [id=").append(id);
		// The null checks let a partly built link print without throwing.
		builder.append(", workflow=").append(workflow == null ? null : workflow.getId());
		builder.append(", workflowsGroup=").append(workflowsGroup == null ? null : workflowsGroup.getId());
		builder.append(", enabled=").append(enabled);
		// Object.toString gives the class name and an identity hash, as this class defines no
		// hashCode.
		builder.append(", toString()=").append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	// Constructors

	/** default constructor */
	public WorkflowToGroupRelationship()
	{
	}

	/**
	 * Stores the id and both references as given. It does not add this link to either side's set.
	 */
	public WorkflowToGroupRelationship(final WorkflowToGroupRelationshipId id, final Workflow workflow,
			final WorkflowsGroup workflowsGroup, final boolean enabled)
	{
		this.id = id;
		this.workflow = workflow;
		this.workflowsGroup = workflowsGroup;
		this.enabled = enabled;
	} // full constructor

	// Property accessors
	public WorkflowToGroupRelationshipId getId()
	{
		return this.id;
	}

	public void setId(final WorkflowToGroupRelationshipId id)
	{
		this.id = id;
	}

	public Workflow getWorkflow()
	{
		return this.workflow;
	}

	public void setWorkflow(final Workflow workflow)
	{
		this.workflow = workflow;
	}

	public WorkflowsGroup getWorkflowsGroup()
	{
		return this.workflowsGroup;
	}

	public void setWorkflowsGroup(final WorkflowsGroup workflowsgroup)
	{
		this.workflowsGroup = workflowsgroup;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}

}
