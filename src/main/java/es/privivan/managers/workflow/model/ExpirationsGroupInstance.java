/*
 * Tracks one expirations group as it runs inside a case: which group definition applies, the
 * activity it has reached, who owns it, and its day counts and state values. It links to both its
 * ExpirationsGroupDef and its AdministrativeFile, and the case lists it in its
 * expirationsGroupInstances set. The class only stores values; nothing in it moves currentActivity
 * forward or changes the day counts. It has no equals or hashCode override, so instances compare
 * by reference.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class ExpirationsGroupInstance implements Serializable {

	private static final long serialVersionUID = 7131704478765608133L;

	/** Identificador */
	private ExpirationsGroupInstanceId id;

	/** Grupo de vencimientos */
	private ExpirationsGroupDef expirationsGroupDef;

	/** Rol */
	private Role role;

	/** Expediente administrativo */
	private AdministrativeFile administrativeFile;

	/** Actividad actual */
	private String currentActivity;

	/** Propietario */
	private String owner;

	/** Días para expirar */
	private int expirationDays;

	/** Días pendientes */
	private int pendingDays;

	/** Días laborables */
	private boolean workingDays;

	/** Estado de la actividad */
	private int activityState;

	/** Estado del proceso */
	private int status;

	/**
	 * Leaves all references null, the int fields at 0 and workingDays false; callers fill the
	 * fields through setters.
	 */
	public ExpirationsGroupInstance() {
	}

	/**
	 * Nine-argument form in which role and owner stay null. expirationDays and pendingDays sit
	 * next to each other and are both int, so swapping them compiles without warning.
	 */
	public ExpirationsGroupInstance(ExpirationsGroupInstanceId id,
			ExpirationsGroupDef expirationsGroupDef,
			AdministrativeFile administrativeFile, String currentActivity,
			int expirationDays, int pendingDays, boolean workingDays,
			int activityState, int status) {
		this.id = id;
		this.expirationsGroupDef = expirationsGroupDef;
		this.administrativeFile = administrativeFile;
		this.currentActivity = currentActivity;
		this.expirationDays = expirationDays;
		this.pendingDays = pendingDays;
		this.workingDays = workingDays;
		this.activityState = activityState;
		this.status = status;
	}

	/**
	 * Full form. role comes between expirationsGroupDef and administrativeFile, and owner comes
	 * after currentActivity.
	 */
	public ExpirationsGroupInstance(ExpirationsGroupInstanceId id,
			ExpirationsGroupDef expirationsGroupDef, Role role,
			AdministrativeFile administrativeFile, String currentActivity,
			String owner, int expirationDays, int pendingDays,
			boolean workingDays, int activityState, int status) {
		this.id = id;
		this.expirationsGroupDef = expirationsGroupDef;
		this.role = role;
		this.administrativeFile = administrativeFile;
		this.currentActivity = currentActivity;
		this.owner = owner;
		this.expirationDays = expirationDays;
		this.pendingDays = pendingDays;
		this.workingDays = workingDays;
		this.activityState = activityState;
		this.status = status;
	}

	public ExpirationsGroupInstanceId getId() {
		return id;
	}
	
	/**
	 * Lists every field and renders the linked group definition, role and case through their own
	 * toString, so the text depends on those classes.
	 */
	@Override
	public String toString() {
		return "ExpirationsGroupInstance [id=" + id + ", expirationsGroupDef=" + expirationsGroupDef + ", role=" + role
				+ ", administrativeFile=" + administrativeFile + ", currentActivity=" + currentActivity + ", owner="
				+ owner + ", expirationDays=" + expirationDays + ", pendingDays=" + pendingDays + ", workingDays="
				+ workingDays + ", activityState=" + activityState + ", status=" + status + "]";
	}

	public void setId(ExpirationsGroupInstanceId id) {
		this.id = id;
	}

	public ExpirationsGroupDef getExpirationsGroupDef() {
		return expirationsGroupDef;
	}

	public void setExpirationsGroupDef(ExpirationsGroupDef expirationsGroupDef) {
		this.expirationsGroupDef = expirationsGroupDef;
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
	 * Setting the case here does not add this instance to the case's expirationsGroupInstances
	 * set; each side is updated separately.
	 */
	public void setAdministrativeFile(AdministrativeFile administrativeFile) {
		this.administrativeFile = administrativeFile;
	}

	public String getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Stores the activity id as plain text; nothing here checks it against the activities of the
	 * group definition.
	 */
	public void setCurrentActivity(String currentActivity) {
		this.currentActivity = currentActivity;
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
