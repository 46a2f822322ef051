package es.privivan.managers.workflow.common;

/**
 * Proper de datos que describe todas las constantes necesarias para trabajar con la lógica del workflow 
 * 
 */
public class WorkflowConstants {
    /**
	 * Para casos de error inesperado
	 */
	public static final short INDETERMINATE_STATE = -1;
	/** 
	 * Estado inicial 
	 */
	public static final short INITIAL_STATE = 0;  
	/** 
	 * Estado Listo 
	 */
	public static final short READY_STATE = 1;  
	/** 
	 * Estado Ejecutando 
	 */
	public static final short EXECUTING_STATE = 6;  
	/** 
	 * Estado Terminado
	 */
	public static final short TERMINATED_STATE = 10;
	
	/**
	 * Indica si el proceso en cuestion ha terminado.
	 */
	public static final short END_PROCESS = 20;
	/**
	 * Indica si la actividad en cuestion ha terminado.
	 */
	public static final short END_ACTIVITY = 21;
	
                 
	/**
	 * Activas
	 */
    public static final short ACTIVE_TASKS = 101;
    /** 
     * Pendientes
     */
    public static final short PENDING_TASKS = 102;
    /**
     * Todas
     */
    public static final short ALL_TASKS = 103;
    /**
     * Tareas gestionadas por otros usuarios del mismo rol.
     */
    public static final short ROLE_TASKS = 104;
    
    /**
     * Constante que indica que una entrada es de tipo expediente
     */
    public static final short EXPEDIENTES = 0;
    /**
     * Constante que indica que una entrada es de tipo tarea
     */
    public static final short ACTUACIONES = 1;
    
    /**
	 * Parámetro que indica el tipo de despliegue (binario o XPDL).
	 */
	public static final String PARAMETER_TYPE = "type";
	/**
	 * Parámetro con el conjunto binario del proceso.
	 */
	public static final String PARAMETER_OBJECT = "object";
	
	/**
	 * Valor del tipo de despliegue cuando se efectua mediante conjunto binario del proceso.
	 */
	public static final short BPAR_DEPLOY_TYPE = 0;
	/**
	 * Valor del tipo de despliegue cuando se efectua mediante el XPDL del proceso.
	 */
	public static final short XPDL_DEPLOY_TYPE = 1;
	
	// CONSTANTES QUE REPRESENTAN CAMPOS IMPRESCINDIBLES DEL WORKFLOW
	
	/** Identificador workflow **/
    public static final String WORKFLOW_ID 				= "workflowId";

    /** Puede contener el valor del identificador del workflow **/
    public static final String PENDING_WORKFLOW_ID 				= "pendingWorkflowId";
    
    /** Versi&oacute;n workflow **/
    public static final String WORKFLOW_VERSION 		= "workflowVersion";
    
    /** Identificador instancia-m&oacute;dulo workflow **/
    public static final String WORKFLOW_INSTANCE 		= "workflowInstance";

    /** Identificador tarea **/
    public static final String ACTIVITY			 		= "activity";
    
    /** Identificador de expediente **/
    public static final String ADMIN_FILE_ID 			= "adminFileId";
    
    /** Expediente explícito **/
    public static final String EXPLICIT_ADMINFILE 		= "explicitAdminFile";
    
    /** ID EXPEDIENTE PADRE, de producirse una relacion con expediente **/
    public static final String EXP_RELACIONADO_PADRE	 = "expRelacionadoPadre";
    
    /** ID EXPEDIENTE HIJOS, de producirse una relación con expediente **/
    public static final String EXP_RELACIONADO_HIJO		 = "expRelacionadoHijo";
    
    /** TIPO EXPEDIENTE RELACIONADO, de producirse una relación con expediente **/
    public static final String EXP_RELACIONADO_TIPO		 = "expRelacionadoTipo";
    
    /** Identificador de actuación **/
    public static final String ACTUACION_ID 			= "actuacionId";
    
    /** fecha inicio tarea **/
    public static final String ADMIN_FILE_STARTDATE 	= "adminFileStartDate";
    
    /** Procedimiento **/
    public static final String CALL 					= "call";
    
    /** Descripción workflow **/
    public static final String WORKFLOW_DESCRIPTION 	= "workflowDescription";
    
    /** Descripción actividad **/
    public static final String ACTIVITY_DESCRIPTION 	= "activityDescription";
    
    /** Alias de la entidad **/
    public static final String ENTITY                  	= "entityAlias";
    
    /** Parámetro de registro **/
    public static final String REGISTRY_PARAMETER      	= "registry";
    
    /** Nombre documento **/
    public static final String DOCUMENT_NAME 			= "documentName";
    /**
     * Shares the "document" prefix with DOCUMENT_NAME but is a separate key.
     */
    public static final String DOCUMENT_VIEW 			= "documentView";  
    
    /** Existe plantilla **/
    public static final String HAS_TEMPLATE 			= "hasTemplate";
    /**
     * This key differs from HAS_TEMPLATE and is the same string as XPDLConstants.HAS_TEMPLATE, so
     * the XPDL name maps onto it.
     */
    public static final String OC25_HAS_TEMPLATE 		= "haspdfAssigned";
    
    /** Contiene anexos **/
    public static final String HAS_ATTACHMENTS 			= "hasAttachments";
    /** Contiene registro **/
    public static final String HAS_RECORD 				= "hasRecord";
    /** Firmado **/
    public static final String SIGNED 					= "signed";
    /** Contiene carpeta de firma **/
    public static final String HAS_SIGNFOLDER	 		= "hasSignFolder";
  
    /** Indica que se necesitara un registro de salida para completar la tarea **/
    public static final String RECORD 					= "record";
    
    /** Rol de la tarea **/
    public static final String ASSIGN_ROLE 				= "assignRole";
    /**
     * Indica quien ha iniciado el workflow.
     */
    public static final String PERFORMER 				= "performer";
    
    /** Indica la primera tarea en un workflow **/
    public static final String INITIAL_ACTIVITY			= "initialActivity";
}
