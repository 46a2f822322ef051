package es.privivan.managers.workflow.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Paso de un expediente por una actividad: quien la inicia, cuando empieza y cuando termina.
 * Un Track sin fecha de fin es la actividad en curso.
 */
public class Track implements Serializable
{

	/** serialVersionUID **/
	private static final long serialVersionUID = 1L;

	/** Actividad, workflow, version, expediente e iteracion **/
	private TrackId id;
	/** Usuario que inicia la actividad **/
	private String owner;
	/** Fecha de inicio **/
	private Date startDate;
	/** Fecha de fin **/
	private Date endDate;
	/** Grupo de la actividad **/
	private String role;

	/**
	 * The empty constructor and the setters let the record service build Tracks from stored rows.
	 */
	public Track() {}

	/** Constructor **/
	public Track(final TrackId id, final String owner, final Date startDate, final Date endDate, final String role) {
		this.id = id;
		this.owner = owner;
		this.startDate = startDate;
		this.endDate = endDate;
		this.role = role;
	}

	// GETTERS AND SETTERS

	public TrackId getId() {
		return this.id;
	}

	public void setId(final TrackId id) {
		this.id = id;
	}

	public String getOwner() {
		return this.owner;
	}

	public void setOwner(final String owner) {
		this.owner = owner;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(final Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	/**
	 * A null end date keeps the Track open. Once it is set, SeguimientoTest expects the next start
	 * of the activity to open iteration + 1.
	 */
	public void setEndDate(final Date endDate) {
		this.endDate = endDate;
	}

	public String getRole() {
		return this.role;
	}

	public void setRole(final String role) {
		this.role = role;
	}

}
