/*
 * Composite key for an Expiration, made of a workflow instance id and an activity id, with
 * value-based equals and hashCode so two keys with the same parts match.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class ExpirationId implements Serializable {

	private static final long serialVersionUID = -4832769297855247214L;

	/** Identificador de la actividad */
	private String activity;

	/** Identificador de la instancia */
	private String wfInstance;

	public ExpirationId() {
	}

	/**
	 * Takes the instance id first and the activity second, the reverse of the field order and of
	 * toString. Swapping the arguments builds a different key: ("i", "a") does not equal ("a",
	 * "i").
	 */
	public ExpirationId(String wfInstance, String activity) {
		this.wfInstance = wfInstance;
		this.activity = activity;
	}

	@Override
	public String toString() {
		return "ExpirationId [activity=" + activity + ", wfInstance=" + wfInstance + "]";
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getWfInstance() {
		return wfInstance;
	}

	public void setWfInstance(String wfInstance) {
		this.wfInstance = wfInstance;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ExpirationId))
			return false;
		ExpirationId castOther = (ExpirationId) other;

		// Each part counts as equal when both are null or both are non-null and equal by
		// String.equals.
		return ((this.getActivity() == castOther.getActivity())
				|| (this.getActivity() != null
						&& castOther.getActivity() != null && this
						.getActivity().equals(castOther.getActivity())))
				&& ((this.getWfInstance() == castOther.getWfInstance())
						|| (this.getWfInstance() != null
								&& castOther.getWfInstance() != null && this
								.getWfInstance()
								.equals(castOther.getWfInstance())));
	}

	/**
	 * Folds activity, then wfInstance, into 17 with a factor of 37, a null part adding 0. This
	 * matches the null-equals-null rule in equals.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result
				+ (getActivity() == null ? 0 : this.getActivity().hashCode());
		result = 37
				* result
				+ (getWfInstance() == null ? 0 : this.getWfInstance()
						.hashCode());
		return result;
	}

}
