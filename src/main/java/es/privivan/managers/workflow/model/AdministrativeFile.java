/*
 * Holds one administrative case in memory: its ids, owner, workflow and running instance, dates,
 * parties, and sets of related records such as documents, expirations, warnings, tracks, reminders
 * and third parties. The class only stores and returns values and runs no workflow logic itself.
 * Expiration and ExpirationsGroupInstance each point back to an AdministrativeFile, while the case
 * lists them in its own sets, and nothing here links the two sides, so callers set both. The start
 * date can also be read and written as text through DateUtils.
 */
package es.privivan.managers.workflow.model;

import es.privivan.managers.workflow.common.DateUtils;
import es.privivan.managers.workflow.common.Track;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.cxf.common.util.StringUtils;

public class AdministrativeFile  implements Serializable {

	/**
	 * Fixed serialization identifier that Java serialization checks when it reads an instance
	 * back; changing it makes instances written before the change unreadable.
	 */
	private static final long serialVersionUID = -928010241821285675L;

	/** Identificador del expediente */
	private String id;

	/** Procedimiento */
	private Workflow workflow;

	/** Identificador del usuario */
	private String owner;

	/** Identificador de la instancia */
	private String wfInstance;

	/** Estado del expediente */
	private short status;

	/** Fecha de inicio */
	private Date startDate;

	/** Fecha de fin */
	private Date endDate;

	/** Asunto del procedimiento */
	private String asunto;

	/** Interesado */
	private String interesado;
	
	/** Representante */
	private String representante;

	/**
	 * Starts as an empty PendingWorkflow so getProcedimiento returns an object on a new instance;
	 * the nine-argument and full constructors replace it with whatever they are given, null
	 * included.
	 */
	private PendingWorkflow procedimiento = new PendingWorkflow();

	/** Listado de Documentos */
	private Set<Document> documents = new HashSet<Document>(0);

	/**
	 * Each collection starts as an empty HashSet sized for zero entries, so a new instance returns
	 * empty sets, not null, until a setter or the full constructor replaces them. Expiration does
	 * not override equals, so two Expiration objects with equal ExpirationId keys are both kept
	 * here.
	 */
	private Set<Expiration> expirations = new HashSet<Expiration>(0);

	private Set<Warning> warnings = new HashSet<Warning>(0);

	/**
	 * ExpirationsGroupInstance also keeps Object equality, so membership in this set is by
	 * reference, not by key.
	 */
	private Set<ExpirationsGroupInstance> expirationsGroupInstances = new HashSet<ExpirationsGroupInstance>(0);

	private Set<Track> tracks = new HashSet<Track>(0);

	private Set<Reminder> reminders = new HashSet<Reminder>(0);
	
	private Set<ThirdParty> thirdparties = new HashSet<ThirdParty>(0);

	/** Tramitador */
	private String tramitador;

	/** Actividad */
	private String actividad;

	/** Repository uri */
	private String repositoryUri;

	/** Record number */
	private String recordNumber;
	
	/** Tipo de notificacion obligatorio */
	private boolean mandatoryNotificationType;

	/** Tipo de notificacion telematica **/
	private String notificationType;
	
	/** Fecha de notificacion de la resolucion */
	private Date resolutionNotifDate;
	
	/** Fecha de efecto de la notificacion de la resolucion */
	private Date resolutionEffectNotifDate;

	/**
	 * Leaves every other field at its initial value: null references, status 0,
	 * mandatoryNotificationType false and empty collections.
	 */
	public AdministrativeFile() {
		procedimiento = new PendingWorkflow();
	}

	/**
	 * Sets the core case data only; wfInstance, representante and the string and date fields
	 * declared after thirdparties stay null, and all collections stay the empty sets from the
	 * field initializers.
	 */
	public AdministrativeFile(String id, Workflow workflow, String owner, short status, Date startDate,
			Date endDate, String asunto, String interesado,
			PendingWorkflow procedimiento) {
		this.id = id;
		this.workflow = workflow;
		this.owner = owner;
		this.status = status;
		this.startDate = startDate;
		this.endDate = endDate;
		this.asunto = asunto;
		this.interesado = interesado;
		this.procedimiento = procedimiento;
	}

	/**
	 * Stores each given set reference as is, without copying, so later changes the caller makes to
	 * those sets show up in this case. A null argument leaves that collection null, and its getter
	 * then returns null. representante and the fields declared after thirdparties are not set
	 * here.
	 */
	public AdministrativeFile(String id, Workflow workflow, String owner,
			String wfInstance, short status, Date startDate, Date endDate,
			String asunto, String interesado, PendingWorkflow procedimiento,
			Set<Document> documents, Set<Expiration> expirations,
			Set<Warning> warnings,
			Set<ExpirationsGroupInstance> expirationsGroupInstances,
			Set<Track> tracks, Set<Reminder> reminders, 
			Set<ThirdParty> thirdparties) {
		this.id = id;
		this.workflow = workflow;
		this.owner = owner;
		this.wfInstance = wfInstance;
		this.status = status;
		this.startDate = startDate;
		this.endDate = endDate;
		this.asunto = asunto;
		this.interesado = interesado;
		this.procedimiento = procedimiento;
		this.documents = documents;
		this.expirations = expirations;
		this.warnings = warnings;
		this.expirationsGroupInstances = expirationsGroupInstances;
		this.tracks = tracks;
		this.reminders = reminders;
		this.thirdparties = thirdparties;
	}

	/**
	 * Builds the text from the scalar fields and from each set's own toString, so its length grows
	 * with the number of related records. representante, thirdparties and the notification and
	 * resolution fields are not included.
	 */
	@Override
	public String toString() {
		return "AdministrativeFile [id=" + id + ", workflow=" + workflow + ", owner=" + owner + ", wfInstance="
				+ wfInstance + ", status=" + status + ", startDate=" + startDate + ", endDate=" + endDate
				+ ", asunto=" + asunto + ", interesado=" + interesado + ", procedimiento=" + procedimiento
				+ ", documents=" + documents + ", expirations=" + expirations + ", warnings=" + warnings
				+ ", expirationsGroupInstances=" + expirationsGroupInstances + ", tracks=" + tracks + ", reminders="
				+ reminders + ", tramitador=" + tramitador + ", actividad=" + actividad + ", repositoryUri="
				+ repositoryUri + ", recordNumber=" + recordNumber + "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getWfInstance() {
		return wfInstance;
	}

	public void setWfInstance(String wfInstance) {
		this.wfInstance = wfInstance;
	}

	public short getStatus() {
		return status;
	}

	/**
	 * status is a short here, while Expiration and ExpirationsGroupInstance hold their status as
	 * an int.
	 */
	public void setStatus(short status) {
		this.status = status;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getAsunto() {
		return asunto;
	}

	public void setAsunto(String asunto) {
		this.asunto = asunto;
	}

	public String getInteresado() {
		return interesado;
	}

	public void setInteresado(String interesado) {
		this.interesado = interesado;
	}
	
	public String getRepresentante() {
		return representante;
	}

	public void setRepresentante(String representante) {
		this.representante = representante;
	}

	public PendingWorkflow getProcedimiento() {
		return procedimiento;
	}

	public void setProcedimiento(PendingWorkflow procedimiento) {
		this.procedimiento = procedimiento;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through the returned set changes
	 * this case directly; the other collection getters behave the same way.
	 */
	public Set<Document> getDocuments() {
		return documents;
	}

	public void setDocuments(Set<Document> documents) {
		this.documents = documents;
	}

	public Set<Expiration> getExpirations() {
		return expirations;
	}

	public void setExpirations(Set<Expiration> expirations) {
		this.expirations = expirations;
	}

	public Set<Warning> getWarnings() {
		return warnings;
	}

	public void setWarnings(Set<Warning> warnings) {
		this.warnings = warnings;
	}

	public Set<ExpirationsGroupInstance> getExpirationsGroupInstances() {
		return expirationsGroupInstances;
	}

	public void setExpirationsGroupInstances(
			Set<ExpirationsGroupInstance> expirationsGroupInstances) {
		this.expirationsGroupInstances = expirationsGroupInstances;
	}

	public Set<Track> getTracks() {
		return tracks;
	}

	public void setTracks(Set<Track> tracks) {
		this.tracks = tracks;
	}

	public Set<Reminder> getReminders() {
		return reminders;
	}
	
	public Set<ThirdParty> getThirdparties() {
		return thirdparties;
	}

	public void setThirdparties(Set<ThirdParty> thirdparties) {
		this.thirdparties = thirdparties;
	}

	public void setReminders(Set<Reminder> reminders) {
		this.reminders = reminders;
	}

	public String getTramitador() {
		return tramitador;
	}

	public void setTramitador(String tramitador) {
		this.tramitador = tramitador;
	}

	public String getActividad() {
		return actividad;
	}

	public void setActividad(String actividad) {
		this.actividad = actividad;
	}

	public String getRepositoryUri() {
		return repositoryUri;
	}

	public void setRepositoryUri(String repositoryUri) {
		this.repositoryUri = repositoryUri;
	}

	public String getRecordNumber() {
		return recordNumber;
	}

	public void setRecordNumber(String recordNumber) {
		this.recordNumber = recordNumber;
	}
	
	public boolean isMandatoryNotificationType() {
		return mandatoryNotificationType;
	}

	public void setMandatoryNotificationType(boolean mandatoryNotificationType) {
		this.mandatoryNotificationType = mandatoryNotificationType;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}
	
	public Date getResolutionNotifDate()  {
		return resolutionNotifDate;
	}

	public void setResolutionNotifDate(Date resolutionNotifDate ) {
		this.resolutionNotifDate = resolutionNotifDate;
	}

	public Date getResolutionEffectNotifDate()  {
		return resolutionEffectNotifDate;
	}

	public void setResolutionEffectNotifDate(Date resolutionEffectNotifDate ) {
		this.resolutionEffectNotifDate = resolutionEffectNotifDate;
	}
	
	/**
	 * Gives an empty string instead of null when no start date is set, otherwise the text that
	 * DateUtils.getFormatDate produces for it.
	 */
	public String getStartDateStr() {
		if(startDate == null)
			return "";
		else
			return DateUtils.getFormatDate(startDate);
	}
	
	/**
	 * Text form of setStartDate: text that StringUtils.isEmpty reports as empty, null included,
	 * clears startDate, and any other text goes to DateUtils.getDate. What results from text that
	 * method cannot read is decided there.
	 */
	public void setStartDateStr(String startDateStr) {
		if(!StringUtils.isEmpty(startDateStr)) {
			this.startDate = DateUtils.getDate(startDateStr);
		}else {
			// Clearing on empty input lets an empty value remove an earlier start date rather than
			// leave it in place.
			this.startDate = null;
		}
	}


}
