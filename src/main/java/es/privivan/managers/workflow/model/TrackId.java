/*
 * Composite key of five parts: an activity, a workflow id and version, an administrative file id
 * and an Integer iteration. Value-based equals and hashCode let separately built keys with the
 * same five values match. However, equals only accepts a receiver whose own parts are all
 * non-null, while hashCode maps each null part to 0. The no-argument constructor and setters let
 * the key be filled in part by part.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * TrackId is the class for the id  attribute of the Track entity
 * 
 */
public class TrackId implements Serializable
{

	// Fields

	private static final long	serialVersionUID	= -7451410843089718679L;

	private String				activity;

	private String				wfId;

	private String				wfVersion;

	private String				administrativeFileId;

	/**
	 * Boxed Integer, so an unset iteration is null. equals compares it with equals after the ==
	 * test, so equal values held in different Integer objects still match.
	 */
	private Integer				iteration;

	// Constructors

	/** default constructor */
	public TrackId()
	{
	}

	/** full constructor */
	public TrackId(final String activity, final String wfId, final String wfVersion,
			final String administrativeFileId, final Integer iteration)
	{
		this.activity = activity;
		this.wfId = wfId;
		this.wfVersion = wfVersion;
		this.administrativeFileId = administrativeFileId;
		this.iteration = iteration;
	}

	/**
	 * Prints all five parts; a null part shows as "null".
	 */
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("TrackId [activity=").append(activity);
		builder.append(", wfId=").append(wfId);
		builder.append(", wfVersion=").append(wfVersion);
		builder.append(", administrativeFileId=").append(administrativeFileId);
		builder.append(", iteration=").append(iteration);
		builder.append("]");
		return builder.toString();
	}

	// Property accessors
	public String getActivity()
	{
		return this.activity;
	}

	public void setActivity(final String activity)
	{
		this.activity = activity;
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

	public String getAdministrativeFileId()
	{
		return this.administrativeFileId;
	}

	public void setAdministrativeFileId(final String administrativeFileId)
	{
		this.administrativeFileId = administrativeFileId;
	}

	public Integer getIteration()
	{
		return this.iteration;
	}

	public void setIteration(final Integer iteration)
	{
		this.iteration = iteration;
	}

	/**
	 * Once the receiver is complete, each part matches when both sides hold the same reference, or
	 * both are non-null and equal. The other key may have null parts, but such a part can never
	 * match the receiver's non-null one.
	 */
	public boolean equals(final Object other)
	{
		// Runs before the completeness test, so a key with a null part still equals itself but
		// never equals a separate copy with the same values.
		if (this == other)
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TrackId))
			return false;
		// The last two parts are joined with & instead of &&, so they are evaluated even after an
		// earlier part fails. Since every operand is boolean, the result is the same.
		final TrackId castOther = (TrackId) other;

		// Only ids with every field set can be equal to another instance
		return (this.getActivity() != null && this.getAdministrativeFileId() != null && this.getWfId() != null
				&& this.getWfVersion() != null && this.getIteration() != null)
				&& ((this.getActivity() == castOther.getActivity() || (this.getActivity() != null
						&& castOther.getActivity() != null && this.getActivity().equals(castOther.getActivity())))
						&& (this.getWfId() == castOther.getWfId() || (this.getWfId() != null
								&& castOther.getWfId() != null && this.getWfId().equals(castOther.getWfId())))
						&& (this.getWfVersion() == castOther.getWfVersion() || (this.getWfVersion() != null
								&& castOther.getWfVersion() != null && this.getWfVersion()
								.equals(castOther.getWfVersion())))
						& (this.getAdministrativeFileId() == castOther.getAdministrativeFileId() || (this
								.getAdministrativeFileId() != null
								&& castOther.getAdministrativeFileId() != null && this.getAdministrativeFileId()
								.equals(castOther.getAdministrativeFileId())))
						& (this.getIteration() == castOther.getIteration() || (this.getIteration() != null
								&& castOther.getIteration() != null && this.getIteration().equals(
								castOther.getIteration()))));
	}

	/**
	 * Folds the five parts in order, starting from 17 with multiplier 37, and null parts add 0.
	 * With every part null the result is 17*37^5 = 1178847269. Real string hashes overflow int and
	 * wrap around silently.
	 */
	public int hashCode()
	{
		int result = 17;

		result = 37 * result + (getActivity() == null ? 0 : this.getActivity().hashCode());

		result = 37 * result + (getWfId() == null ? 0 : this.getWfId().hashCode());

		result = 37 * result + (getWfVersion() == null ? 0 : this.getWfVersion().hashCode());

		result = 37 * result
				+ (getAdministrativeFileId() == null ? 0 : this.getAdministrativeFileId().hashCode());

		result = 37 * result + (getIteration() == null ? 0 : this.getIteration().hashCode());

		return result;
	}

}
