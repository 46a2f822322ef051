/*
 * Holds one case record ("actuación") in plain fields: ids, initiating and handling user and
 * department, subject, dates, recipient, priority and notes. Text fields start as empty strings
 * and dates as null. Extra accessors turn dates into strings and strings into dates through
 * DateUtils, and turn the numeric priority into a label. Equality and hashCode depend only on id.
 */
package es.privivan.managers.workflow.model;

import es.privivan.managers.workflow.common.DateUtils;

import java.io.Serializable;
import java.util.Date;

import org.apache.cxf.common.util.StringUtils;

/**
 * Objeto Actuación
 *
 */
public class Actuacion implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as "" rather than null, so two new instances are equal to each other until an id is
	 * set.
	 */
	private String id = "";
	private String adminFileId = "";
	private String tramiteIniciador = "";
	private String usuarioIniciador = "";
	private String dptIniciador = "";
	private String asunto = "";
	private Date fechaInicio = null;
	private Date fechaFinPrevista = null;
	private Date fechaUltDespachado = null;
	private Date fechaFin = null;
	private String destinatario = "";
	
	private String destinatarioDptoConsulta = "";
	private String nameDestinatarioDptoConsulta = "";
	private String tramiteActual = "";
	private String usuarioTramitador = "";
	/**
	 * Only 0, 1 and 2 have a label in getPrioridadDesc.
	 */
	private short prioridad = 0;	
	private String observaciones = "";
	
	private String usuarioIniciadorNombre = "";
	private String usuarioTramitadorNombre = "";
	private String adminFileAsunto = "";
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAdminFileId() {
		return adminFileId;
	}
	public void setAdminFileId(String adminFileId) {
		this.adminFileId = adminFileId;
	}
	public String getTramiteIniciador() {
		return tramiteIniciador;
	}
	public void setTramiteIniciador(String tramiteIniciador) {
		this.tramiteIniciador = tramiteIniciador;
	}
	public String getUsuarioIniciador() {
		return usuarioIniciador;
	}
	public void setUsuarioIniciador(String usuarioIniciador) {
		this.usuarioIniciador = usuarioIniciador;
	}
	public String getAsunto() {
		return asunto;
	}
	public void setAsunto(String asunto) {
		this.asunto = asunto;
	}
	public Date getFechaInicio() {
		return fechaInicio;
	}
	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}
	public Date getFechaFinPrevista() {
		return fechaFinPrevista;
	}
	public void setFechaFinPrevista(Date fechaFinPrevista) {
		this.fechaFinPrevista = fechaFinPrevista;
	}
	public Date getFechaUltDespachado() {
		return fechaUltDespachado;
	}
	public void setFechaUltDespachado(Date fechaUltDespachado) {
		this.fechaUltDespachado = fechaUltDespachado;
	}
	public String getDestinatario() {
		return destinatario;
	}
	public void setDestinatario(String destinatario) {
		this.destinatario = destinatario;
	}
	public short getPrioridad() {
		return prioridad;
	}
	public void setPrioridad(short prioridad) {
		this.prioridad = prioridad;
	}
	public String getObservaciones() {
		return observaciones;
	}
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
	public String getDptIniciador() {
		return dptIniciador;
	}
	public void setDptIniciador(String dptIniciador) {
		this.dptIniciador = dptIniciador;
	}
	/**
	 * A null date gives "" rather than null, so callers can show the result directly; the other
	 * Str getters do the same.
	 */
	public String getFechaInicioStr(){
		if (this.fechaInicio == null) return "";
		else return DateUtils.getFormatDate(this.fechaInicio);
	}
	public String getFechaFinPrevistaStr(){
		if (this.fechaFinPrevista == null) return "";
		else return DateUtils.getFormatDate(this.fechaFinPrevista);
	}
		
	
	/**
	 * Blank or missing text does not clear the start date; it sets it to the current time. For
	 * example, setFechaInicioStr("") leaves fechaInicio at now, while non-empty text is parsed by
	 * DateUtils.getDate.
	 */
	public void setFechaInicioStr(String fechaInicioStr){
		if (!StringUtils.isEmpty(fechaInicioStr)) fechaInicio = DateUtils.getDate(fechaInicioStr);
		else fechaInicio = new Date();
	}
	/**
	 * Here blank text clears the planned end date to null, unlike setFechaInicioStr.
	 */
	public void setFechaFinPrevistaStr(String fechaFinPrevistaStr){
		if (!StringUtils.isEmpty(fechaFinPrevistaStr)) fechaFinPrevista = DateUtils.getDate(fechaFinPrevistaStr);
		else this.fechaFinPrevista = null;
	}
	
	public String getFechaUltDespachadoStr(){
		if (fechaUltDespachado == null) return "";
		else return DateUtils.getFormatDate(fechaUltDespachado);
	}
	/**
	 * Maps 0 to "Baja", 1 to "Media" and 2 to "Alta"; any other value, such as 3 or -1, gives "".
	 */
	public String getPrioridadDesc(){
		if (prioridad == 0) return "Baja";
		else if (prioridad == 1) return "Media";
		else if (prioridad == 2) return "Alta";
		else return "";
	}
	public Date getFechaFin() {
		return fechaFin;
	}
	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}
	
	public String getTramiteActual() {
		return tramiteActual;
	}
	
	public void setTramiteActual(String tramiteActual) {
		this.tramiteActual = tramiteActual;
	}
	
	public String getUsuarioTramitador() {
		return usuarioTramitador;
	}
	public void setUsuarioTramitador(String usuarioTramitador) {
		this.usuarioTramitador = usuarioTramitador;
	}
	
	public String getUsuarioIniciadorNombre() {
		return usuarioIniciadorNombre;
	}
	public void setUsuarioIniciadorNombre(String usuarioIniciadorNombre) {
		this.usuarioIniciadorNombre = usuarioIniciadorNombre;
	}
	public String getUsuarioTramitadorNombre() {
		return usuarioTramitadorNombre;
	}
	public void setUsuarioTramitadorNombre(String usuarioTramitadorNombre) {
		this.usuarioTramitadorNombre = usuarioTramitadorNombre;
	}
	public String getAdminFileAsunto() {
		return adminFileAsunto;
	}
	public void setAdminFileAsunto(String adminFileAsunto) {
		this.adminFileAsunto = adminFileAsunto;
	}	
	public String getDestinatarioDptoConsulta() {
		return destinatarioDptoConsulta;
	}
	public void setDestinatarioDptoConsulta(String destinatarioDptoConsulta) {
		this.destinatarioDptoConsulta = destinatarioDptoConsulta;
	}	
	
	public String getNameDestinatarioDptoConsulta() {
		return nameDestinatarioDptoConsulta;
	}
	public void setNameDestinatarioDptoConsulta(String nameDestinatarioDptoConsulta) {
		this.nameDestinatarioDptoConsulta = nameDestinatarioDptoConsulta;
	}
	/**
	 * Two instances are equal when their ids are equal, including when both are null, and every
	 * other field is ignored. Because getClass is compared, a subclass instance never equals an
	 * Actuacion. hashCode follows the id alone too.
	 */
	@Override
	public int hashCode() {
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once, with no field checks.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Actuacion other = (Actuacion) obj;
		// Two null ids count as equal, and a null id never equals a non-null one.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
