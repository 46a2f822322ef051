/*
 * Composite key pairing an int group id with a string file id. Its value-based equals and hashCode
 * let two separately built keys for the same pair match. The no-argument constructor and setters
 * let a key be filled in after creation.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * ExpirationsGroupInstanceId is the class for the id  attribute of the
 * ExpirationsGroupInstance entity
 * 
 */
public class ExpirationsGroupInstanceId implements Serializable {

	// Fields

	private static final long serialVersionUID = 5797495590752095618L;

	private int expGroupId;

	private String adminFileId;

	// Constructors

	/** default constructor */
	public ExpirationsGroupInstanceId() {
	}

	/** full constructor */
	public ExpirationsGroupInstanceId(int expGroupId, String adminFileId) {
		this.expGroupId = expGroupId;
		this.adminFileId = adminFileId;
	}

	// Property accessors

	public int getExpGroupId() {
		return this.expGroupId;
	}

	public void setExpGroupId(int expGroupId) {
		this.expGroupId = expGroupId;
	}

	public String getAdminFileId() {
		return this.adminFileId;
	}

	public void setAdminFileId(String adminFileId) {
		this.adminFileId = adminFileId;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ExpirationsGroupInstanceId))
			return false;
		ExpirationsGroupInstanceId castOther = (ExpirationsGroupInstanceId) other;

		// Group ids compare as ints. File ids match when both are null, or when both are non-null
		// and equal, so a null id only matches another null.
		return (this.getExpGroupId() == castOther.getExpGroupId())
				&& ((this.getAdminFileId() == castOther.getAdminFileId()) || (this
						.getAdminFileId() != null
						&& castOther.getAdminFileId() != null && this
						.getAdminFileId().equals(castOther.getAdminFileId())));
	}

	public int hashCode() {
		int result = 17;

		// Example: group 3 with a null file id gives 37*17+3=632, then 37*632+0=23384. A null file
		// id adds 0, in line with equals treating two nulls as equal.
		result = 37 * result + this.getExpGroupId();

		result = 37
				* result
				+ (getAdminFileId() == null ? 0 : this.getAdminFileId()
						.hashCode());

		return result;
	}

}
