/*
 * Identifies an inbox task by activity, workflow id, workflow version, administrative file id and
 * iteration, all held as nullable fields. equals and hashCode both use these five fields, so a
 * TrackId can serve as a map or set key. This holds only while its setters are not called after
 * insertion.
 */
package es.privivan.managers.workflow.common;

import java.io.Serializable;

/**
 * Proper de dato de negocio que nos permite identificar una tarea en la bandeja de entrada. se identifica por: 
 * - actividad
 * - workflow
 * - versión workflow
 * - identificador expediente
 * - iteracion
 */
public class TrackId implements Serializable
{
	
	/** serialVersionUID **/
	private static final long serialVersionUID = -7451410843089718679L;
	
	/** Actividad **/
	private String activity;
	/** Id. workflow **/
	private String wfId;
	/** Version workflow **/
	private String wfVersion;
	/** Id.Expediente **/
	private String administrativeFileId;	
	/** iteracion **/
	private Integer iteration;
	
	/**
	 * Leaves every field null. Such an instance equals nothing but itself until all five fields
	 * are set.
	 */
	public TrackId () {}
	
	/** Constructor **/
	public TrackId(final String activity, final String wfId, final String wfVersion, final String administrativeFileId, final Integer iteration) {
		this.activity = activity;
		this.wfId = wfId;
		this.wfVersion = wfVersion;
		this.administrativeFileId = administrativeFileId;
		this.iteration = iteration;
	}
	
	/** Representación textual de los datos del proper **/
	public String toString() {
        // Lists all five fields in declaration order, printing "null" for unset ones, for example
        // TrackId [activity=a, wfId=w, wfVersion=1, administrativeFileId=f, iteration=2].
        return new StringBuilder("TrackId [activity=").append(this.activity).append(", wfId=").append(this.wfId).append(", wfVersion=").append(this.wfVersion).append(", administrativeFileId=").append(this.administrativeFileId).append(", iteration=").append(this.iteration).append("]").toString();
	}
	
	// GETTERS AND SETTERS
		
	public String getActivity()	{
		return this.activity;
	}
	
	public void setActivity(final String activity) {
		this.activity = activity;
	}
	
	public String getWfId() {
		return this.wfId;
	}
	
	public void setWfId(final String wfId) {
		this.wfId = wfId;
	}
	
	public String getWfVersion() {
		return this.wfVersion;
	}
	
	public void setWfVersion(final String wfVersion) {
		this.wfVersion = wfVersion;
	}
	
	public String getAdministrativeFileId() {
		return this.administrativeFileId;
	}
	
	public void setAdministrativeFileId(final String administrativeFileId) {
		this.administrativeFileId = administrativeFileId;
	}
		
	public Integer getIteration() {
		return this.iteration;
	}
	
	public void setIteration(final Integer iteration) {
		this.iteration = iteration;
	}

	/** Solo son iguales si todos los campos de ambos están informados y coinciden **/	
	public boolean equals(final Object other) {
		// The same reference is equal even when fields are null, because this check runs before
		// the completeness checks below.
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (!(other instanceof TrackId))
			return false;
		TrackId castOther = (TrackId) other; 
			// Both objects must have all five fields set before any value is compared. The strings
			// are compared with equals, and the iterations are compared as unboxed int values, so
			// two distinct Integer objects holding 3 still match.
			return 
				(!(this.getActivity() == null || this.getAdministrativeFileId() == null || this.getWfId() == null || this.getWfVersion() == null || this.getIteration() == null)) && 
				(!(castOther.getActivity() == null || castOther.getAdministrativeFileId() == null || castOther.getWfId() == null || castOther.getWfVersion() == null || castOther.getIteration() == null)) &&							
				( 
						this.getActivity().equals(castOther.getActivity())						
						&& this.getWfId().equals(castOther.getWfId())
						&& this.getWfVersion().equals(castOther.getWfVersion())
						&& (this.getAdministrativeFileId().equals(castOther.getAdministrativeFileId())
								&
						 this.getIteration().intValue() == castOther.getIteration().intValue())
				);
	}

	public int hashCode() {
		// Seed 17 with multiplier 37 over the same five fields that equals uses. A null field adds
		// 0, so an all-null TrackId hashes to 17*37^5 = 1178847269. Any overflow beyond that
		// simply wraps in int arithmetic.
		int result = 17;
		result = 37 * result + (this.getActivity() == null ? 0 : this.getActivity().hashCode());
		result = 37 * result + (this.getWfId() == null ? 0 : this.getWfId().hashCode());
		result = 37 * result + (this.getWfVersion() == null ? 0 : this.getWfVersion().hashCode());
		result = 37 * result + (this.getAdministrativeFileId() == null ? 0 : this.getAdministrativeFileId().hashCode());
		result = 37 * result + (this.getIteration() == null ? 0 : this.getIteration().hashCode());
		return result;
	}
	
}
