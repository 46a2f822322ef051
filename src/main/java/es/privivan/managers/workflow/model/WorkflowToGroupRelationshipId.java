/*
 * Composite key made of an int group id plus a workflow id and version string. Its value-based
 * equals and hashCode let separately built keys for the same three values match. Null strings are
 * allowed: two nulls count as equal and hash as 0. The no-argument constructor and setters let the
 * key be filled in field by field.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * WorkflowToGroupRelationshipId is the class for the id attribute of the
 * WorkflowToGroupRelationship entity
 * 
 */
public class WorkflowToGroupRelationshipId implements Serializable
{

	// Fields

	private static final long	serialVersionUID	= -1676181376938641745L;

	private int					groupId;

	private String				wfId;

	private String				wfVersion;

	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("WorkflowToGroupRelationshipId [groupId=").append(groupId);
		builder.append(", wfId=").append(wfId);
		builder.append(", wfVersion=").append(wfVersion);
		// Object.toString calls the overridden hashCode below. So this appends the class name and
		// the field-based hash in hex, and two equal keys print the same suffix.
		builder.append(", toString()=").append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	// Constructors

	/** default constructor */
	public WorkflowToGroupRelationshipId()
	{
	}

	/** full constructor */
	public WorkflowToGroupRelationshipId(final int groupId, final String wfId, final String wfVersion)
	{
		this.groupId = groupId;
		this.wfId = wfId;
		this.wfVersion = wfVersion;
	}

	// Property accessors
	public int getGroupId()
	{
		return this.groupId;
	}

	public void setGroupId(final int groupId)
	{
		this.groupId = groupId;
	}

	public String getWfId()
	{
		return this.wfId;
	}

	public void setWfId(final String wfId)
	{
		this.wfId = wfId;
	}

	public String getWfVersion()
	{
		return this.wfVersion;
	}

	public void setWfVersion(final String wfVersion)
	{
		this.wfVersion = wfVersion;
	}

	public boolean equals(final Object other)
	{
		if (this == other)
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WorkflowToGroupRelationshipId))
			return false;
		final WorkflowToGroupRelationshipId castOther = (WorkflowToGroupRelationshipId) other;

		// The int is compared with ==. Each string matches when both are null, or both are
		// non-null and equal, so a null part only matches null.
		return (this.getGroupId() == castOther.getGroupId())
				&& ((this.getWfId() == castOther.getWfId()) || (this.getWfId() != null && castOther.getWfId() != null && this
						.getWfId().equals(castOther.getWfId())))
						&& ((this.getWfVersion() == castOther.getWfVersion()) || (this.getWfVersion() != null
								&& castOther.getWfVersion() != null && this.getWfVersion().equals(castOther.getWfVersion())));
	}

	/**
	 * Example: group 2 with both strings null gives 37*17+2=631, then 631*37=23347, then
	 * 23347*37=863839.
	 */
	public int hashCode()
	{
		int result = 17;

		result = 37 * result + this.getGroupId();

		result = 37 * result + (getWfId() == null ? 0 : this.getWfId().hashCode());

		result = 37 * result + (getWfVersion() == null ? 0 : this.getWfVersion().hashCode());

		return result;
	}

}
