package es.privivan.api.activiti;

/**
 * Checked exception for all workflow and database errors in this API. The numeric codes and their
 * messages are paired by name suffix and are only combined in the (int, String, Throwable)
 * constructor.
 */
public class WorkflowException extends Exception {

	/**
	 * Fixed serialization id. Changing it breaks deserialization of instances serialized with this
	 * value.
	 */
	private static final long serialVersionUID = -3149061868000483789L;
	
	/**
     * Constant for internal errors
     */
    public static final int ERROR_CODE_INCONSISTENTE_DATA = 2;
    /**
     * Code 2 is the only internal code; the other codes fall in the 12xx (workflow) and 20x
     * (database) ranges.
     */
    public static final String ERROR_MESSAGE_INCONSISTENTE_DATA = "Error produced by inconsistent data.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_ACCESS = 1201;
    public static final String ERROR_MESSAGE_WORKFLOW_ACCESS = "Cannot login successfully. ";
 
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_INSTANCE = 1202;
    public static final String ERROR_MESSAGE_WORKFLOW_INSTANCE = "Problems getting a instance of workflow. ";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_ADD_HOOK = 1203;
    public static final String ERROR_MESSAGE_WORKFLOW_ADD_HOOK = "Error adding hook to workflow.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_CREATE = 1204;
    public static final String ERROR_MESSAGE_WORKFLOW_CREATE = "The workflow hasn been created.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_EXISTS = 1205;
    public static final String ERROR_MESSAGE_WORKFLOW_EXISTS = "The workflow already exists. ";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_END_PROCESS = 1206;
    public static final String ERROR_MESSAGE_WORKFLOW_END_PROCESS = "Problems ending process. ";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_DELETE_HOOK = 1207;
    public static final String ERROR_MESSAGE_WORKFLOW_DELETE_HOOK = "Error deleting hook from workflow.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_DELETE = 1208;
    public static final String ERROR_MESSAGE_WORKFLOW_DELETE = "The workflow cannot be deleted. Check your privileges.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_PROPERTIES = 1209;
    public static final String ERROR_MESSAGE_WORKFLOW_PROPERTIES = "Problems with bonita property. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_INIT_ACTIVITY = 1210;
    public static final String ERROR_MESSAGE_WORKFLOW_INIT_ACTIVITY = "Problems initiating a activity. ";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_END_ACTIVITY = 1211;
    public static final String ERROR_MESSAGE_WORKFLOW_END_ACTIVITY = "Problems ending a activity. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_NOT_DEFINED = 1212;
    public static final String ERROR_MESSAGE_WORKFLOW_NOT_DEFINED = "The workflow doesn't exist. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_GET_TASKS = 1213;
    public static final String ERROR_MESSAGE_WORKFLOW_GET_TASKS = "Problems getting pend user task. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_GET_PERFORMER = 1214;
    public static final String ERROR_MESSAGE_WORKFLOW_GET_PERFORMER = "Problems getting performer from activity.";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_SET_PERFORMER = 1215;
    public static final String ERROR_MESSAGE_WORKFLOW_SET_PERFORMER = "Problems to change performer to activity. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_GET_INFO = 1216;
    public static final String ERROR_MESSAGE_WORKFLOW_GET_INFO = "Problems getting info from act/instance.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_GET_INSTANCE = 1217;
    public static final String ERROR_MESSAGE_WORKFLOW_GET_INSTANCE = "Problems getting instances. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_MODIFY_INSTANCE = 1218;
    public static final String ERROR_MESSAGE_WORKFLOW_MODIFY_INSTANCE = "Problems modifying the instance state. ";

    /**    
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_GET_EXECUTOR = 1219;
    public static final String ERROR_MESSAGE_WORKFLOW_GET_EXECUTOR = "Problems getting executor from activity.";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_SET_EXECUTOR = 1220;
    public static final String ERROR_MESSAGE_WORKFLOW_SET_EXECUTOR = "Problems to change executor to activity. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_SET_GROUP_EXECUTOR = 1225;
    /**
     * Code 1225 sits between 1220 and 1221 in declaration order. Codes are not sequential, so new
     * ones must be checked against every value declared here.
     */
    public static final String ERROR_MESSAGE_WORKFLOW_SET_GROUP_EXECUTOR = "Problems to change Group executor to activity. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_ACTIVITIES_ALIVE = 1221;
    public static final String ERROR_MESSAGE_WORKFLOW_ACTIVITIES_ALIVE = "The instance has alive activities";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_HANDLE_USER = 1249;
    /**
     * Code 1249 lies outside the consecutive 1221-1223 run that surrounds it.
     */
    public static final String ERROR_MESSAGE_WORKFLOW_HANDLE_USER = "Error handler users/roles.";
    
    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_GET_INIT_WORKFLOWS = 1222;
    public static final String ERROR_MESSAGE_WORKFLOW_GET_INIT_WORKFLOWS = "Problems getting init workflows for user. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_SET_STATE = 1223;
    public static final String ERROR_MESSAGE_WORKFLOW_SET_STATE = "Problemas al cambiar el estado de la tarea. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_EXP_REL_EXISTE = 1299;
    /**
     * The relation codes count down: 1299 for an existing relation and 1298 for a missing case.
     */
    public static final String ERROR_MESSAGE_WORKFLOW_EXP_REL_EXISTE = "Error ya existe la relacion entre expedientes. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_WORKFLOW_EXP_REL_NO_EXISTE = 1298;
    public static final String ERROR_MESSAGE_WORKFLOW_EXP_REL_NO_EXISTE = "Error uno de los expedientes a relacionar no existe. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_DATABASE_GENERIC = 201;
    /**
     * The database codes 201 to 205 form a separate range from the workflow codes.
     */
    public static final String ERROR_MESSAGE_DATABASE_GENERIC = "Database error. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_DATABASE_NO_DATA_FOUND = 202;
    public static final String ERROR_MESSAGE_DATABASE_NO_DATA_FOUND = "No data found. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_DATABASE_SEARCH_DATA = 203;
    public static final String ERROR_MESSAGE_DATABASE_SEARCH_DATA = "Search data error. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_DATABASE_MODIFYING_DATA = 204;
    public static final String ERROR_MESSAGE_DATABASE_MODIFYING_DATA = "Modify record error. ";

    /**
     * Constant for error code: Debe revisar listado de errores de bonita suite.
     */
    public static final int ERROR_CODE_DATABASE_DUPLICATE_KEY = 205;
    public static final String ERROR_MESSAGE_DATABASE_DUPLICATE_KEY= "Duplicate key. ";


    /**
     * Plain constructors that carry no code. Only the coded constructor below embeds a code in the
     * message.
     */
    public WorkflowException() {
        super();
    }

    public WorkflowException(Throwable e) {
        super(e);
    }

    public WorkflowException(String msg, Throwable e) {
        super(msg, e);
    }

    public WorkflowException(String msg) {
        super(msg);
    }
    
    /**
     * Constructor para capturar excepcion Bonita.
     *
     * @param code código de error bonita.
     * @param messageErr mensaje error Bonita.
     * @param message mensaje.
     */
    public WorkflowException(int code, String messageErr, Throwable message) {
        // Example: code 1212 with ERROR_MESSAGE_WORKFLOW_NOT_DEFINED gives "Code: 1212 Message:
        // The workflow doesn't exist. ". The code is not stored in a field, so it can only be
        // recovered from the message text.
        super("Code: " + code + " Message: " + messageErr, message);
    }

}
