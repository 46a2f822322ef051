package es.privivan.managers.workflow.database;

import es.privivan.api.activiti.WorkflowException;
import es.privivan.managers.workflow.common.Filter;

import java.io.Serializable;
import java.util.List;

/**
 * Servicio encargado de las tareas de acceso a base de datos
 * del subsistema de gestión de flujos de trabajo
 *
 */

public interface DatabaseService {

	/**
	 * Stores a new object and returns the identifier assigned to it.
	 */
	Serializable saveObject(Serializable object) throws DatabaseServiceException;

	void updateObject(Serializable object) throws DatabaseServiceException;
	
	Object loadObjectById(Class<?>  objectClass, Serializable id) throws DatabaseServiceException;
	
	/**
	 * With a null filter the implementation returns every stored object of the class.
	 */
	List<?> loadObjectListByFilter(Class<?> objectClass, Filter filter) throws WorkflowException;

	List<?> loadObjectListByFilter(Class<?> objectClass, Filter filter, boolean commonData) throws WorkflowException;


}
