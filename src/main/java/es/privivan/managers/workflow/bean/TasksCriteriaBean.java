package es.privivan.managers.workflow.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.activiti.engine.identity.User;

/**
 * Clase que almacena los criterios de búsqueda de tareas.
 */
public class TasksCriteriaBean implements Serializable {
    ////////////////
    // ATRIBUTOS //
    ///////////////
	private static final long serialVersionUID = 1L;
    //Procedimiento
    private String adminFileId = null;
    // Tipo de expediente (procedimiento)
    private String workflowId = null;
    /**
     * Only listWorkflowIds starts as an empty list. listPendingWorkflowIds stays null until it is
     * set, so callers must check it for null.
     */
    public TasksCriteriaBean() {
    	listWorkflowIds = new ArrayList<String>();
    }
    // Copia de bean
    public TasksCriteriaBean(TasksCriteriaBean criteria) {
		super();
		this.adminFileId = criteria.adminFileId;
		this.workflowId = criteria.workflowId;
		this.listWorkflowIds = criteria.listWorkflowIds;
		this.state = criteria.state;
		this.userName = criteria.userName;
		this.user = criteria.user;
		this.role = criteria.role;
		this.activeSignFolder = criteria.activeSignFolder;
		this.activityPerformer = criteria.activityPerformer;
		this.issue = criteria.issue;
		this.familiaId = criteria.familiaId;
		this.pendingWorkflowId = criteria.pendingWorkflowId;
		this.listPendingWorkflowIds = criteria.listPendingWorkflowIds;
		this.applicantId = criteria.applicantId;
		this.applicantName = criteria.applicantName;
		this.activity = criteria.activity;
		this.startDateFrom = criteria.startDateFrom;
		this.startDateTo= criteria.startDateTo;
		this.startDateActuacionFrom = criteria.startDateActuacionFrom;
		this.startDateActuacionTo= criteria.startDateActuacionTo;
		this.peticionesFinalizadas = criteria.peticionesFinalizadas;
		this.peticionesPendientes = criteria.peticionesPendientes;
		this.usuarioIniciador = criteria.usuarioIniciador;
		this.estadoActuacion = criteria.estadoActuacion;
		this.workflowInstance = criteria.workflowInstance;
	}
	// Lista de tipos de expedientes
	List<String> listWorkflowIds;
    // Estado del expediente
    private int state = 0;
    // Usuario
    private String userName = null;
    // Usuario Activiti
    private User user = null;
    // Rol
    private String role = null;
    // Firma de expedientes
    private boolean activeSignFolder = false;
    // Realización de alguna actuación
    private boolean activityPerformer = false;
    // Materia
    private String issue = null;
    // Familia
    private String familiaId = null;
    // Tipo de expediente de una actuación de la petición
    private String pendingWorkflowId = null;
    // Lista de tipos de expedientes de las actuaciones de las peticiones
    private List<String> listPendingWorkflowIds;
    // Dni del solicitante
    private String applicantId = null;
    // Nombre-apellidos del solicitante
    private String applicantName = null;
    // Literal de una actividad de las actuaciones del expediente
    private String activity = null;
    // fecha inicio intervalo de peticion
    private Date startDateFrom = null;
    // fecha fin intervalo de peticion
    private Date startDateTo = null;
    /**
     * Range on the actuación start date, kept apart from startDateFrom and startDateTo. Both
     * bounds start null.
     */
    private Date startDateActuacionFrom = null;
    private Date startDateActuacionTo = null;
    /**
     * These criteria are held as plain strings, start null and are carried over by the copy
     * constructor.
     */
    private String peticionesFinalizadas;
    private String peticionesPendientes;
    private String usuarioIniciador;
    private String estadoActuacion;
    private String workflowInstance;
	public Date getStartDateActuacionFrom() {
		// Returns the stored Date, not a copy, so changing it changes the criteria.
		return startDateActuacionFrom;
	}

	public void setStartDateActuacionFrom(Date startDateActuacionFrom) {
		this.startDateActuacionFrom = startDateActuacionFrom;
	}

	public Date getStartDateActuacionTo() {
		return startDateActuacionTo;
	}

	public void setStartDateActuacionTo(Date startDateActuacionTo) {
		this.startDateActuacionTo = startDateActuacionTo;
	}

	/**
     * Get adminFileId
     * 
     */
	public String getAdminFileId() {
		return adminFileId;
	}
	/**
     * Set adminFileId
     * 
     */
	public void setAdminFileId(String adminFileId) {
		this.adminFileId = adminFileId;
	}
	/**
     * Get workflowId
     * 
     */
	public String getWorkflowId() {
		return workflowId;
	}
	/**
     * Set workflowId
     * 
     */
	public void setWorkflowId(String workflowId) {
		this.workflowId = workflowId;
	}
	/**
     * Get listWorkflowIds
     * 
     */
	public List<String> getListWorkflowIds() {
		// Returns the stored list itself, so adding to it changes these criteria and any copy
		// sharing the list.
		return listWorkflowIds;
	}
	/**
     * Set listWorkflowIds
     * 
     */
	public void setListWorkflowIds(List<String> listWorkflowIds) {
		// Null is accepted and replaces the empty list created by the default constructor.
		this.listWorkflowIds = listWorkflowIds;
	}
	/**
     * Get estado
     * 
     */
	public int getState() {
		return state;
	}
	/**
     * Set estado
     * 
     */
	public void setState(int state) {
		this.state = state;
	}
	/**
     * Get nombre de usuario.
     * 
     */
	public String getUserName() {
		return userName;
	}
	/**
     * Set nombre de usuario.
     * 
     */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	// Perfil (rol de Activiti)
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	/**
     * Get usuario Activiti
     * 
     */
	public User getUser() {
		return user;
	}
	/**
     * Set usuario Activiti
     * 
     */
	public void setUser(User user) {
		this.user = user;
	}

	/**
     * Get firma de expedientes
     * 
     */
	public boolean isActiveSignFolder() {
		return activeSignFolder;
	}
	/**
     * Set firma de expedientes
     * 
     */
	public void setActiveSignFolder(boolean activeSignFolder) {
		this.activeSignFolder = activeSignFolder;
	}
	/**
     * Get indicador actuación
     * 
     */
	public boolean isActivityPerformer() {
		return activityPerformer;
	}
	/**
     * Set indicador actuación
     * 
     */
	public void setActivityPerformer(boolean activityPerformer) {
		this.activityPerformer = activityPerformer;
	}
	/**
     * Get matería
     * 
     */
	public String getIssue() {
		return issue;
	}
	/**
     * Set materia
     * 
     */
	public void setIssue(String issue) {
		this.issue = issue;
	}
	/**
     * Get Familia
     * 
     */
	public String getFamiliaId() {
		return familiaId;
	}
	/**
     * Set Familia
     * 
     */
	public void setFamiliaId(String familiaId) {
		this.familiaId = familiaId;
	}
	/**
     * Get tipo de expediente pendiente
     * 
     */
	public String getPendingWorkflowId() {
		return pendingWorkflowId;
	}
	/**
     * Set tipo de expediente pendiente
     * 
     */
	public void setPendingWorkflowId(String pendingWorkflowId) {
		this.pendingWorkflowId = pendingWorkflowId;
	}
	/**
     * Get Lista tipos procedimiento
     * 
     */
	public List<String> getListPendingWorkflowIds() {
		// Null on a bean made with the default constructor unless it has been set.
		return this.listPendingWorkflowIds;
	}
	/**
     * Set lista tipos procedimiento
     * 
     */
	public void setListPendingWorkflowIds(List<String> listPendingWorkflowIds) {
		this.listPendingWorkflowIds = listPendingWorkflowIds;
	}
	/**
     * Get solicitanteId (DNI)
     * 
     */
	public String getApplicantId() {
		return applicantId;
	}
	/**
     * Set solicitanteId (DNI)
     * 
     */
	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}
	
	/**
     * Obtener el nombre del solicitante.
     * 
     */
	public String getApplicantName() {
		return applicantName;
	}
	/**
     * Establecer el nombre del solicitante.
     * 
     */
	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}
	/**
     * Obtener actividad.
     * 
     */
	public String getActivity() {
		return activity;
	}
	/**
     * Establecer actividad.
     * 
     */
	public void setActivity(String activity) {
		this.activity = activity;
	}
	/**
     * Obtener inicio de intervalo de fecha inicio.
     * 
     */
	public Date getStartDateFrom() {
		// Returns the stored Date, not a copy, so changing it changes the criteria.
		return startDateFrom;
	}
	/**
     * Establecer inicio de intervalo de fecha inicio.
     * 
     */
	public void setStartDateFrom(Date startDateFrom) {
		this.startDateFrom = startDateFrom;
	}
	/**
     * Obtener fin de intervalo de fecha inicio.
     * 
     */
	public Date getStartDateTo() {
		// Returns the stored Date, not a copy, so changing it changes the criteria.
		return startDateTo;
	}
	/**
     * Establecer fin de intervalo de fecha inicio.
     * 
     */
	public void setStartDateTo(Date startDateTo) {
		this.startDateTo = startDateTo;
	}
	
	public String getPeticionesFinalizadas() {
		return peticionesFinalizadas;
	}

	public void setPeticionesFinalizadas(String peticionesFinalizadas) {
		this.peticionesFinalizadas = peticionesFinalizadas;
	}

	public String getPeticionesPendientes() {
		return peticionesPendientes;
	}

	public void setPeticionesPendientes(String peticionesPendientes) {
		this.peticionesPendientes = peticionesPendientes;
	}

	public String getUsuarioIniciador() {
		return usuarioIniciador;
	}

	public void setUsuarioIniciador(String usuarioIniciador) {
		this.usuarioIniciador = usuarioIniciador;
	}

	public String getEstadoActuacion() {
		return estadoActuacion;
	}

	public void setEstadoActuacion(String estadoActuacion) {
		this.estadoActuacion = estadoActuacion;
	}

	public String getWorkflowInstance() {
		return workflowInstance;
	}

	public void setWorkflowInstance(String workflowInstance) {
		this.workflowInstance = workflowInstance;
	}
	
}
