/*
 * Holds a workflow activity: its id, the role and workflow it belongs to, its description, and
 * phase, notification, expiration and alert settings. It also keeps four association sets: admin
 * hooks where it is the source and where it is the target, expiration group entries, and tracks.
 * The class only stores values and runs no logic beyond toString.
 */
package es.privivan.managers.workflow.model;

import es.privivan.managers.workflow.common.Track;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Modelo dr Actividad 
 *
 */

public class Activity implements Serializable {

	private static final long serialVersionUID = -471227194946856164L;
	private ActivityId id;
	private Role role;
	private Workflow workflow;
	private String description;
	/**
	 * The four sets start empty rather than null, so a new activity can be iterated without null
	 * checks unless a setter or the full constructor replaces them.
	 */
	private Set<AdminHook> adminHooksForSourceActivity = new HashSet<AdminHook>(
			0);
	private Set<ExpirationsGroupActivity> expirationsGroupActivities = new HashSet<ExpirationsGroupActivity>(
			0);
	private Set<Track> tracks = new HashSet<Track>(0);
	private Set<AdminHook> adminHooksForTargetActivity = new HashSet<AdminHook>(
			0);
	
	private Integer phase;
	private String phaseDescription;
	private Boolean resolutionActivity;
	/**
	 * A primitive short, so it reads 0 when unset, while phase, expirationDays and
	 * resolutionActivity are wrappers that stay null.
	 */
	private short notifications;
	private Integer expirationDays;
	private String alert;
	private String alertCondition;
	private String alertDptos;

	public Activity() {
	}

	/**
	 * Sets only the id, role and workflow; every other field keeps its default.
	 */
	public Activity(ActivityId id, Role role, Workflow workflow) {
		this.id = id;
		this.role = role;
		this.workflow = workflow;
	}

	/**
	 * Stores the given sets as they are, replacing the empty defaults, so a null argument leaves
	 * that set null.
	 */
	public Activity(ActivityId id, Role role, Workflow workflow,
			String description, Set<AdminHook> adminHooksForSourceActivity,
			Set<ExpirationsGroupActivity> expirationsGroupActivities,
			Set<Track> tracks, Set<AdminHook> adminHooksForTargetActivity) {
		this.id = id;
		this.role = role;
		this.workflow = workflow;
		this.description = description;
		this.adminHooksForSourceActivity = adminHooksForSourceActivity;
		this.expirationsGroupActivities = expirationsGroupActivities;
		this.tracks = tracks;
		this.adminHooksForTargetActivity = adminHooksForTargetActivity;
	}

	public ActivityId getId() {
		return this.id;
	}
	
	/**
	 * Prints id, workflow, description and phase only; the workflow part uses Workflow's own
	 * toString.
	 */
	public String toString(){
		return "Activity [id=" + this.id + 
				", workflow=" + this.workflow + 
				", description=" + this.description + 
				",phase=" + this.phase + 
				"]";
	}

	public void setId(ActivityId id) {
		this.id = id;
	}

	public Role getRole() {
		return this.role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public Workflow getWorkflow() {
		return this.workflow;
	}

	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored set itself, so adding to or removing from it changes this activity; the
	 * other set getters work the same way.
	 */
	public Set<AdminHook> getAdminHooksForSourceActivity() {
		return this.adminHooksForSourceActivity;
	}

	public void setAdminHooksForSourceActivity(
			Set<AdminHook> adminHooksForSourceActivity) {
		this.adminHooksForSourceActivity = adminHooksForSourceActivity;
	}

	public Set<ExpirationsGroupActivity> getExpirationsGroupActivities() {
		return this.expirationsGroupActivities;
	}

	public void setExpirationsGroupActivities(
			Set<ExpirationsGroupActivity> expirationsGroupActivities) {
		this.expirationsGroupActivities = expirationsGroupActivities;
	}

	public Set<Track> getTracks() {
		return this.tracks;
	}

	public void setTracks(Set<Track> tracks) {
		this.tracks = tracks;
	}

	public Set<AdminHook> getAdminHooksForTargetActivity() {
		return this.adminHooksForTargetActivity;
	}

	public void setAdminHooksForTargetActivity(
			Set<AdminHook> adminHooksForTargetActivity) {
		this.adminHooksForTargetActivity = adminHooksForTargetActivity;
	}

	public Integer getPhase() {
		return phase;
	}

	public void setPhase(Integer phase) {
		this.phase = phase;
	}

	public String getPhaseDescription() {
		return phaseDescription;
	}

	public void setPhaseDescription(String phaseDescription) {
		this.phaseDescription = phaseDescription;
	}

	public Boolean getResolutionActivity() {
		return resolutionActivity;
	}

	public void setResolutionActivity(Boolean resolutionActivity) {
		this.resolutionActivity = resolutionActivity;
	}

	public short getNotifications() {
		return notifications;
	}

	public void setNotifications(short notifications) {
		this.notifications = notifications;
	}

	public Integer getExpirationDays() {
		return expirationDays;
	}

	public void setExpirationDays(Integer expirationDays) {
		this.expirationDays = expirationDays;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getAlertCondition() {
		return alertCondition;
	}

	public void setAlertCondition(String alertCondition) {
		this.alertCondition = alertCondition;
	}

	public String getAlertDptos() {
		return alertDptos;
	}

	public void setAlertDptos(String alertDptos) {
		this.alertDptos = alertDptos;
	}	
}
