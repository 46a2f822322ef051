package es.privivan.managers.workflow.database;

import es.privivan.api.activiti.WorkflowException;

/**
 * Excepcion de errores en el acceso a 
 * base de datos
 *
 */

public class DatabaseServiceException extends WorkflowException {

	private static final long serialVersionUID = 1L;

	/**
     * @param errorCode
     * @param msg
     * @param ex
     */
    public DatabaseServiceException(int errorCode, String msg, Throwable ex) {
        // Codes used by the database service: 201 general failure, 202 object not found, 205
        // integrity violation.
        super(errorCode, msg, ex);
    }

    /**
     * @param errorCode
     */
    public DatabaseServiceException(int errorCode) {
        super(errorCode, "", null);
    }

}
