/*
 * Serializable entity keyed by a WorkflowId, carrying a description and three sets: administrative
 * files, links to workflow groups, and activities. The sets start empty, so the default and
 * id-only constructors give non-null collections. The full constructor and the setters store
 * whatever sets the caller passes, null included. toString prints the id, the description, all
 * three sets and Object's default string.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Workflow is the class for this entity
 * 
 */
public class Workflow implements Serializable
{
	
	private static final long	serialVersionUID		= -5857540468959932664L;
	// Fields
	private WorkflowId id;
	private String				description;
	/**
	 * Empty sets with capacity 0, so callers can add without a null check.
	 */
	private Set<AdministrativeFile> administrativeFiles	= new HashSet<AdministrativeFile>(0);
	private Set<WorkflowToGroupRelationship> workflowToGroupRelationships = new HashSet<WorkflowToGroupRelationship>(0);
	private Set<Activity> activities				= new HashSet<Activity>(0);
	
	// Constructors
	public Workflow()
	{
	}
	
	public Workflow(final WorkflowId id)
	{
		this.id = id;
	}
	
	/**
	 * Keeps the caller's set references rather than copying them.
	 */
	public Workflow( final WorkflowId id, final String description, final Set<AdministrativeFile> administrativefiles,
			final Set<WorkflowToGroupRelationship> wftogrouprels, final Set<Activity> activities)
	{
		this.id = id;
		this.description = description;
		this.administrativeFiles = administrativefiles;
		this.workflowToGroupRelationships = wftogrouprels;
		this.activities = activities;
	}
	
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("Workflow [id=").append(id);
		builder.append(", description=").append(description);
		builder.append(", administrativeFiles=").append(administrativeFiles);
		// Each link in this set prints only this workflow's id, so printing the set does not loop
		// back into this method.
		builder.append(", workflowToGroupRelationships=").append(workflowToGroupRelationships);
		builder.append(", activities=").append(activities);
		// Object.toString gives the class name and an identity hash, since this class defines no
		// hashCode. This tells apart instances whose fields are equal.
		builder.append(", toString()=").append(super.toString());
		builder.append("]");
		return builder.toString();
	}
	
	// Property accessors
	public WorkflowId getId()
	{
		return id;
	}
	
	public void setId(WorkflowId id)
	{
		this.id = id;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public Set<AdministrativeFile> getAdministrativeFiles()
	{
		return administrativeFiles;
	}
	
	public void setAdministrativeFiles(Set<AdministrativeFile> administrativeFiles)
	{
		this.administrativeFiles = administrativeFiles;
	}
	
	public Set<WorkflowToGroupRelationship> getWorkflowToGroupRelationships()
	{
		return workflowToGroupRelationships;
	}
	
	public void setWorkflowToGroupRelationships(Set<WorkflowToGroupRelationship> workflowToGroupRelationships)
	{
		this.workflowToGroupRelationships = workflowToGroupRelationships;
	}
	
	public Set<Activity> getActivities()
	{
		return activities;
	}
	
	public void setActivities(Set<Activity> activities)
	{
		this.activities = activities;
	}
}
