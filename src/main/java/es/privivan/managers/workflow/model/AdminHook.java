/*
 * Holds the settings of one admin hook: an optional source and target Activity, an object type and
 * value, hook and apply text, and plain string copies of the activity id, workflow id and workflow
 * version. It only stores values; the two constructors differ only in whether hook and apply are
 * set, and toString prints the fields.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

/**
 * Modelo de datos de Configuración de Hook
 *
 */
public class AdminHook implements Serializable {

	private static final long serialVersionUID = 8166520365840571923L;
	/**
	 * A Long wrapper, so it stays null until a setter assigns it; neither constructor sets it.
	 */
	private Long id;
	private Activity activityBySourceActivity;
	private Activity activityByTargetActivity;
	/**
	 * A primitive int, so it is 0 after the no-argument constructor.
	 */
	private int objectType;
	private String objectValue;
	private String hook;
	private String apply;
	private String activityId;
	private String wfId;
	private String wfVersion;

	public AdminHook() {
	}

	/**
	 * Leaves hook and apply null; the other constructor sets them as well.
	 */
	public AdminHook(Activity activityBySourceActivity,
			Activity activityByTargetActivity, int objectType,
			String objectValue, String activityId, String wfId,
			String wfVersion) {
		this.activityBySourceActivity = activityBySourceActivity;
		this.activityByTargetActivity = activityByTargetActivity;
		this.objectType = objectType;
		this.objectValue = objectValue;
		this.activityId = activityId;
		this.wfId = wfId;
		this.wfVersion = wfVersion;
	}

	public AdminHook(Activity activityBySourceActivity,
			Activity activityByTargetActivity, int objectType,
			String objectValue, String hook, String apply, String activityId,
			String wfId, String wfVersion) {
		this.activityBySourceActivity = activityBySourceActivity;
		this.activityByTargetActivity = activityByTargetActivity;
		this.objectType = objectType;
		this.objectValue = objectValue;
		this.hook = hook;
		this.apply = apply;
		this.activityId = activityId;
		this.wfId = wfId;
		this.wfVersion = wfVersion;
	}
	
	/**
	 * Prints both activities through Activity.toString, which in turn prints their workflow.
	 * objectValue is the only field left out.
	 */
	@Override
	public String toString(){
		return "AdminHook [id=" + this.id + 
				", activityBySourceActivity=" + this.activityBySourceActivity + 
				", activityByTargetActivity=" + this.activityByTargetActivity + 
				", objectType=" + this.objectType + 
				", hook=" + this.hook + 
				", apply=" + this.apply + 
				", activityId=" + this.activityId + 
				", wfId=" + this.wfId + 
				", wfVersion=" + this.wfVersion + 
				"]";
	}	

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Activity getActivityBySourceActivity() {
		return this.activityBySourceActivity;
	}

	public void setActivityBySourceActivity(Activity activityBySourceActivity) {
		this.activityBySourceActivity = activityBySourceActivity;
	}

	public Activity getActivityByTargetActivity() {
		return this.activityByTargetActivity;
	}

	public void setActivityByTargetActivity(Activity activityByTargetActivity) {
		this.activityByTargetActivity = activityByTargetActivity;
	}

	public int getObjectType() {
		return this.objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public String getObjectValue() {
		return this.objectValue;
	}

	public void setObjectValue(String objectValue) {
		this.objectValue = objectValue;
	}

	public String getHook() {
		return this.hook;
	}

	public void setHook(String hook) {
		this.hook = hook;
	}

	public String getApply() {
		return this.apply;
	}

	public void setApply(String apply) {
		this.apply = apply;
	}

	public String getActivityId() {
		return this.activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getWfId() {
		return this.wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}

	public String getWfVersion() {
		return this.wfVersion;
	}

	public void setWfVersion(String wfVersion) {
		this.wfVersion = wfVersion;
	}

}
