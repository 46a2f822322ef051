/*
 * Records a deadline for one activity of a running workflow instance in a case, keyed by
 * ExpirationId, with its day counts, role, owner and two state values. It links back to its
 * AdministrativeFile, which lists it in its expirations set. There is no equals or hashCode
 * override, so instances compare by reference even when their ExpirationId keys are equal.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class Expiration implements Serializable {

	private static final long serialVersionUID = -2239969521321978217L;

	/** Identificador */
	private ExpirationId id;

	/** Rol */
	private Role role;

	/** Expediente administrativo */
	private AdministrativeFile administrativeFile;

	/** Propietario */
	private String owner;

	/** Dias para expirar */
	private int expirationDays;

	/** Dias pendientes */
	private int pendingDays;

	/** Dias laborables */
	private boolean workingDays;

	/** Estado de la actividad */
	private int activityState;

	/** Estado del proceso */
	private int status;

	public Expiration() {
	}

	/**
	 * Shorter form that leaves role and owner null. It shares the full constructor's order for the
	 * remaining arguments, where expirationDays and pendingDays are both int, so swapping them
	 * still compiles.
	 */
	public Expiration(ExpirationId id,
			AdministrativeFile administrativeFile, int expirationDays,
			int pendingDays, boolean workingDays, int activityState, int status) {
		this.id = id;
		this.administrativeFile = administrativeFile;
		this.expirationDays = expirationDays;
		this.pendingDays = pendingDays;
		this.workingDays = workingDays;
		this.activityState = activityState;
		this.status = status;
	}

	public Expiration(ExpirationId id, Role role,
			AdministrativeFile administrativeFile, String owner,
			int expirationDays, int pendingDays, boolean workingDays,
			int activityState, int status) {

		this.id = id;
		this.role = role;
		this.administrativeFile = administrativeFile;
		this.owner = owner;
		this.expirationDays = expirationDays;
		this.pendingDays = pendingDays;
		this.workingDays = workingDays;
		this.activityState = activityState;
		this.status = status;
	}

	public ExpirationId getId() {
		return id;
	}
	
	/**
	 * Leaves out role and includes the linked case through its own toString.
	 */
	@Override
	public String toString() {
		return "Expiration [id=" + id + ", administrativeFile=" + administrativeFile + ", owner=" + owner
				+ ", expirationDays=" + expirationDays + ", pendingDays=" + pendingDays + ", workingDays=" + workingDays
				+ ", activityState=" + activityState + ", status=" + status + "]";
	}

	public void setId(ExpirationId id) {
		this.id = id;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public AdministrativeFile getAdministrativeFile() {
		return administrativeFile;
	}

	/**
	 * Setting the case here does not add this expiration to the case's expirations set; each side
	 * is updated separately.
	 */
	public void setAdministrativeFile(AdministrativeFile administrativeFile) {
		this.administrativeFile = administrativeFile;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public int getExpirationDays() {
		return expirationDays;
	}

	public void setExpirationDays(int expirationDays) {
		this.expirationDays = expirationDays;
	}

	public int getPendingDays() {
		return pendingDays;
	}

	public void setPendingDays(int pendingDays) {
		this.pendingDays = pendingDays;
	}

	public boolean isWorkingDays() {
		return workingDays;
	}

	public void setWorkingDays(boolean workingDays) {
		this.workingDays = workingDays;
	}

	public int getActivityState() {
		return activityState;
	}

	public void setActivityState(int activityState) {
		this.activityState = activityState;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
