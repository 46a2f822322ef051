/*
 * Ties one activity to an expirations group definition, with two flags that mark it as the group's
 * initial or final activity. It is keyed by ExpirationsGroupActivityId. There is no equals or
 * hashCode override, so instances compare by reference, not by key.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class ExpirationsGroupActivity implements Serializable {

	private static final long serialVersionUID = 331320283824341424L;

	/** Identificador */
	private ExpirationsGroupActivityId id;

	/** Grupo de vencimientos */
	private ExpirationsGroupDef expirationsGroupDef;

	/** Actividad */
	private Activity activity;

	/**  Actividad inicial */
	private boolean initial;

	/**  Actividad final */
	private boolean finish;

	/**
	 * Both flags default to false and all references to null until setters fill them.
	 */
	public ExpirationsGroupActivity() {
	}

	/**
	 * Both flags are set independently; nothing here stops one activity from being marked both
	 * initial and final.
	 */
	public ExpirationsGroupActivity(ExpirationsGroupActivityId id,
			ExpirationsGroupDef expirationsGroupDef, Activity activity,
			boolean initial, boolean finish) {
		this.id = id;
		this.expirationsGroupDef = expirationsGroupDef;
		this.activity = activity;
		this.initial = initial;
		this.finish = finish;
	}

	public ExpirationsGroupActivityId getId() {
		return id;
	}

	public void setId(ExpirationsGroupActivityId id) {
		this.id = id;
	}

	public ExpirationsGroupDef getExpirationsGroupDef() {
		return expirationsGroupDef;
	}

	public void setExpirationsGroupDef(ExpirationsGroupDef expirationsGroupDef) {
		this.expirationsGroupDef = expirationsGroupDef;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isInitial() {
		return initial;
	}

	public void setInitial(boolean initial) {
		this.initial = initial;
	}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

}
