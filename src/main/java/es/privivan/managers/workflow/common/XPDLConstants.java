package es.privivan.managers.workflow.common;

import java.util.Arrays;
import java.util.List;

/**
 * Proper de datos que describe todas las constante necesarias para trabajar con la lógica del XPDL 
 * 
 */
public class XPDLConstants 
{
    
    /**
     * Any property name starting with this prefix is treated as a decision property by
     * isDecisionProperty.
     */
    public static final String PREFIX_DECISION_PROP = "_DEC_";
    
	// Constantes indicadas en el XPDL para describir el proceso.
    
	/**
	 * Actividad inicial
	 */
    public static final String INITIAL_ACTIVITY="activityIni";
    
    /**
	 * Procedimiento
	 */
    public static final String INITIAL_CALL="callIni";
    
    /**
	 * Fecha Inicial
	 */
    public static final String INITIAL_DATE="dateIni";
    
    /**
	 * Descripción del workflow
	 */
    public static final String WORKFLOW_DESCRIPTION="descWorkflow";
    
    /**
	 * Ejecutor inicial
	 */
    public static final String INITIAL_EXECUTOR="ejecuteIni";
    
    /**
	 * Inicio del workflow
	 */
    public static final String INIT_WORKFLOW="iniWorkflow";
    
    /**
     * Tipo de actuación
     */
    public static final String TIPO_ACTUACION = "tipoActuacion";
    
    /**
	 * Propiedad de decisión de asignación
	 */
    public static final String DEC_ASIGNA="_DEC_asigna";
    
    /**
	 * Código del expediente.
	 */
    public static final String ADMIN_FILE_ID="numExp";
    
    /**
	 * Indica si se genera o no el expediente.
	 */
    public static final String ADMIN_FILE_CODE="generateExp";
    
    /**
     * Lista de propiedades de workflow
     */
    public static final List<String> WORKFLOW_PROPERTIES_NAMES = Arrays.asList(
    		INITIAL_ACTIVITY, 
    		INITIAL_CALL, 
    		INITIAL_DATE,
    		WORKFLOW_DESCRIPTION,
    		INITIAL_EXECUTOR,
    		INIT_WORKFLOW,
    		ADMIN_FILE_ID,
			ADMIN_FILE_CODE,
			TIPO_ACTUACION
    );
    
    /**
     * Propiedad global del departamento a decretar
     */
    public static final String XPDL_GLOBAL_PROPERTY_DPTODECRETAR = "dptoDecretar";
    

	// Constantes indicadas en el XPDL para describir las acciones de una tarea.
    
	/**
	 * Procedimiento
	 */
    public static final String CALL="call";
    
    /**
	 * Nombre del documento
	 */
    public static final String DOCUMENT_NAME="documentName";
    
    /**
	 * Vencimiento
	 */
    public static final String EXPIRATION="expirationTime";
    
    /**
	 * Contiene o no anexos.
	 */
    public static final String HAS_ATTACHMENTS="hasAttachments";
    
    /**
	 * Tiene o no plantilla asignada.
	 */
    public static final String HAS_TEMPLATE="haspdfAssigned";
    
    /**
	 * Lista de campos con las descripciones de los documentos a registrar.
	 */
    public static final String NEEDED_DOCUMENTS= "neededDocumentList";
    
    /**
	 * Documento guardado
	 */
    public static final String SAVED_DOCUMENT = "savedDocument";
    
    /**
	 * ¿Procede firmar?
	 */
    public static final String SIGNED="signed";
    
    /**
	 * Indica el tipo de notificación.
	 */
    public static final String NOTIFICATION_TYPE="tipoNotificacion";
    
    /**
     * Indica si se necesita una carpeta de firma.
     */
    public static final String HAS_SIGNFOLDER = "hasSignFolder";
    
    /**
     * Documento generado
     */
    public static final String GENERATED_DOCUMENT = "generatedDocument";
    
    /**
     * ¿Procede que el formulario de registro se rellene?
     */
    public static final String HAS_RECORD = "hasRecord";
    
    /**
     * Indica si se valida o no el número de objetos obligatorios.
     */
    public static final String VALIDATE_REQUIRED = "validateRequired";
    
    /**
     * Indica la actividad asociada a las condiciones que se definen en la property relatedActivityCondition
     */
    public static final String RELATED_ACTIVITY = "relatedActivity";
    
    /**
     * Lista de condiciones que se evaluan sobre la actividad denominada la property RELATED_ACTIVITY
     */
    public static final String RELATED_ACTIVITY_CONDITION = "relatedActivityCondition";
    
    /**
     * Indica las actividades que quedan obsoletas al finalizar la actividad
     */ 
    public static final String OBSOLETE_TASK = "obsoleteActivity";
    
    /**
     * Indica si se destruye la tarea al vencer el plazo límite
     */ 
    public static final String KILL_EXPIRATION = "killExpirated";
    
    /**
     * Número de dias útiles para el vencimiento de la tarea
     */ 
    public static final String EXPIRATION_DAYS = "expirationDays";
    
    /**
     * Texto de ayuda contextual con información de la tarea
     */ 
    public static final String HELP_TEXT = "helpText";
    
    /**
     * Listed in ACTIVITY_PROPERTIES_NAMES, so isActivityProperty accepts it.
     */
    public static final String PHASE = "phase";
    
	/**
	 * Propiedad de decisión con los departamentos a decretar
	 */
    public static final String DPT0_DECRETAR = PREFIX_DECISION_PROP + "dptoDecretar";
    
    /**
     * Lista de propiedades de actividades
     */
    public static final List<String> ACTIVITY_PROPERTIES_NAMES = Arrays.asList(
    		CALL,
    		DOCUMENT_NAME,
    		EXPIRATION,
    		HAS_ATTACHMENTS,
    		HAS_TEMPLATE,
    		NEEDED_DOCUMENTS,
    		SAVED_DOCUMENT,
    		SIGNED,
    		NOTIFICATION_TYPE,
    		EXPIRATION_DAYS,
    		HELP_TEXT,
    		PHASE
			);
    
    /**
     *  Do DS relacionado con la acuerdo
     */
    public static final String DOCUMENT_NAME_DS = "documentNameDS";
    
    /**
	 * identifica que requiere registro
	 */
	public static final String RECORD = "record";
	
	
	/**
	 * Identificador de usuario que ha iniciado el workflow
	 */
	public static final String INSTANCE_PERFORMER = "_instancePerformer";
	
	/**
	 * Holds the same string as DPT0_DECRETAR, "_DEC_dptoDecretar".
	 */
	public static final String DPT_DECRETAR = PREFIX_DECISION_PROP + "dptoDecretar";
	
    /**
     * Permite identificar si una propiedad es worklow o no
     * @param name
     * @return
     */
    public static boolean isWorkflowProperty(final String name){
    	return WORKFLOW_PROPERTIES_NAMES.contains(name);
    }
    
    /**
     * Permite identificar si una propiedad es actividad o no
     * @param name
     * @return
     */
    public static boolean isActivityProperty(final String name){
    	return ACTIVITY_PROPERTIES_NAMES.contains(name);
    }
    
    /**
     * Permite determinar si una propiedad es de tipo decision
     * @param name
     * @return
     */
    public static boolean isDecisionProperty(final String name){
    	// Matching is a case-sensitive prefix check. A null name throws NullPointerException,
    	// while the two list-based checks return false for null.
    	return name.startsWith(PREFIX_DECISION_PROP);
    }
   
}
