/*
 * Four-part key for ExpirationsGroupActivity: activity id, expirations group number, workflow id
 * and workflow version. equals and hashCode use all four parts, so the same activity in another
 * group or another workflow version gives a different key.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class ExpirationsGroupActivityId implements Serializable {

	private static final long serialVersionUID = 3567302176016100476L;

	/** Identificador de la actividad */
	private String activity;

	/** Identificador del grupo de vencimientos */
	private int expGroupId;

	/** Identificador del procedimiento */
	private String wfId;

	/** Versión del procedimiento */
	private String wfVersion;

	/**
	 * Leaves expGroupId at 0 and the three strings null.
	 */
	public ExpirationsGroupActivityId() {
	}

	public ExpirationsGroupActivityId(String activity, int expGroupId,
			String wfId, String wfVersion) {
		this.activity = activity;
		this.expGroupId = expGroupId;
		this.wfId = wfId;
		this.wfVersion = wfVersion;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public int getExpGroupId() {
		return expGroupId;
	}

	public void setExpGroupId(int expGroupId) {
		this.expGroupId = expGroupId;
	}

	public String getWfId() {
		return wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}

	public String getWfVersion() {
		return wfVersion;
	}

	public void setWfVersion(String wfVersion) {
		this.wfVersion = wfVersion;
	}

	/**
	 * expGroupId is compared as a plain int. The three strings are compared null-safely, two nulls
	 * counting as equal and a null never matching a non-null value.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ExpirationsGroupActivityId))
			return false;
		ExpirationsGroupActivityId castOther = (ExpirationsGroupActivityId) other;

		return ((this.getActivity() == castOther.getActivity())
				|| (this.getActivity() != null
						&& castOther.getActivity() != null && this
						.getActivity().equals(castOther.getActivity())))
				&& (this.getExpGroupId() == castOther.getExpGroupId())
				&& (this.getWfId() == castOther.getWfId() || (this.getWfId() != null
						&& castOther.getWfId() != null && this.getWfId()
						.equals(castOther.getWfId())))
				&& (this.getWfVersion() == castOther.getWfVersion()
						|| (this.getWfVersion() != null
								&& castOther.getWfVersion() != null && this
								.getWfVersion().equals(castOther.getWfVersion())));
	}

	/**
	 * Folds activity, expGroupId, wfId and wfVersion, in that order, into 17 with a factor of 37,
	 * adding the int directly and 0 for a null string. With all strings null and expGroupId 3 the
	 * steps give 629, 23276, 861212 and then 31864844. Larger values wrap around the int range.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result
				+ (getActivity() == null ? 0 : this.getActivity().hashCode());
		result = 37 * result + this.getExpGroupId();
		result = 37 * result
				+ (getWfId() == null ? 0 : this.getWfId().hashCode());
		result = 37 * result
				+ (getWfVersion() == null ? 0 : this.getWfVersion().hashCode());
		return result;
	}

}
