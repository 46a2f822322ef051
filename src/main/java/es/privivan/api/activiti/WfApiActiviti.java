/*
 * Adapts the IWfApi workflow interface to an Activiti process engine. Each constructor builds the
 * engine from an activiti.cfg.xml resource or file, and public methods reach the engine through
 * the private service getters. Most operations find an active task by process instance and task
 * definition key, then read or change its form properties, variables, candidate groups or
 * assignee. Some steps skip the engine API and run SQL on the ACT_ tables over a BBDDConnection
 * built from the same configuration path and classpath flag. Task listings join engine tasks with
 * the instance's process variables, keyed by the numExp variable, into WorkflowBean objects, while
 * iniciarTarea opens and finalizarTarea closes Track rows kept through dbService.
 */
package es.privivan.api.activiti;

import es.privivan.managers.workflow.bean.WorkflowBean;
import es.privivan.managers.workflow.bean.WorkflowPropertyBean;
import es.privivan.managers.workflow.common.ActivityProperties;
import es.privivan.managers.workflow.common.Filter;
import es.privivan.managers.workflow.common.ProcessProperties;
import es.privivan.managers.workflow.common.TipoConcordanciaCampo;
import es.privivan.managers.workflow.common.Track;
import es.privivan.managers.workflow.common.TrackId;
import es.privivan.managers.workflow.common.User;
import es.privivan.managers.workflow.common.ValorCampo;
import es.privivan.managers.workflow.common.WorkflowConstants;
import es.privivan.managers.workflow.common.XPDLConstants;
import es.privivan.managers.workflow.database.DatabaseService;
import es.privivan.managers.workflow.database.DatabaseServiceException;
import es.privivan.managers.workflow.database.DatabaseServiceImpl;
import es.privivan.managers.workflow.model.WorkflowId;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.ZipInputStream;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.bpmn.model.FlowElement;
import org.activiti.bpmn.model.FormValue;
import org.activiti.bpmn.model.UserTask;
import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.form.FormProperty;
import org.activiti.engine.form.StartFormData;
import org.activiti.engine.form.TaskFormData;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.history.HistoricProcessInstanceQuery;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricVariableInstance;
import org.activiti.engine.identity.Group;
import org.activiti.engine.impl.identity.Authentication;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.runtime.ProcessInstanceQuery;
import org.activiti.engine.task.IdentityLink;
import org.activiti.engine.task.IdentityLinkType;
import org.activiti.engine.task.NativeTaskQuery;
import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;
import org.apache.cxf.common.util.StringUtils;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.logging.Logger;

/**
 * Clase principal de la API de motores de BPM. Todos los métodos son heredados y utilizados aquí sobre Activiti Engine
 */
@SuppressWarnings("deprecation")
public class WfApiActiviti implements IWfApi {

	/**
	 * logger de la clase.
	 */
	private static Logger logger = Logger.getLogger(WfApiActiviti.class);

	/**
	 * fichero de configuracion del motor activiti.
	 */
	private String configProcessEnginePath = null;

	/**
	 * flag que indica si está el fichero de configuracion de Activiti en el classpath de la aplicacion o no.
	 */
	private boolean configFileInClassPath;

	/**
	 * motor de activiti.
	 */
	private ProcessEngine processEngine = null;

	/**
	 * DatabaseService de la aplicacion.
	 */
	private DatabaseService dbService = null;


	/**
	 * id del usuario que arranco sesion en el motor de Activiti.
	 */
	private String idUsuario = null;


	/**
	 * constructor. el fichero de configuración está en el classpath.
	 * @throws WorkflowException
	 */
	public WfApiActiviti() throws WorkflowException {
		super();
		try {
			logger.info("Iniciamos la construcción del processEngine");
			// The flag and the path are stored because every direct-SQL method later builds a
			// BBDDConnection from these two fields, so they have to describe the same
			// configuration the engine was built from.
			this.configFileInClassPath=true;
			this.configProcessEnginePath="activiti.cfg.xml";
			// createProcessEngineConfigurationFromResource resolves the name on the classpath. Any
			// failure, such as a missing resource or a bad configuration, reaches the catch below
			// and is wrapped in WorkflowException.
			processEngine = ProcessEngineConfiguration.createProcessEngineConfigurationFromResource(this.configProcessEnginePath).buildProcessEngine();
			// The no-argument DatabaseServiceImpl is used here, while the two-path constructor
			// passes an explicit hibernate file. dbService backs the Track reads and writes in
			// iniciarTarea and finalizarTarea.
			dbService = new DatabaseServiceImpl();
		} catch (Exception e) {
			throw new WorkflowException(e);
		}
	}

	/**
	 * constructor. el fichero de configuración no está en el classpath.
	 * @param configProcessEnginePath ruta completa del fichero activiti.cfg.xml
	 * @param configHibernatePath ruta completa del fichero hibernate.cfg.xml
	 * @throws WorkflowException
	 */
	public WfApiActiviti(String configProcessEnginePath, String configHibernatePath) throws WorkflowException {
		try {
			this.configFileInClassPath=false;
			this.configProcessEnginePath = configProcessEnginePath;
			// The path is opened as a plain file, not a classpath resource, so
			// configFileInClassPath is false and later BBDDConnection objects receive the same
			// full path.
			File fileProcessEngine = new File(configProcessEnginePath);
			InputStream isProcessEngine = new FileInputStream(fileProcessEngine);
			processEngine = ProcessEngineConfiguration.createProcessEngineConfigurationFromInputStream(isProcessEngine).buildProcessEngine();
			// The stream is closed only after buildProcessEngine has fully read it. Closing it
			// earlier would leave the configuration parser without input.
			isProcessEngine.close();
			File fileHibernate = new File(configHibernatePath);
			// The hibernate configuration is handed to DatabaseServiceImpl as a File, next to the
			// engine file given as the first argument.
			dbService = new DatabaseServiceImpl(fileHibernate);
		}	catch (Exception e) {
			throw new WorkflowException(e);
		}
	}

	/**
	 * constructor. el fichero de configuración está en el classpath, precedido por el prefijo indicado.
	 * @param bd prefijo del recurso activiti.cfg.xml
	 * @throws WorkflowException
	 */
	public WfApiActiviti(String bd) throws WorkflowException {
		try {
			this.configFileInClassPath=true;
			// The prefix is joined directly to the file name, so bd must contain any separator it
			// needs. For example, bd = "test/" looks up the resource "test/activiti.cfg.xml".
			this.configProcessEnginePath=bd+"activiti.cfg.xml";
			processEngine = ProcessEngineConfiguration.createProcessEngineConfigurationFromResource(this.configProcessEnginePath).buildProcessEngine();
		}	catch (Exception e) {
			throw new WorkflowException(e);
		}
	}

	/**
	 * motor de Activiti.
	 * @return
	 */
	private ProcessEngine getProcessEngine() {
		return processEngine;
	}

	/**
	 * servicio runtime de Activiti.
	 * @return
	 */
	private RuntimeService getRuntimeService() {
		// Each service getter asks the engine again on every call instead of caching the service,
		// so all of them follow whichever engine the constructor built.
		return getProcessEngine().getRuntimeService();
	}

	/**
	 * servicio task de Activiti.
	 * @return
	 */
	private TaskService getTaskService() {
		return getProcessEngine().getTaskService();
	}

	/**
	 * servicio repositorio de Activiti.
	 * @return
	 */
	private RepositoryService getRepositoryService() {
		return getProcessEngine().getRepositoryService();
	}

	/**
	 * servicio formulario de Activiti.
	 * @return
	 */
	private FormService getFormService() {
		return getProcessEngine().getFormService();
	}

	/**
	 * servicio historial de Activiti.
	 * @return
	 */
	private HistoryService getHistoryService() {
		return getProcessEngine().getHistoryService();
	}

	/**
	 * servicio de gestion de Activiti.
	 * @return
	 */
	private ManagementService getManagementService() {
		return getProcessEngine().getManagementService();
	}

	/**
	 * servicio de identidad de Activiti.
	 * @return
	 */
	private IdentityService getIdentityService() {
		return getProcessEngine().getIdentityService();
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#desplegarProceso(java.io.FileInputStream, java.lang.String)
	 */
	@Override
	public void desplegarProceso(FileInputStream fis, String descripcionProceso) {
		// The stream is read as a ZIP archive, so the deployment is built from every resource in
		// the archive, and descripcionProceso becomes the deployment name. No deployment id is
		// returned to the caller.
		getRepositoryService().createDeployment().addZipInputStream(new ZipInputStream(fis)).name(descripcionProceso).deploy();
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#arrancarProceso(java.lang.String)
	 */
	@Override
	public String arrancarProceso(String nombreProceso) {
		// Starts the latest deployed version of the definition with this key and returns the new
		// process instance id. Engine exceptions, such as for an unknown key, propagate unwrapped,
		// unlike in instanciarProceso.
		return getRuntimeService().startProcessInstanceByKey(nombreProceso).getId();
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#instanciarProceso(java.lang.String)
	 */
	@Override
	public String instanciarProceso(String idDefinicionProceso) throws WorkflowException {
		try {
			// The argument is a full process definition id rather than a key, so exactly that
			// deployed version is started, with no initial variables.
			return getRuntimeService().startProcessInstanceById(idDefinicionProceso).getId();
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_INSTANCE,e.getMessage(),e);
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#instanciarProceso(java.lang.String, java.lang.String)
	 */
	@Override
	public String instanciarProceso(String idDefinicionProceso, String version) throws WorkflowException {
		try {
			Map<String, Object> variables = new HashMap<String, Object>();
			// The definition's start form is read first, and its workflow-level properties become
			// the initial process variables. The version argument is only passed through into
			// ProcessProperties, and the definition itself is chosen by idDefinicionProceso alone.
			ProcessProperties properties =  this.getPropiedadesProceso(idDefinicionProceso, version);
			Iterator<String> it =properties.getKeys();
			while (it.hasNext()){
				String key = it.next();
				String value = properties.get(key);
				variables.put(key, value);				
			}
			// Every value copied from the start form is a String, so the new instance's variables
			// are all string-typed.
			return getRuntimeService().startProcessInstanceById(idDefinicionProceso, variables).getId();
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_INSTANCE,e.getMessage(),e);
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#instanciarProcesoConVariables(java.lang.String, java.lang.String, java.util.Map)
	 */
	@Override
	public String instanciarProcesoConVariables(String idDefinicionProceso, String version, Map<String, String> propiedades) throws WorkflowException {
		try {
			Map<String, Object> variables = new HashMap<String, Object>();
			// Builds the same defaults from the start form as instanciarProceso(String, String)
			// before the caller's values are merged.
			ProcessProperties properties =  this.getPropiedadesProceso(idDefinicionProceso, version);
			Iterator<String> it =properties.getKeys();
			while (it.hasNext()){
				String key = it.next();
				String value = properties.get(key);
				variables.put(key, value);				
			}
			// Caller values are added after the start-form defaults, so on a duplicate key putAll
			// keeps the caller's value. For example, a start form with numExp = "0" and
			// propiedades with numExp = "15" start the instance with "15". A null or empty map
			// keeps the defaults.
			if(propiedades!=null&&!propiedades.isEmpty()){
				variables.putAll(propiedades);
			}
			return getRuntimeService().startProcessInstanceById(idDefinicionProceso, variables).getId();
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_INSTANCE,e.getMessage(),e);
		}
	}



	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getProcesoInstancia(java.lang.String)
	 */
	@Override
	public String getProcesoInstancia(String idInstanciaProceso) {
		try {
			// Only running instances are searched. A finished or unknown instance gives an empty
			// list, and null is returned.
			List<ProcessInstance> processInstances =
					getRuntimeService().createProcessInstanceQuery()
					.processInstanceId(idInstanciaProceso)
					.list();
			if(processInstances==null||processInstances.isEmpty()) return null;
			// The instance's process definition id is returned, not the instance id or a display
			// name.
			return processInstances.get(0).getProcessDefinitionId();
		}
		catch (Exception e) {
			// Errors are printed and swallowed, so a null result can mean either no instance or a
			// failed query.
			e.printStackTrace();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getProcesosInicio(java.util.List, boolean)
	 */
	@Override
	public List<WorkflowBean> getProcesosInicio(List<String> idsGrupos, boolean incluirPropiedades) throws WorkflowException {
		List<WorkflowBean> lWorkflowBean = new ArrayList<WorkflowBean>();
		try {
			// Only the latest version of each key that is active (not suspended) is considered, so
			// older versions never appear in the start list.
			List<ProcessDefinition> processesDefinitions = getRepositoryService().createProcessDefinitionQuery().latestVersion().active().list();
			
			HashMap<String, ProcessDefinition> userProcessesDef = new HashMap<String, ProcessDefinition>();
			for (ProcessDefinition processDefinition : processesDefinitions) {
				String processDefinitionId = processDefinition.getId();

				// potentialStarter lists the groups registered as candidate starters of this
				// definition. The definition is kept when any of them matches one of the caller's
				// group ids.
				List<Group> authorizedGroups = getIdentityService().createGroupQuery().potentialStarter(processDefinitionId).list();
				for (Group authorizedGroup : authorizedGroups) {
					for (String group : idsGrupos) {
						if (authorizedGroup.getId().equals(group)) {
							// The containsKey guard stores each definition once, even when the
							// caller belongs to several of its starter groups.
							if (!userProcessesDef.containsKey(processDefinitionId)) {
								userProcessesDef.put(processDefinitionId, processDefinition);
							}
						}
					}
				} 
			}

			// Definitions are visited in HashMap order, so the returned list has no defined
			// ordering.
			Iterator<Entry<String, ProcessDefinition>> it = userProcessesDef.entrySet().iterator();
			while(it.hasNext()) {
				Entry<String, ProcessDefinition> current = it.next();
				String workflow = current.getKey();
				ProcessDefinition processDef = current.getValue();
				String version = String.valueOf(processDef.getVersion());
				logger.info("+Recuperado "+workflow + " - " + version);
				// Each kept definition's start form supplies the bean's values: callIni,
				// activityIni and descWorkflow are looked up as workflow-level properties of that
				// form.
				ProcessProperties pp = this.getPropiedadesProceso(workflow, version);

				String call = pp.get("callIni");
				String activity = pp.get("activityIni");
				String desc = pp.get("descWorkflow");

				WorkflowBean bean = new WorkflowBean();
				bean.setCall(call);
				bean.setWorkflowDescription(desc);
				bean.setWorkflowId(workflow);
				bean.setActivityName(activity);
				bean.setWorkflowVersion(version);
				bean.setProjectProperties(pp);

				// Activity properties are loaded only on request because that step reads the start
				// form a second time. The activity named is the one given by activityIni.
				if (incluirPropiedades) {
					ActivityProperties ap = this.getPropiedadesActividad(workflow, version, activity);
					bean.setActivityProperties(ap);
				}
				lWorkflowBean.add(bean);
			}
			return lWorkflowBean;
		}
		catch (Exception e) {
			// Any failure, even partway through the loop, is printed, and the beans built so far
			// are returned. The caller therefore gets a possibly shorter list instead of an
			// exception.
			e.printStackTrace();
		}
		return lWorkflowBean;
	}

	
	
	
	
	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getProcesoInicioMaxVersion(java.util.List, java.lang.String, boolean)
	 */
	@Override
	public WorkflowBean getProcesoInicioMaxVersion(List<String> idsGrupos, String idProceso, boolean incluirPropiedades) throws WorkflowException {
		try {
			// singleResult gives null when no active definition has this key, and the getId call
			// then throws into the catch, which returns null.
			ProcessDefinition processDefinition = getRepositoryService().createProcessDefinitionQuery().processDefinitionKey(idProceso).latestVersion().active().singleResult();
			String processDefinitionId = processDefinition.getId();

			List<Group> authorizedGroups = getIdentityService().createGroupQuery().potentialStarter(processDefinitionId).list();
			for (Group authorizedGroup : authorizedGroups) {
				for (String group : idsGrupos) {
					// The bean is built and returned on the first group that matches. When none of
					// idsGrupos is a potential starter, the loops end and null is returned.
					if (authorizedGroup.getId().equals(group)) {

						String version = String.valueOf(processDefinition.getVersion());
						logger.info("+Recuperado "+processDefinitionId + " - " + version);
						// As in getProcesosInicio, the start form of this definition id supplies
						// callIni, activityIni and descWorkflow.
						ProcessProperties pp = this.getPropiedadesProceso(processDefinitionId, version);

						String call = pp.get("callIni");
						String activity = pp.get("activityIni");
						String desc = pp.get("descWorkflow");

						WorkflowBean bean = new WorkflowBean();
						bean.setCall(call);
						bean.setWorkflowDescription(desc);
						bean.setWorkflowId(processDefinitionId);
						bean.setActivityName(activity);
						bean.setWorkflowVersion(version);
						bean.setProjectProperties(pp);

						if (incluirPropiedades) {
							ActivityProperties ap = this.getPropiedadesActividad(processDefinitionId, version, activity);
							bean.setActivityProperties(ap);
						}
						return bean;
					}
				}
			} 
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getTareasConUsuarioCandidato(java.lang.String)
	 */
	@Override
	public List<Task> getTareasConUsuarioCandidato(String idUsuario) {
		// Returns tasks that list this user as a candidate, which the user may claim. Tasks
		// already assigned are found through getTareasAsignadasAUsuario instead.
		return getTaskService().createTaskQuery().taskCandidateUser(idUsuario).list();
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getTareasConGrupoCandidato(java.lang.String)
	 */
	@Override
	public List<Task> getTareasConGrupoCandidato(String idGrupo) {
		// Returns tasks with a candidate link to this group id, whether or not someone has claimed
		// them meanwhile.
		return getTaskService().createTaskQuery().taskCandidateGroup(idGrupo).list();
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getTareasAsignadasAUsuario(java.lang.String)
	 */
	@Override
	public List<Task> getTareasAsignadasAUsuario(String idUsuario) {
		// Returns only tasks whose assignee is exactly this user id.
		return getTaskService().createTaskQuery().taskAssignee(idUsuario).list();
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#asignarTareaAUsuario(java.lang.String, java.lang.String)
	 */
	@Override
	public void asignarTareaAUsuario(String idTarea, String idUsuario) {
		// claim makes the engine throw when the task already belongs to a different user. The
		// exception is not caught here.
		getTaskService().claim(idTarea, idUsuario);
	}

	@Override
	public boolean asignarTareaAUsuario(String idInstanciaProceso, String idTarea, String idGrupo, String idUsuario) {
		// ok starts true, so an instance with no active task, or none with the key idTarea,
		// reports success without any change.
		boolean ok = true;
		try {
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			if(tareas!=null&&!tareas.isEmpty()) {
				for(Task tarea : tareas){
					// Tasks are matched by definition key, the node id in the process model, not
					// by runtime task id. The break below limits the work to the first match.
					if(tarea.getTaskDefinitionKey().equals(idTarea)) {
						if(idGrupo!=null) {
							// The links are read before the new group is added, so the cleanup
							// loop only sees groups that were there before. Afterwards idGrupo
							// remains the task's only candidate group.
							List<IdentityLink> identityLinks = getTaskService().getIdentityLinksForTask(tarea.getId());
							try {
								getTaskService().addCandidateGroup(tarea.getId(), idGrupo);
							}
							catch (Exception e) {
								e.printStackTrace();
								ok = false;
							}
							// Old candidate groups are removed only if adding the new one
							// succeeded. A failed add therefore leaves the previous groups
							// untouched.
							if(ok&&identityLinks!=null&&!identityLinks.isEmpty()) {
								for (IdentityLink identityLink : identityLinks) {
									// User links have a null group id and are kept. Only links of
									// type candidate for groups other than idGrupo are removed.
									if(identityLink.getGroupId()!=null&&!identityLink.getGroupId().equals(idGrupo)&&"candidate".equals(identityLink.getType())){
										try {
											getTaskService().deleteCandidateGroup(tarea.getId(), identityLink.getGroupId());
										} catch (Exception e) {
											// A failed removal is logged without changing ok, so
											// the assignment step below still runs.
											logger.error("No se ha podido eliminar la asignacion del grupo '"+identityLink.getGroupId()+"'");
											e.printStackTrace();
										}
									}
								}
							}
						}
						// The assignee is set only if the group step did not fail. setAssignee,
						// unlike claim, replaces any current assignee without checking.
						if(ok) {
							try {
								getTaskService().setAssignee(tarea.getId(), idUsuario);
							}
							catch (Exception e) {
								e.printStackTrace();
								ok = false;
							}
						}
						break;
					}
				}
			}
			return ok;
		}
		catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

	@Override
	public boolean asignarTareaAUsuario(String idInstanciaProceso, String idTarea, String idUsuario) {
		// Passing a null group skips the candidate-group replacement entirely and only sets the
		// assignee.
		return asignarTareaAUsuario(idInstanciaProceso, idTarea, null, idUsuario);
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#asignarRolATarea(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean asignarRolATarea(String idInstanciaProceso, String idTarea,	String rol, String idUsuario) {
		BBDDConnection bbddConn = null;
		try {
			// Only active tasks of the instance are searched, and only the first with the
			// definition key idTarea is changed.
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			if(tareas!=null&&!tareas.isEmpty()) {
				for(Task tarea : tareas){
					if(tarea.getTaskDefinitionKey().equals(idTarea)) {
						String idTareaTmp = tarea.getId();
						List<IdentityLink> identityLinks = getTaskService().getIdentityLinksForTask(idTareaTmp);
						for (IdentityLink identityLink : identityLinks) {
							// Each existing candidate group link is removed by a direct DELETE on
							// act_ru_identitylink, one statement and one new connection per link,
							// instead of through the TaskService.
							if(identityLink.getGroupId()!=null&&!identityLink.getGroupId().equals("")&&identityLink.getType().equals("candidate")){
								bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);
								String queryStr = "DELETE FROM act_ru_identitylink i WHERE i.task_id_ = ? AND i.group_id_ = ? AND i.type_ = ?";
								PreparedStatement stmt = bbddConn.getConnection().prepareStatement(queryStr);
								stmt.setString(1, idTareaTmp);
								stmt.setString(2, identityLink.getGroupId());
								stmt.setString(3, "candidate");
								stmt.executeUpdate();
								bbddConn.getConnection().close();
							}
						}
						// The role is added through the engine after the deletes, so it becomes
						// the task's candidate group.
						getTaskService().addGroupIdentityLink(idTareaTmp, rol, IdentityLinkType.CANDIDATE);
						break;
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any error, whether SQL or engine, is reported as false instead of being thrown.
			return false;
		}

		// true is also returned when no active task has the key idTarea.
		return true;
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedades(java.lang.String)
	 */
	@Override
	public HashMap<String, String> getPropiedades(String idInstanciaProceso) {
		HashMap<String, String> properties = new HashMap<String, String>();
		BBDDConnection bbddConn = null;

		try {
			bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);
			// Reading the history variable table means variables of finished instances are
			// included too. Only the text_ column is taken as the value.
			String queryStr = "select hv.name_, hv.text_ from ACT_HI_VARINST hv where hv.proc_inst_id_ = ?";
			PreparedStatement stmt = bbddConn.getConnection().prepareStatement(queryStr);
			stmt.setString(1, idInstanciaProceso);
			ResultSet result = stmt.executeQuery();

			while(result.next()) {
				String varId = result.getString(1);
				String varValue = result.getString(2);
				// If two history rows share a name, the later one read overwrites the earlier one
				// in the map.
				properties.put(varId, varValue);
			}
			return properties;
		}
		catch (Exception e) {
			// On failure the error is printed, and the map is returned with whatever rows were
			// read, possibly none.
			e.printStackTrace();
		}
		finally {
			// The connection is closed in finally on both paths. An error while closing is
			// ignored, so the result is still returned.
			if(bbddConn != null){
				try {
					bbddConn.getConnection().close();
				} catch (Exception e) {
					//No hacemos nada
				}
			}
		}
		return properties;
	}

	@Override
	public List<String> getInstanciasPorCampoEspecifico(String nombreCampo, List<ValorCampo> posiblesValores, boolean soloInstanciasActivas) {
		List<String> instances = new ArrayList<String>();
		BBDDConnection bbddConn = null;

		try {
			bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);

			String queryStr = "";
			List<String> parametros = new ArrayList<String>();

			// Active-only searches read the runtime variable table. Otherwise the history table is
			// used, which also keeps variables of ended instances.
			if (soloInstanciasActivas) {
				queryStr += "select distinct v.proc_inst_id_ from ACT_RU_VARIABLE v where ";
			}
			else {
				queryStr += "select distinct v.proc_inst_id_ from ACT_HI_VARINST v where ";
			}

			// Each value adds one group "v.name_ = ? and v.text_ <comparison>", joined by "or".
			// Because AND binds tighter than OR in SQL, each name stays paired with its own value.
			// For example, EXACTA "A" and EMPIEZA "B" give "v.name_ = ? and v.text_ = ? or v.name_
			// = ? and v.text_ like ?" with parameters field, "A", field, "B%".
			int contValores = 0;
			for(ValorCampo valorActual :posiblesValores){
				if (contValores > 0) {
					queryStr += "or ";
				}
				queryStr += "v.name_ = ? and v.text_ ";
				// The field name is added once per value because each OR group repeats its own
				// name condition.
				parametros.add(nombreCampo);

				if (TipoConcordanciaCampo.EXACTA.equals(valorActual.getConcordancia())) {
					queryStr += "= ? ";
					// String.valueOf turns a null value into the text "null" for exact matches.
					parametros.add(String.valueOf(valorActual.getValor()));
				} else if (TipoConcordanciaCampo.CONTIENE.equals(valorActual.getConcordancia())) {
					queryStr += "like ? ";
					// CONTIENE puts % on both sides, EMPIEZA appends one and TERMINA prepends one.
					// Any % or _ already inside the value keeps its LIKE meaning.
					parametros.add("%" + valorActual.getValor() + "%");
				} else if (TipoConcordanciaCampo.EMPIEZA.equals(valorActual.getConcordancia())) {
					queryStr += "like ? ";
					parametros.add(valorActual.getValor() + "%");
				} else if (TipoConcordanciaCampo.TERMINA.equals(valorActual.getConcordancia())) {
					queryStr += "like ? ";
					parametros.add("%" + valorActual.getValor());
				}

				contValores++;
			}

			PreparedStatement stmt = bbddConn.getConnection().prepareStatement(queryStr);
			// Parameters are bound in the order they were appended, which is the order of the ?
			// markers in the text, starting at JDBC index 1.
			for (int i = 0; i < parametros.size(); i++) {
				stmt.setString(i + 1, parametros.get(i));
			}
			ResultSet result = stmt.executeQuery();

			// The query's distinct keeps each instance id once, even when several values match the
			// same instance.
			while (result.next()) {
				String instance = result.getString(1);
				instances.add(instance);
			}
			return instances;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(bbddConn != null){
				try {
					bbddConn.getConnection().close();
				} catch (Exception e) {
					//No hacemos nada
				}
			}
		}

		return instances;
	}

	@Override
	public void asignarVariablesInstancia(String idInstanciaProceso, HashMap<String, String> variablesValores) throws WorkflowException {
		try {
			// The query is not limited to active tasks, and only the first task returned is used.
			// Variables set through a task, if new, are created on the process instance by the
			// engine.
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).list();
			if(tareas!=null&&!tareas.isEmpty()){
				// Solo trataremos la primera tarea relacionada con la instancia
				Task tarea = tareas.get(0);

				Iterator<Entry<String, String>> it = variablesValores.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> entry = it.next();
					String nombreVariable = entry.getKey();
					String valor = entry.getValue();
					// Null or empty values are skipped, so this method can add or change variables
					// but never set one to empty.
					if (!StringUtils.isEmpty(valor)) {
						getTaskService().setVariable(tarea.getId(), nombreVariable, valor);
					}
				}
			}
		}
		catch (Exception e) {
			// Errors are wrapped with the original message added to a fixed prefix.
			throw new WorkflowException("Error al intentar fijar variables de instancia. " + e.getMessage(), e);
		}

	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#retrotraer(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String retrotraer(String idUsuario, String idInstanciaProceso, String idTareaNueva) throws WorkflowException {
		BBDDConnection bbddConn = null;
		try {
			// The instance is first checked among running instances. Only if it is gone is the
			// history consulted.
			ProcessInstanceQuery processInstanceQuery = getRuntimeService().createProcessInstanceQuery().processInstanceId(idInstanciaProceso);
			// Si la instancia ya no está activa, se vuelve a arrancar a partir de su definición en el histórico
			if(processInstanceQuery.count()==0){
				HistoricProcessInstanceQuery historicProcessInstanceQuery = this.getHistoryService().createHistoricProcessInstanceQuery().processInstanceId(idInstanciaProceso);
				if(historicProcessInstanceQuery.count()>0){
					HistoricProcessInstance historicProcessInstance = historicProcessInstanceQuery.singleResult();
					String processDefinitionId = historicProcessInstance.getProcessDefinitionId();
					// An ended instance is not resumed. A new instance of the same definition is
					// started, and its id replaces idInstanciaProceso, so the id returned can
					// differ from the one passed in.
					idInstanciaProceso = getRuntimeService().startProcessInstanceById(processDefinitionId).getId();
				}else{
					//No existe la instancia en el historico.
					throw new WorkflowException("No se ha encontrado la instancia del proceso actual ni en el historico de instancias.");

				}
			}
			// From here the engine API is bypassed. The execution row and the task row are
			// rewritten so that the instance appears to be at node idTareaNueva.
			bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);
			// Actualizamos la referencia de la tarea en el nodo 'act_ru_execution'
			String queryStr = "UPDATE act_ru_execution a SET a.act_id_ = ? where a.id_ = ?";
			PreparedStatement stmt = bbddConn.getConnection().prepareStatement(queryStr);
			stmt.setString(1, idTareaNueva);
			stmt.setString(2, idInstanciaProceso);
			stmt.executeUpdate();

			// Recuperamos el identificador de la tarea en curso
			Task task = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).singleResult();
			String idTarea = null;
			String idDefinicionProceso = null;
			if (task != null) {
				idTarea = task.getId();
				idDefinicionProceso = task.getProcessDefinitionId();
			}

			// Obtenemos el nombre de la nueva tarea a la que debemos retrotraer el expediente
			BpmnModel model = getRepositoryService().getBpmnModel(idDefinicionProceso);
			Collection<FlowElement> elements = model.getMainProcess().getFlowElements();
			String nombreTareaNueva = null;
			for (FlowElement element : elements) {
				if (element.getId().equals(idTareaNueva)) {
					nombreTareaNueva = element.getName();
					break;
				}
			}

			// Actualizamos la referencia en la tabla de tareas
			queryStr = "UPDATE act_ru_task a SET a.name_ = ?, a.task_def_key_ = ? where a.id_ = ?";
			stmt = bbddConn.getConnection().prepareStatement(queryStr);
			stmt.setString(1, nombreTareaNueva);
			stmt.setString(2, idTareaNueva);
			stmt.setString(3, idTarea);
			stmt.executeUpdate();
			// Both updates run on the same connection, which is closed after the second one.
			bbddConn.getConnection().close();
			return idInstanciaProceso;
		}
		catch (SQLException e) {
			// On SQL errors the connection is rolled back and closed before the error is rethrown
			// as WorkflowException. Errors during that cleanup are ignored.
			if(bbddConn != null){
				try {
					bbddConn.getConnection().rollback();
					bbddConn.getConnection().close();
				} catch (SQLException e1) {
					//No hacemos nada
				}
			}
			throw new WorkflowException("Error al intentar retrotraer un expediente. " + e.getMessage(), e);
		}
		catch (WorkflowException | RuntimeException e) {
			if(bbddConn != null){
				try {
					bbddConn.getConnection().rollback();
					bbddConn.getConnection().close();
				} catch (SQLException e1) {
					//No hacemos nada
				}
			}
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#recuperarFormularioDeTarea(java.lang.String)
	 */
	@Override
	public List<FormProperty> recuperarFormularioDeTarea(String idTarea) {
		// getTaskFormData makes the engine throw for a task id that does not exist. The exception
		// is not caught here.
		return getFormService().getTaskFormData(idTarea).getFormProperties();
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#guardarFormulario(java.lang.String, java.util.Map)
	 */
	@Override
	public void guardarFormulario(String idTarea, Map<String, String> form) {
		// saveFormData stores the values and leaves the task open. guardarFormularioYDespachar
		// below submits them and completes the task, which moves the process on.
		getFormService().saveFormData(idTarea, form);
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#guardarFormularioYDespachar(java.lang.String, java.util.Map)
	 */
	@Override
	public void guardarFormularioYDespachar(String idTarea, Map<String, String> form) {		
		getFormService().submitTaskFormData(idTarea, form);
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#reasignarGruposCandidatos(java.lang.String, java.lang.String, java.util.List)
	 */
	@Override
	public void reasignarGruposCandidatos(String idUsuario, String idInstanciaProceso, List<String> nuevosGruposCandidatos) throws WorkflowException {
		try {
			// The engine's authenticated user is kept per thread and is not cleared afterwards, so
			// later engine calls on this thread also run as idUsuario.
			Authentication.setAuthenticatedUserId(idUsuario);
			// singleResult expects exactly one task. With none, getId fails on null, and with
			// several the engine throws, so both cases end as WorkflowException.
			String idTareaTmp = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).singleResult().getId();

			List<IdentityLink> identityLinks = getTaskService().getIdentityLinksForTask(idTareaTmp);
			for (IdentityLink identityLink : identityLinks) {
				// Removal here goes through deleteGroupIdentityLink on the TaskService instead of
				// the direct SQL used by setGrupoTarea and asignarRolATarea.
				if(identityLink.getGroupId()!=null&&!identityLink.getGroupId().equals("")&&identityLink.getType().equals("candidate")){
					getTaskService().deleteGroupIdentityLink(idTareaTmp, identityLink.getGroupId(), IdentityLinkType.CANDIDATE);
				}
			}

			// New groups are added only after every old candidate group link has been removed.
			for (String nuevoGrupo : nuevosGruposCandidatos) {
				getTaskService().addGroupIdentityLink(idTareaTmp, nuevoGrupo, IdentityLinkType.CANDIDATE);
			}
		}
		catch (Exception e) {
			// The new exception carries the original message only.
			throw new WorkflowException(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getGrupoTarea(java.lang.String, java.lang.String)
	 */
	@Override
	public String getGrupoTarea(String workflowInstance, String activityName) throws WorkflowException {
		try {
			TaskService taskService =  this.getTaskService();
			if (taskService==null) return null;
			// The start activity is answered from process variables instead of identity links.
			// When activityName equals the activityIni variable, the ejecuteIni variable is
			// returned.
			String activityIni = this.getPropiedadInstancia(workflowInstance, "activityIni");
			if (activityName.equals(activityIni)) {
				return this.getPropiedadInstancia(workflowInstance, "ejecuteIni");
			}

			String taskId = this.getIdTarea(workflowInstance, activityName);
			// An empty string means the instance has no task with that key. Null below means the
			// task exists but has no candidate group link.
			if (taskId==null) return "";
			List<IdentityLink> idLinks = taskService.getIdentityLinksForTask(taskId);

			if (idLinks==null || idLinks.isEmpty())
				return null;

			// The first candidate group link wins. With several candidate groups, which one is
			// returned depends on the order in which the engine lists the links.
			for (IdentityLink identityLink : idLinks) {
				if(identityLink.getGroupId()!=null&&!identityLink.getGroupId().equals("")&&identityLink.getType().equals("candidate")){
					return identityLink.getGroupId();
				}
			}
			return null;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_INFO,e.getMessage(),e);
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadInstancia(java.lang.String, java.lang.String)
	 */
	@Override
	public String getPropiedadInstancia(String idInstanciaProceso, String idPropiedad) throws WorkflowException {
		HashMap<String, String> processVariablesValues = new HashMap<String, String>();

		// A blank property name or a blank instance id returns an empty string without touching
		// the engine. An unknown instance or variable returns null instead.
		if(idPropiedad==null||idPropiedad.trim().equalsIgnoreCase(""))
			return "";
		
		if(idInstanciaProceso==null||idInstanciaProceso.trim().equalsIgnoreCase(""))
			return "";

		try {
			// includeProcessVariables loads the instance's variables in the same query.
			// singleResult is null for an instance that is no longer running.
			ProcessInstance instance =
					getRuntimeService().createProcessInstanceQuery()
					.processInstanceId(idInstanciaProceso)
					.includeProcessVariables()
					.singleResult();

			if (instance != null) {
				Map<String, Object> processVariables = instance.getProcessVariables();
				Iterator<Entry<String, Object>> it = processVariables.entrySet().iterator();

				while (it.hasNext()) {
					Entry<String, Object> entry = it.next();
					String processVarId = entry.getKey();
					// Every variable is cast to String before the names are compared, so any
					// non-string variable in the instance fails the call with WorkflowException.
					String processVarValue = (String) entry.getValue();

					if(processVarId.equalsIgnoreCase(idPropiedad))
						processVariablesValues.put(processVarId, processVarValue);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage(),e);
		}

		return processVariablesValues.get(idPropiedad);
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getIdTarea(java.lang.String, java.lang.String)
	 */
	@Override
	public String getIdTarea(String processInstanceId, String taskName) throws WorkflowException {
		TaskQuery task = null;
		List<Task> listTask = null;
		String taskId = null;
		try {
			// Null arguments return an empty string, while a query that finds no task returns
			// null. getGrupoTarea and finalizarTarea test for null.
			if (processInstanceId==null || taskName==null) return "";
			// taskName is compared with the task definition key, not the display name.
			// excludeSubtasks leaves out tasks created as subtasks of another task.
			task = this.getTaskService().createTaskQuery().taskDefinitionKey(taskName).processInstanceId(processInstanceId).excludeSubtasks();
			if(task==null) throw new WorkflowException("1216 getTaskId");
			listTask = task.list();
			// If several tasks match, for example on parallel branches, the first one listed is
			// used.
			if (listTask.size()>=1) {
				taskId = listTask.get(0).getId();
			}
			return taskId;
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_INFO,e.getMessage(),e);
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadesProceso(java.lang.String, java.lang.String)
	 */
	@Override
	public ProcessProperties getPropiedadesProceso(String idProcessDefinition, String workflowVersion) throws WorkflowException {
		HashMap<String, String> properties = new HashMap<String, String>();
		List<WorkflowPropertyBean> decisionFields = new ArrayList<WorkflowPropertyBean>();
		List<WorkflowPropertyBean> specificFields = new ArrayList<WorkflowPropertyBean>();


		// Recuperamos las propiedades de workflow del proceso
		StartFormData formData = this.getFormService().getStartFormData(idProcessDefinition);
		if(formData!=null){
			List<FormProperty> formProperties = formData.getFormProperties();
			// A first pass collects every id and value, so each property can see the values of all
			// the others and not only those listed before it.
			Map<String, String> formPropertiesValues = new HashMap<String, String>();
			for (FormProperty formProperty : formProperties) {
				formPropertiesValues.put(formProperty.getId(), formProperty.getValue());
			}
			
			// The same conditionsEvaluations map is passed to every property and grows with each
			// one's results. Later properties therefore see the evaluations of earlier ones, and
			// the order of formProperties matters.
			HashMap<String,Boolean> conditionsEvaluations = new HashMap<String,Boolean>();
			for (FormProperty formProperty : formProperties) {
				// Ids that XPDLConstants treats as workflow properties go into the plain map.
				// Every other id becomes a WorkflowPropertyBean.
				if(XPDLConstants.isWorkflowProperty(formProperty.getId())){
					properties.put(formProperty.getId(), formProperty.getValue());
				}else{
					try {
						formProperty.setConditionsEvaluations(conditionsEvaluations);
						formProperty.setFormProperties(formPropertiesValues);
						WorkflowPropertyBean wfProperty = new WorkflowPropertyBean(formProperty.getId(),
								formProperty.getName(),
								formProperty.getDescription(),
								formProperty.getValue(),
								formProperty.isReadable(),
								formProperty.isWritable(),
								formProperty.isRequired(),
								formProperty.isHidden(),
								formProperty.getFormComponent(),
								formProperty.getLength(),
								formProperty.getFormatPattern(),
								formProperty.getComboSource(),
								formProperty.getRelatedFields(),
								formProperty.getDefaultValue(),
								formProperty.isSendValue(),
								formProperty.isUpdateTemplates(),
								formProperty.isMultipleLines(),
								formProperty.getPossibleValues());
						
						conditionsEvaluations.putAll(formProperty.getConditionsEvaluations());
						// The property may hand back a changed values map, which then replaces the
						// shared one for the properties that follow.
						formPropertiesValues = formProperty.getFormProperties();

						// Only inputTable components receive the table layout: maximum rows,
						// column count, headers, column components and column lengths.
						if("inputTable".equals(wfProperty.getFormComponent())){
							wfProperty.setInputTableFields(formProperty.getMaxNumRows(), formProperty.getNumColumns(), formProperty.getColumnsHeaders(), formProperty.getColumnsFormComponents(), formProperty.getColumnsLength());
						}


						// A field is either a decision field or a specific field, never both,
						// since esCampoEspecifico excludes decision ids. Ids classed as activity
						// properties go into neither list.
						if (this.esCampoDecision(formProperty.getId())) {
							decisionFields.add(wfProperty);
						} else if (this.esCampoEspecifico(formProperty.getId())) {
							specificFields.add(wfProperty);
						}
					} catch (Exception e) {
						e.printStackTrace();
						String mensaje = "Error cargando propiedad: iDPropiead: "+formProperty.getId()+", NamePropiedad "+formProperty.getName()+", ValPropiedad: "+formProperty.getValue();
						logger.error(mensaje);
						// One failing property aborts the whole read. The message names that
						// property's id, name and value.
						throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage()+mensaje,e);
					}
				}
			}
		} 

		// ProcessProperties receives the definition id and version as given by the caller,
		// alongside the three collections.
		return new ProcessProperties(idProcessDefinition, workflowVersion, properties, decisionFields, specificFields);
	}
	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadesActividad(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ActivityProperties getPropiedadesActividad(String idProcessDefinition, String workflowVersion,
			String activityName) throws WorkflowException {

		HashMap<String, String> properties = new HashMap<String, String>();
		List<WorkflowPropertyBean> decisionFields = new ArrayList<WorkflowPropertyBean>();
		List<WorkflowPropertyBean> specificFields = new ArrayList<WorkflowPropertyBean>();

		try {
			// Recuperamos las propiedades de actividad del proceso sin instanciar
			StartFormData formData = this.getFormService().getStartFormData(idProcessDefinition);
			if(formData!=null){
				List<FormProperty> formProperties = formData.getFormProperties();
				Map<String, String> formPropertiesValues = new HashMap<String, String>();
				for (FormProperty formProperty : formProperties) {
					formPropertiesValues.put(formProperty.getId(), formProperty.getValue());
				}

				HashMap<String,Boolean> conditionsEvaluations = new HashMap<String,Boolean>();
				for (FormProperty formProperty : formProperties) {
					if(XPDLConstants.isActivityProperty(formProperty.getId())){
						properties.put(formProperty.getId(), formProperty.getValue());
					} else {
						// The shared conditions and values follow the same rule as in
						// getPropiedadesProceso: results of earlier properties are visible to
						// later ones.
						formProperty.setConditionsEvaluations(conditionsEvaluations);
						formProperty.setFormProperties(formPropertiesValues);
						WorkflowPropertyBean wfProperty = new WorkflowPropertyBean(formProperty.getId(),
								formProperty.getName(),
								formProperty.getDescription(),
								formProperty.getValue(),
								formProperty.isReadable(),
								formProperty.isWritable(),
								formProperty.isRequired(),
								formProperty.isHidden(),
								formProperty.getFormComponent(),
								formProperty.getLength(),
								formProperty.getFormatPattern(),
								formProperty.getComboSource(),
								formProperty.getRelatedFields(),
								formProperty.getDefaultValue(),
								formProperty.isSendValue(),
								formProperty.isUpdateTemplates(),
								formProperty.isMultipleLines(),
								formProperty.getPossibleValues());

						conditionsEvaluations.putAll(formProperty.getConditionsEvaluations());
						formPropertiesValues = formProperty.getFormProperties();

						if("inputTable".equals(wfProperty.getFormComponent())){
							wfProperty.setInputTableFields(formProperty.getMaxNumRows(), formProperty.getNumColumns(), formProperty.getColumnsHeaders(), formProperty.getColumnsFormComponents(),formProperty.getColumnsLength());
						}


						if (this.esCampoDecision(formProperty.getId())) {
							decisionFields.add(wfProperty);
						} else if (this.esCampoEspecifico(formProperty.getId())) {
							specificFields.add(wfProperty);
						}
					}
				}
			}
		} catch (Exception e) {
			// The try covers the whole read, so engine errors while fetching the start form are
			// wrapped as well, with the activity name appended.
			e.printStackTrace();
			String mensaje = "Error cargando propiedades de actividad "+activityName;
			logger.error(mensaje);
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage()+mensaje,e);
		}

		return new ActivityProperties(idProcessDefinition, workflowVersion, activityName, properties, decisionFields, specificFields);
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadesWF(java.lang.String, java.lang.String)
	 */
	@Override
	public String getPropiedadesWF(String idProceso, String nombrePropiedad) throws WorkflowException {
		try {
			// Recuperamos las propiedades de workflow del proceso
			StartFormData formData = this.getFormService().getStartFormData(idProceso);
			if(formData!=null){
				List<FormProperty> formProperties = formData.getFormProperties();
				for (FormProperty formProperty : formProperties) {
					// Only workflow-level properties are considered. Ids are trimmed and compared
					// ignoring case, and the first match is returned.
					if(XPDLConstants.isWorkflowProperty(formProperty.getId())&&formProperty.getId().trim().equalsIgnoreCase(nombrePropiedad.trim())){
						return formProperty.getValue();
					}
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure becomes the generic properties error, including a null nombrePropiedad
			// once a workflow property is reached.
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES, WorkflowException.ERROR_MESSAGE_WORKFLOW_PROPERTIES, e);

		}
		// An empty string means no start form, or no workflow property with that name.
		return "";
	}

	@Override
	public void setGrupoTareaUnica(String usuarioId, String idInstanciaProceso, String rol) throws WorkflowException {
		BBDDConnection bbddConn = null;
		try {
			// singleResult expects at most one task in the instance. With none, nothing is
			// changed.
			Task tareaTmp = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).singleResult();
			if(tareaTmp!=null) {
				String idTareaTmp = tareaTmp.getId();
				List<IdentityLink> identityLinks = getTaskService().getIdentityLinksForTask(idTareaTmp);
				for (IdentityLink identityLink : identityLinks) {
					if(identityLink.getGroupId()!=null&&!identityLink.getGroupId().equals("")&&identityLink.getType().equals("candidate")){
						// Each existing candidate group is deleted by direct SQL on its own new
						// connection, before the engine adds rol.
						bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);
						String queryStr = "DELETE FROM act_ru_identitylink i WHERE i.task_id_ = ? AND i.group_id_ = ? AND i.type_ = ?";
						PreparedStatement stmt = bbddConn.getConnection().prepareStatement(queryStr);
						stmt.setString(1, idTareaTmp);
						stmt.setString(2, identityLink.getGroupId());
						stmt.setString(3, "candidate");
						stmt.executeUpdate();
						bbddConn.getConnection().close();
					}
				}
				// The authenticated user is set just before the engine call that adds the new
				// candidate group.
				Authentication.setAuthenticatedUserId(usuarioId);
				getTaskService().addGroupIdentityLink(idTareaTmp, rol, IdentityLinkType.CANDIDATE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_SET_GROUP_EXECUTOR, WorkflowException.ERROR_MESSAGE_WORKFLOW_SET_GROUP_EXECUTOR, e);

		}
	}

	@Override
	public void setPropiedadInstancia(String idInstanciaProceso, String nombreVariable, String valor) throws WorkflowException {
		try {
			// Any task of the instance serves as the entry point, and the engine stores a new
			// variable on the process instance. With no task at all, the value is not stored and
			// no error is raised.
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).list();
			if(tareas!=null&&!tareas.isEmpty()){
				// Unlike setPropiedadesInstancia, a null or empty valor is written as given.
				getTaskService().setVariable(tareas.get(0).getId(), nombreVariable, valor);
			}
		}
		catch (Exception e) {
			logger.error(e);
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES, WorkflowException.ERROR_MESSAGE_WORKFLOW_PROPERTIES, e);
		}

	}

	@Override
	public void setPropiedadesInstancia(String idInstanciaProceso, HashMap<String, String> variablesValores) throws WorkflowException {
		try {
			// Same steps as asignarVariablesInstancia: the first task is used and empty values are
			// skipped. Errors are logged and wrapped with the generic properties error code.
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).list();
			if(tareas!=null&&!tareas.isEmpty()){
				// Solo trataremos la primera tarea relacionada con la instancia
				Task tarea = tareas.get(0);

				Iterator<Entry<String, String>> it = variablesValores.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> entry = it.next();
					String nombreVariable = entry.getKey();
					String valor = entry.getValue();
					if (!StringUtils.isEmpty(valor)) {
						getTaskService().setVariable(tarea.getId(), nombreVariable, valor);
					}
				}
			}
		}
		catch (Exception e) {
			logger.error(e);
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES, WorkflowException.ERROR_MESSAGE_WORKFLOW_PROPERTIES, e);
		}
	}

	@Override
	public List<WorkflowBean> getTareasPorEstado(String instancia, int estado)
			throws WorkflowException {
		// Kept as a second name for getTareas(String, int), with identical results.
		return getTareas(instancia, estado);
	}

	@Override
	public List<WorkflowBean> getTareas(String instancia, int estado)
			throws WorkflowException {

		ArrayList<WorkflowBean> result = new ArrayList<WorkflowBean>();
		List<WorkflowBean> part = null;

		//Se comprueban las tareas activas
		if (estado==WorkflowConstants.ACTIVE_TASKS || estado==WorkflowConstants.ALL_TASKS) { 
			try { 
				// A failure in one part is printed and skipped, so the other part can still
				// contribute its tasks.
				part=getTareasActivas(instancia); 
				if ((part!=null) && (part.size()>=1)) 
					result.addAll(part); } catch (Exception e) {
						e.printStackTrace(); 
					} 
		}
		//Se comprueban las tareas pendientes
		if (estado==WorkflowConstants.PENDING_TASKS || estado==WorkflowConstants.ALL_TASKS) {
			try { 
				// Active tasks have an assignee and pending ones do not, so the two parts never
				// return the same task.
				part=getTareasPendientes(instancia); 
				if ((part!=null) && (part.size()>=1)) 
					result.addAll(part); 
			} catch (Exception e) { 
				e.printStackTrace(); 
			} 
		}

		return result;
	}

	/**
	 * recupera las tareas activas (asignadas) de una instancia
	 * @param idInstanciaProceso identificador de la instancia
	 * @return tareas activas
	 */
	public List<WorkflowBean> getTareasActivas(String idInstanciaProceso) throws WorkflowException {

		ArrayList<WorkflowBean> result = new ArrayList<WorkflowBean>();

		try {
			TaskQuery taskQuery =null;
			// The query is built in its own try. If that fails, tareas stays null and an empty
			// list is returned.
			try {
				taskQuery =this.getTaskService().createTaskQuery()
						.processInstanceId(idInstanciaProceso)
						.active(); 
			} catch(Exception e){
				logger.warn("Excepción obteniendo el usuario asignado.");
				e.printStackTrace();				
			}
			List<Task> tareas = null;
			if (taskQuery!=null)
				tareas = taskQuery.list();			

			if(tareas!=null){
				for (Task tarea : tareas) {
					// Only assigned tasks count as active here. Unassigned ones are left to
					// getTareasPendientes.
					if (tarea.getAssignee() != null){ //Si la tarea está asignada, recupero los datos (Tarea activa)
						// Instance variables and task form data are fetched again for each task,
						// so the cost grows with the number of tasks.
						ProcessProperties prProps = this.getPropiedadesInstancia(tarea.getProcessInstanceId());
						ActivityProperties actProps = this.getPropiedadesTarea(tarea);
						WorkflowBean bean = getInfoWorkflowBean(tarea, prProps,actProps);	    	
						// getInfoWorkflowBean returns null when the instance lacks a usable
						// numExp, so such tasks are left out.
						if (bean!=null) {
							bean.setActivityState(WorkflowConstants.EXECUTING_STATE);
							result.add(bean);
						}
					}
				}
			}

			return result;
		}
		catch (Exception e) {
			// Any failure, including one inside getInfoWorkflowBean, discards the partial list and
			// is reported as a task-listing error.
			throw  new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_TASKS,e.getMessage(),e);
		}
	}

	/**
	 * @return the idUsuario
	 */
	public String getIdUsuario() {
		return idUsuario;
	}

	/**
	 * @param idUsuario the idUsuario to set
	 */
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadesTarea(java.lang.String, java.lang.String)
	 */
	@Override
	public ActivityProperties getPropiedadesTarea(String workflowInstance,	String activityName) throws WorkflowException {

		HashMap<String, String> properties = new HashMap<String, String>();
		List<WorkflowPropertyBean> decisionFields = new ArrayList<WorkflowPropertyBean>();
		List<WorkflowPropertyBean> specificFields = new ArrayList<WorkflowPropertyBean>();

		try {
			// Recuperamos las propiedades de la tarea con numero de instancia workflowInstance
			if(activityName==null || activityName.trim().equals("")){
				String processDefinitionId = null;
				// The definition id is taken from the first finished task of the instance. If no
				// task has finished, processDefinitionId stays null.
				List<HistoricTaskInstance> tareas =	this.getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(workflowInstance).finished().list();

				if(tareas!=null&&!tareas.isEmpty()){
				// Solo tratamos una tarea relacionada con la instancia

					HistoricTaskInstance tarea = tareas.get(0);
					processDefinitionId = tarea.getProcessDefinitionId();
				}

				Map<String, HistoricVariableInstance> decisionFieldsMap = new HashMap<String, HistoricVariableInstance>();
				Map<String, HistoricVariableInstance> specificFieldsMap = new HashMap<String, HistoricVariableInstance>();

				List<HistoricVariableInstance> historicVariables = this.getHistoryService().createHistoricVariableInstanceQuery().processInstanceId(workflowInstance).list();
				for (HistoricVariableInstance historicVar : historicVariables) {
					// Every historic variable goes into the plain map, cast to String. A variable
					// of another type makes the whole call fail with the generic properties error.
					properties.put(historicVar.getVariableName(), (String)historicVar.getValue());
					// Only decision and specific variables are kept for the model pass. All other
					// variables end up only in the plain map.
					if(this.esCampoDecision(historicVar.getVariableName())){
						decisionFieldsMap.put(historicVar.getVariableName(), historicVar);
					} else if (this.esCampoEspecifico(historicVar.getVariableName())) {
						specificFieldsMap.put(historicVar.getVariableName(), historicVar);
					}
				}

				//Recuperamos los campos de decisión y específicos a partir de los formularios de las tareas de usuario del modelo
				if(!decisionFieldsMap.isEmpty() || !specificFieldsMap.isEmpty()) {					
					BpmnModel model = getRepositoryService().getBpmnModel(processDefinitionId);
					// Only the first process of the model, and only its top-level flow elements,
					// are scanned for user task forms.
					Collection<FlowElement> flowElements = model.getProcesses().get(0).getFlowElements();

					// The outer loop is labelled so the scan can stop as soon as every kept
					// variable has found its form property.
					L1: for (FlowElement flowElement : flowElements) {
						if (flowElement instanceof UserTask) {
							List<org.activiti.bpmn.model.FormProperty> formProperties =	((UserTask) flowElement).getFormProperties();
							for (org.activiti.bpmn.model.FormProperty formProperty : formProperties) {
								HistoricVariableInstance historicVar = null;
								boolean isDecisionField = false;
								boolean isSpecificField = false;
								// A variable takes the first user task form property with the same
								// id. Its entry is then removed, so later tasks declaring that id
								// are ignored.
								if (decisionFieldsMap.containsKey(formProperty.getId())) {
									isDecisionField = true;
									historicVar = decisionFieldsMap.get(formProperty.getId());
								} else if (specificFieldsMap.containsKey(formProperty.getId())) {
									isSpecificField = true;
									historicVar = specificFieldsMap.get(formProperty.getId());
								}
								if (historicVar != null) {
									List<FormValue> varProperties = formProperty.getFormValues();
									Map<String, String> varPropertiesMap = new HashMap<String, String>();
									Map<String, String> possibleValuesMap = new LinkedHashMap<String, String>();
									for (FormValue varProp : varProperties) {
										// Form values whose id starts with _PAR_ hold the
										// property's settings. The rest are its possible values,
										// kept in declaration order by the LinkedHashMap.
										if (varProp.getId().startsWith("_PAR_")) {
											varPropertiesMap.put(varProp.getId(), varProp.getName());
										} else {
											possibleValuesMap.put(varProp.getId(), varProp.getName());
										}
									}

									// Missing settings default to false for the flags and -1 for
									// the length. The value used is the historic one, not the form
									// default.
									WorkflowPropertyBean wfProperty =
											new WorkflowPropertyBean(formProperty.getId(),
												formProperty.getName(),
												varPropertiesMap.get("_PAR_description"),
												(String)historicVar.getValue(),
												formProperty.isReadable(),
												formProperty.isWriteable(),
												formProperty.isRequired(),
												varPropertiesMap.get("_PAR_isHidden")!=null?Boolean.parseBoolean(varPropertiesMap.get("_PAR_isHidden")):false, 
												varPropertiesMap.get("_PAR_formComponent"),
												varPropertiesMap.get("_PAR_length")!=null?Integer.parseInt(varPropertiesMap.get("_PAR_length")):-1,
												varPropertiesMap.get("_PAR_formatPattern"),
												varPropertiesMap.get("_PAR_comboSource"),
												varPropertiesMap.get("_PAR_relatedFields"),
												varPropertiesMap.get("_PAR_defaultValue"),
												varPropertiesMap.get("_PAR_sendValue")!=null?Boolean.parseBoolean(varPropertiesMap.get("_PAR_sendValue")):false,
												varPropertiesMap.get("_PAR_updateTemplates")!=null?Boolean.parseBoolean(varPropertiesMap.get("_PAR_updateTemplates")):false,
												varPropertiesMap.get("_PAR_multipleLines")!=null?Boolean.parseBoolean(varPropertiesMap.get("_PAR_multipleLines")):false,
												possibleValuesMap);

									if (isDecisionField) {
										decisionFields.add(wfProperty);
										decisionFieldsMap.remove(formProperty.getId());
									} else if (isSpecificField) {
										specificFields.add(wfProperty);
										specificFieldsMap.remove(formProperty.getId());
									}
									// Once both maps are empty, no further form property can
									// match, so the whole scan stops.
									if(decisionFieldsMap.isEmpty() && specificFieldsMap.isEmpty()) {
										break L1;
									}
								}
							}
							if(decisionFieldsMap.isEmpty() && specificFieldsMap.isEmpty()) {
								break L1;
							}
						}
					}
				}
			}
			else {
				// With an activity name, the first active task with that definition key supplies
				// live form data. If no task matches, every collection stays empty.
				List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(workflowInstance).active().list();
				if(tareas!=null&&!tareas.isEmpty()){
					for (Task tarea : tareas) {
						if(tarea.getTaskDefinitionKey() != null && tarea.getTaskDefinitionKey().equals(activityName)) {
							// Reading the live form gives values resolved for this running task
							// rather than the start-form defaults.
							TaskFormData taskFormData = this.getFormService().getTaskFormData(tarea.getId());

							List<FormProperty> formProperties = taskFormData.getFormProperties();
							Map<String, String> formPropertiesValues = new HashMap<String, String>();
							for (FormProperty formProperty : formProperties) {
								formPropertiesValues.put(formProperty.getId(), formProperty.getValue());
							}

							HashMap<String,Boolean> conditionsEvaluations = new HashMap<String,Boolean>();
							for (FormProperty formProperty : formProperties) {
								try {
									// In this branch every property, whatever its kind, also goes
									// into the plain map.
									properties.put(formProperty.getId(), formProperty.getValue());
									formProperty.setConditionsEvaluations(conditionsEvaluations);
									formProperty.setFormProperties(formPropertiesValues);
									WorkflowPropertyBean wfProperty = formProperty2WFPropertyBean(formProperty);
									// As in the start-form readers, condition results and the
									// possibly updated values map carry over to the next property.
									conditionsEvaluations.putAll(formProperty.getConditionsEvaluations());
									formPropertiesValues = formProperty.getFormProperties();

									if (this.esCampoDecision(formProperty.getId())) {
										decisionFields.add(wfProperty);
									} else if (this.esCampoEspecifico(formProperty.getId())) {
										specificFields.add(wfProperty);
									}
								} catch (Exception e) {
									e.printStackTrace();
									String mensaje = "Error cargando propiedad: iDPropiead: "+formProperty.getId()+", NamePropiedad "+formProperty.getName()+", ValPropiedad: "+formProperty.getValue();
									logger.error(mensaje);
									throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage()+mensaje,e);
								}
							}
							// Only the first task with the key is read, even if more match.
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES, WorkflowException.ERROR_MESSAGE_WORKFLOW_PROPERTIES, e);

		}
		// This ActivityProperties constructor receives the instance id and activity name, where
		// getPropiedadesActividad passes a definition id and version.
		return new ActivityProperties(workflowInstance, activityName, properties, decisionFields, specificFields);
	}

	/**
	 * Copies a form property into a WorkflowPropertyBean field by field and adds the table layout
	 * for inputTable components. Only the live-task branch of getPropiedadesTarea calls it.
	 */
	private WorkflowPropertyBean formProperty2WFPropertyBean(
			FormProperty formProperty) throws Exception {
		WorkflowPropertyBean wfProperty = new WorkflowPropertyBean(formProperty.getId(),
				formProperty.getName(),
				formProperty.getDescription(),
				formProperty.getValue(),
				formProperty.isReadable(),
				formProperty.isWritable(),
				formProperty.isRequired(),
				formProperty.isHidden(),
				formProperty.getFormComponent(),
				formProperty.getLength(),
				formProperty.getFormatPattern(),
				formProperty.getComboSource(),
				formProperty.getRelatedFields(),
				formProperty.getDefaultValue(),
				formProperty.isSendValue(),
				formProperty.isUpdateTemplates(),
				formProperty.isMultipleLines(),
				formProperty.getPossibleValues());

		if("inputTable".equals(wfProperty.getFormComponent())){
			wfProperty.setInputTableFields(formProperty.getMaxNumRows(), formProperty.getNumColumns(), formProperty.getColumnsHeaders(), formProperty.getColumnsFormComponents(), formProperty.getColumnsLength());
		}
		return wfProperty;
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadesInstancia(java.lang.String)
	 */
	@Override
	public ProcessProperties getPropiedadesInstancia(String idInstanciaProceso) throws WorkflowException {
		HashMap<String, String> processVariablesValues = new HashMap<String, String>();
		try {
			// Uses the same query as getPropiedadInstancia but keeps every variable. An instance
			// that is no longer running gives an empty map rather than an error.
			ProcessInstance instance =
					getRuntimeService().createProcessInstanceQuery()
					.processInstanceId(idInstanciaProceso)
					.includeProcessVariables()
					.singleResult();

			if (instance != null) {
				Map<String, Object> processVariables = instance.getProcessVariables();
				Iterator<Entry<String, Object>> it = processVariables.entrySet().iterator();

				while (it.hasNext()) {
					Entry<String, Object> entry = it.next();
					String processVarId = entry.getKey();
					// The String cast means any non-string variable fails the whole call with the
					// generic properties error.
					String processVarValue = (String) entry.getValue();
					processVariablesValues.put(processVarId, processVarValue);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES, WorkflowException.ERROR_MESSAGE_WORKFLOW_PROPERTIES, e);
		}
		// No decision or specific fields are filled for instances, so both are passed as null.
		return new ProcessProperties(idInstanciaProceso, processVariablesValues, null, null);
	}



	/**
	 * Recuperamos las propiedades de la tarea actual ademas de las generales y las especificas de la instancia
	 * @param tarea Tarea de la que se recupera la información asociada
	 * @return información de la tarea
	 */
	private ActivityProperties getPropiedadesTarea(Task tarea) throws WorkflowException {
		HashMap<String, String> properties = new HashMap<String, String>();
		List<WorkflowPropertyBean> decisionFields = new ArrayList<WorkflowPropertyBean>();
		List<WorkflowPropertyBean> specificFields = new ArrayList<WorkflowPropertyBean>();
		try {
			if(tarea != null) {

				// getTaskFormData makes the engine throw for a task that no longer exists, and
				// that error is wrapped below.
				TaskFormData taskFormData = this.getFormService().getTaskFormData(tarea.getId());

				List<FormProperty> formProperties = taskFormData.getFormProperties();
				HashMap<String,Boolean> conditionsEvaluations = new HashMap<String,Boolean>();
				// Unlike the public variant, no shared values map is passed to the properties.
				// Only condition evaluations carry over from one property to the next.
				for (FormProperty formProperty : formProperties) {
					properties.put(formProperty.getId(), formProperty.getValue());
					formProperty.setConditionsEvaluations(conditionsEvaluations);
					WorkflowPropertyBean wfProperty = new WorkflowPropertyBean(formProperty.getId(),
							formProperty.getName(),
							formProperty.getDescription(),
							formProperty.getValue(),
							formProperty.isReadable(),
							formProperty.isWritable(),
							formProperty.isRequired(),
							formProperty.isHidden(),
							formProperty.getFormComponent(),
							formProperty.getLength(),
							formProperty.getFormatPattern(),
							formProperty.getComboSource(),
							formProperty.getRelatedFields(),
							formProperty.getDefaultValue(),
							formProperty.isSendValue(),
							formProperty.isUpdateTemplates(),
							formProperty.isMultipleLines(),
							formProperty.getPossibleValues());

					conditionsEvaluations.putAll(formProperty.getConditionsEvaluations());

					if("inputTable".equals(wfProperty.getFormComponent())){
						wfProperty.setInputTableFields(formProperty.getMaxNumRows(), formProperty.getNumColumns(), formProperty.getColumnsHeaders(), formProperty.getColumnsFormComponents(), formProperty.getColumnsLength());
					}

					if (this.esCampoDecision(formProperty.getId())) {
						decisionFields.add(wfProperty);
					} else if (this.esCampoEspecifico(formProperty.getId())) {
						specificFields.add(wfProperty);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES, WorkflowException.ERROR_MESSAGE_WORKFLOW_PROPERTIES, e);
		}

		// The task id fills the slot where the public variant puts the activity name.
		return new ActivityProperties(tarea.getProcessInstanceId(), tarea.getId(), properties, decisionFields, specificFields);
	}


	/**
	 * Recupera toda la información necesaria para las tareas, tanto de la instancia del proceso actual, como de
	 * las tareas pendientes y activas de dicha instancia.
	 * @param tarea tarea de la que se quiere recuperar información
	 * @param prProperties propiedades generales de la instancia del proceso actual
	 * @param actProperties propiedades asociadas a la tarea en cuestión
	 * @return información de la tarea
	 * @throws WorkflowException
	 */
	private WorkflowBean getInfoWorkflowBean(Task tarea, ProcessProperties prProperties, ActivityProperties actProperties)
			throws WorkflowException {

		WorkflowBean bean = null;		

		// A bean is built only when the instance has a numExp variable that is neither empty nor
		// "0". Otherwise null is returned, and callers drop the task.
		if ((prProperties!=null) && !StringUtils.isEmpty(prProperties.get("numExp")) && !"0".equals(prProperties.get("numExp"))) {
			try {
				bean = new WorkflowBean();

				String adminFileId = "";
				String descWorkflow = "";
				String iniWorkflow = "";
				String dateIni = "";
				Date creationDate = null;
				String workflowName = "";
				String workflowVersion = "";	    	

				if(tarea!=null){
					creationDate = tarea.getCreateTime();
					// workflowName is the process definition id returned by getNombreProceso, and
					// it fills both the label and the id of the bean.
					workflowName = this.getNombreProceso(tarea.getProcessInstanceId());
					workflowVersion = this.getVersionProceso(tarea.getProcessInstanceId());
					bean.setActivityName(tarea.getTaskDefinitionKey());
					bean.setActivityDescription(tarea.getName());
				}

				String call = "";
				// The role is the task's first candidate group, or the ejecuteIni variable for the
				// start activity, as getGrupoTarea decides.
				String role = getGrupoTarea(tarea.getProcessInstanceId(), tarea.getTaskDefinitionKey());

				if (actProperties!=null) {
					// call comes from the task's own form properties here, while the two-argument
					// variant takes callIni from the process variables.
					call = actProperties.get("call");
				}
				if(prProperties!=null){
					adminFileId = prProperties.get("numExp");
					descWorkflow = prProperties.get("descWorkflow");
					dateIni = prProperties.get("dateIni");
					iniWorkflow = prProperties.get("iniWorkflow");
				}

				bean.setRole(role);
				bean.setAdminFileId(adminFileId);
				bean.setCall(call);
				bean.setWorkflowInitialUser(iniWorkflow);
				bean.setInitialDate(dateIni);
				bean.setWorkflowLabel(workflowName);
				bean.setWorkflowId(workflowName);
				bean.setWorkflowVersion(workflowVersion);
				bean.setWorkflowDescription(descWorkflow);
				bean.setCreationDate(creationDate);
			}
			catch (Exception e) {
				e.printStackTrace();
				// Failures while looking up names, versions or the group are reported with the
				// generic get-info error.
				throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_INFO, WorkflowException.ERROR_MESSAGE_WORKFLOW_GET_INFO, e);
			}
		}
		return bean;
	}


	/**
	 * identifica un campo de decisión a partir de su id.
	 * @param fieldId identificador del formulario
	 * @return true si es un campo de decisión, false en otro caso
	 */
	private boolean esCampoDecision(String fieldId) {
		// Decision ids are recognised entirely by XPDLConstants. This wrapper only gives the test
		// a local name.
		return XPDLConstants.isDecisionProperty(fieldId);
	}

	/**
	 * identifica un campo específico a partir de su id.
	 * @param fieldId identificador del campo
	 * @return true si es un campo específico, false en otro caso
	 */
	private boolean esCampoEspecifico(String fieldId) {
		// A field is specific when it is neither decision, activity nor workflow property. For
		// example, an id that XPDLConstants puts in none of those groups lands in specificFields.
		return !XPDLConstants.isDecisionProperty(fieldId) && !XPDLConstants.isActivityProperty(fieldId) && !XPDLConstants.isWorkflowProperty(fieldId);
	}



	/**
	 * Recupero el nombre del proceso a partir del identificador de la instancia
	 * @param idInstanciaProceso identificador de la instancia
	 * @return nombre del proceso
	 * @throws WorkflowException
	 */
	private String getNombreProceso(String idInstanciaProceso) throws WorkflowException {
		try {
			// Only running instances resolve, so an ended instance gives null.
			ProcessInstance instance = getRuntimeService().createProcessInstanceQuery().processInstanceId(idInstanciaProceso).singleResult();
			if(instance==null) return null;
			String idProcessDefinition = instance.getProcessDefinitionId();
			ProcessDefinition processDefinition = getRepositoryService().getProcessDefinition(idProcessDefinition);

			// The definition is fetched and its id returned, so the name is the same definition id
			// the instance already carries; getProcessDefinition throws if that id no longer
			// exists.
			return processDefinition.getId();
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_INFO,WorkflowException.ERROR_MESSAGE_WORKFLOW_GET_INFO, e);
		}
	}

	/**
	 * recupera la version del proceso.
	 * @param idInstanciaProceso
	 * @return
	 * @throws WorkflowException
	 */
	private String getVersionProceso(String idInstanciaProceso) throws WorkflowException {
		try {
			ProcessInstance instance = getRuntimeService().createProcessInstanceQuery().processInstanceId(idInstanciaProceso).singleResult();
			if(instance==null) return null;
			String idProcessDefinition = instance.getProcessDefinitionId();
			ProcessDefinition processDefinition = getRepositoryService().getProcessDefinition(idProcessDefinition);
			
			// The integer version becomes a string, for example 3 becomes "3".
			return processDefinition.getVersion()+"";
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_INFO,WorkflowException.ERROR_MESSAGE_WORKFLOW_GET_INFO, e);
		}
	}



	/** Recupera la información necesaria para las tareas pendientes de una instancia.
	 * @throws WorkflowException 
	 * @see es.privivan.api.activiti.IWfApi#getTareasPendientes(java.lang.String)
	 */
	@Override
	public List<WorkflowBean> getTareasPendientes(String idInstanciaProceso) throws WorkflowException {

		ArrayList<WorkflowBean> result = new ArrayList<WorkflowBean>();

		try {
			// taskUnassigned selects tasks with no assignee, and they are reported in READY_STATE.
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).taskUnassigned().list();
			if(tareas!=null){
				for (Task tarea : tareas) {
					ProcessProperties prProperties = null;
					ActivityProperties actProperties = null;

					if(tarea!=null) {
						try {
							// Each lookup failure is only logged, and the bean is still attempted.
							// Without process properties, getInfoWorkflowBean returns null, so the
							// task is dropped.
							actProperties = this.getPropiedadesTarea(tarea);
						}
						catch (Exception e) {
							logger.warn("Warning: getTareasPendientes.getPropiedadesTarea" + e.getMessage());
						}
						try {
							// The instance's variables are read again for every task, even though
							// all of them belong to the same instance.
							prProperties = this.getPropiedadesInstancia(idInstanciaProceso);
						}
						catch (Exception e) {
							logger.warn("Warning: getTareasPendientes.getPropiedadesInstancia" + e.getMessage());
						}
					}
					WorkflowBean bean = getInfoWorkflowBean(tarea, prProperties, actProperties);
					if (bean!=null) {
						bean.setActivityState(WorkflowConstants.READY_STATE);
						result.add(bean);
					}
				}
			}
			return result;
		}
		catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_TASKS,WorkflowException.ERROR_MESSAGE_WORKFLOW_GET_TASKS, e);
		}
	}



	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#finalizarTarea(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void finalizarTarea(String user, String workflowInstance, String activityName, String activityRole, String activityUser, String pendingActivityRole, String pendingActivityUser) throws WorkflowException {

		String admFileId = null;
		String wfName = null;
		String wfVersion = null;
		String roleId = null;

		// Si no se indica rol, se toma el grupo que ya tiene asignado la tarea
		try {
			// An explicit role replaces the task's candidate groups. Otherwise the current group
			// is read, so roleId is known when handling the pending tasks below.
			if(activityRole!=null){
				this.setGrupoTarea(user, workflowInstance, activityName, activityRole);
				roleId = activityRole;
			} else {
				roleId = this.getGrupoTarea(workflowInstance, activityName);
			}

			if(activityUser!=null){
				// An explicit user claims the task before it is completed. claim fails if another
				// user already holds it.
				this.asignarTarea(activityUser, workflowInstance, activityName);		
			}

			// numExp, the definition id and the version are read before completion, because once
			// the last task ends the instance is gone and these lookups return null.
			admFileId = getPropiedadInstancia(workflowInstance, "numExp");
			wfName = getNombreProceso(workflowInstance);
			wfVersion = getVersionProceso(workflowInstance);

			// A related activity, if declared, is processed and possibly completed before this
			// activity completes.
			this.procesarActividadRelacionada(user, workflowInstance, activityName);

			// The result is 0 when no task had the key, END_ACTIVITY after a normal completion, or
			// END_PROCESS once the instance has ended.
			int endActivityState = finalizarTarea(user, workflowInstance, activityName);

			// Se cierra el Track abierto de la actividad finalizada
			if(endActivityState!=0) {
				// The open Track of this activity is closed by setting its end date. getTrackById
				// ignores the iteration, so whichever open Track matches the other four key fields
				// is closed.
				Track track = getTrackById(new TrackId(activityName, wfName, wfVersion, admFileId, Integer.valueOf(0)));
				if(track!=null) {
					track.setEndDate(new Date());
					dbService.updateObject(track);
				}
			}

			// While the process continues, the tasks now waiting unassigned receive a group and a
			// user.
			if(endActivityState!=WorkflowConstants.END_PROCESS) {
				//Habría más tareas asociadas con esta instancia
				List<WorkflowBean> pendingTaskList = getTareasPendientes(workflowInstance);
				for (WorkflowBean wBean: pendingTaskList){
					String current = wBean.getActivityName();
					// Only pending tasks whose current group equals "dpt" are regrouped: to
					// pendingActivityRole if given, otherwise to the roleId of the finished task.
					if ("dpt".equals(wBean.getRole())) {
						if(pendingActivityRole!=null){
							this.setGrupoTarea(user, workflowInstance, current, pendingActivityRole);
						}else if(!StringUtils.isEmpty(roleId)){
							this.setGrupoTarea(user, workflowInstance, current, roleId);
						}
					}
					// Every pending task is claimed for pendingActivityUser. With a null user,
					// asignarTarea skips setting the authenticated user but still calls claim with
					// null.
					this.asignarTarea(pendingActivityUser, workflowInstance, current);
				}
			}
		} catch (Exception e) {
			logger.fatal("Capturada excepcion: "+e.getMessage());
			logger.fatal("Imposible recuperacion frente al error en finishTask");
			e.printStackTrace();
			// Every failure becomes the inconsistent-data error. Steps already done, such as the
			// completion itself, are not reverted.
			throw new WorkflowException(WorkflowException.ERROR_CODE_INCONSISTENTE_DATA,WorkflowException.ERROR_MESSAGE_INCONSISTENTE_DATA, e);
		}
	}
	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#setGrupoTarea(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void setGrupoTarea(String usuario, String idInstanciaProceso, String idTarea, String rol) throws WorkflowException {
		BBDDConnection bbddConn = null;
		try {
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			if(tareas!=null&&!tareas.isEmpty()){
				for (Task tareaTmp : tareas){
					// Only the first active task with the definition key idTarea is changed,
					// because of the break below.
					if(!tareaTmp.getTaskDefinitionKey().equals(idTarea)) continue;
					String idTareaTmp = tareaTmp.getId();

					List<IdentityLink> identityLinks = getTaskService().getIdentityLinksForTask(idTareaTmp);
					for (IdentityLink identityLink : identityLinks) {
						if(identityLink.getGroupId()!=null&&!identityLink.getGroupId().equals("")&&identityLink.getType().equals("candidate")){
							// Existing candidate groups are deleted by direct SQL, one new
							// connection per link, before the engine adds rol as a candidate
							// group.
							bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);
							String queryStr = "DELETE FROM act_ru_identitylink i WHERE i.task_id_ = ? AND i.group_id_ = ? AND i.type_ = ?";
							PreparedStatement stmt = bbddConn.getConnection().prepareStatement(queryStr);
							stmt.setString(1, idTareaTmp);
							stmt.setString(2, identityLink.getGroupId());
							stmt.setString(3, "candidate");
							stmt.executeUpdate();
							bbddConn.getConnection().close();
						}
					}
					// The authenticated user is set just before the engine call, so the new link
					// is added while usuario is the authenticated user on this thread.
					Authentication.setAuthenticatedUserId(usuario);
					getTaskService().addGroupIdentityLink(idTareaTmp, rol, IdentityLinkType.CANDIDATE);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_SET_EXECUTOR,e.getMessage(),e);
		} 
	}


	/**
	 * recupera el objeto de base de datos correspondiente a la clave primaria pk.
	 * @param pk clave primaria pk
	 * @return Track
	 */
	private Track getTrackById(TrackId pk) {
		Track result = null;

		Filter filter = new Filter();

		// Only open Tracks match, since endDate must be null. The four key fields are compared
		// with like, so a % or _ in a value acts as a wildcard. The iteration is not filtered.
		filter.addCondition(Restrictions.isNull("endDate"));
		filter.addCondition(Restrictions.like("id.administrativeFileId", pk.getAdministrativeFileId()));
		filter.addCondition(Restrictions.like("id.wfId", pk.getWfId()));
		filter.addCondition(Restrictions.like("id.wfVersion", pk.getWfVersion()));
		filter.addCondition(Restrictions.like("id.activity", pk.getActivity()));

		try {
			// With several open Tracks, the first one returned is used. Errors are logged and give
			// null.
			List<Track> list = (List<Track>) dbService.loadObjectListByFilter(Track.class, filter);
			if((list!=null)&&(!list.isEmpty()))
				result = list.get(0);
		} catch (Exception e) {
			logger.error("Error recuperando el track solicitado: "+e.getMessage());
		}

		return result;
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#asignarTarea(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void asignarTarea(String usuario, String idInstanciaProceso, String idTarea) throws WorkflowException {

		try {
			// A null user leaves whatever authenticated user was already set on the thread.
			if(usuario!=null)
				Authentication.setAuthenticatedUserId(usuario);

			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			if(tareas!=null&&!tareas.isEmpty()){
				for (Task tarea : tareas){
					if(!tarea.getTaskDefinitionKey().equals(idTarea)) continue;
					// Only the first active task with the key is claimed, because of the break
					// below.
					getTaskService().claim(tarea.getId(), usuario);
					break;
				}
			}
		}catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_SET_EXECUTOR,e.getMessage(),e);
		}
	}



	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#finalizarTarea(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public int finalizarTarea(String user, String idInstanciaProceso, String tareaKeyValue) throws WorkflowException {
		// The authenticated user is set before anything else, so it stays set even if the method
		// returns early or fails.
		Authentication.setAuthenticatedUserId(user);
		int result = WorkflowConstants.END_ACTIVITY;
		try {
			String idTask = getIdTarea(idInstanciaProceso, tareaKeyValue);
			// 0 is returned when no task with that key exists, and the caller then skips closing a
			// Track.
			if (idTask==null) return 0;
			// complete runs the engine forward to the next wait states within this call. If that
			// ends the process, the runtime instance disappears.
			getTaskService().complete(idTask);
			// Si la instancia ya no existe, el proceso ha terminado
			if(getRuntimeService().createProcessInstanceQuery().processInstanceId(idInstanciaProceso).count()==0) {
				result = WorkflowConstants.END_PROCESS;
			}
		}catch (Exception e) {
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_END_ACTIVITY,e.getMessage(),e);
		}
		return result;
	}


	/**
	 * realiza los procesos relacionados con la propiedad 'relatedActivity'
	 * @param user id de usuario
	 * @param instance id de instancia
	 * @param activityName nombre de la actividad
	 * @throws WorkflowException
	 */
	private void procesarActividadRelacionada(String user, String instance,	String activityName) throws WorkflowException {
		String relatedActivity = null;

		// Comprobamos si existe la propiedad 'relatedActivity' asociada a la actividad
		try {
			// relatedActivity is read from the finishing task's form. Any failure is treated as
			// having no related activity.
			relatedActivity = getPropiedadTarea(instance, activityName, "relatedActivity");
		} catch (Exception e) {
			// Es posible que no hubiera 'relatedActivity'
			logger.debug("No pudo recuperarse la actividad relatada. Proseguimos");
		}

		// Without a relatedActivity value nothing happens. Otherwise the related activity's state
		// decides: an indeterminate state is only logged, and any other state may get the
		// condition variable set and, unless already terminated, the related activity completed.
		if( (relatedActivity!=null) && !relatedActivity.equals("") ) {
			// Tenemos la actividad relacionada con 'activityName'.
			short state = getEstadoTarea(instance, relatedActivity);

			// Tenemos que comprobar el estado de la actividad.
			if(state != WorkflowConstants.INDETERMINATE_STATE){

				// Recuperamos el nombre de la variable asociada con la propiedad 'relatedActivityCondition'.
				String condition = "";
				try {
					// relatedActivityCondition names a variable of the related activity. A read
					// failure leaves condition as an empty string, so no variable is set.
					condition = getPropiedadTarea(instance, activityName, "relatedActivityCondition");
				}
				catch (Exception e) {
					// Es posible que no hubiera 'relatedActivityCondition'
					logger.error("Error recuperando RELATED_ACTIVITY_CONDITION: "+e.getMessage());
					logger.error("   |--- Consideramos vacio su valor");
				}

				// Si hubiera 'relatedActivityCondition' asociada con la actividad, su valor se cambia a TRUE para que cuando se ejecute esta
				// el flujo de tareas continúe por esta otra.
				if((condition!=null) && !condition.equals("") && !condition.equals("true")) {
					// A condition already equal to "true" is not written again. Otherwise the
					// named variable is set to "true" on the related activity before it is
					// completed.
					try {
						// Pasamos el valor de la variable a true
						setPropiedadTarea(instance, relatedActivity, condition, "true");
					}
					catch (Exception e) {
						logger.error("Error estableciendo valor a la actividad relacionada");
						logger.error(" | --- message: "		+ e.getMessage());
						logger.error(" | --- instance: "		+ instance);
						logger.error(" | --- activity: "		+ activityName);
						logger.error(" | --- relatedActivity: " + relatedActivity);
						logger.error(" | --- condition: "		+ condition);
						logger.error(" | --- state: "			+ state);
					}
				}

				// Si la actividad relacionada no ha finalizado, la finalizamos
				if( state != WorkflowConstants.TERMINATED_STATE ){
					// Failures setting the variable or completing the related activity are logged
					// and ignored, so the main activity still completes.
					try {
						// The three-argument finalizarTarea only completes the engine task. It
						// does not touch Tracks.
						finalizarTarea(user, instance, relatedActivity);
					}
					catch (Exception e) {
						logger.error("Error finalizando la actividad relacionada");
						logger.error(" | --- message: "		+ e.getMessage());
						logger.error(" | --- instance: "		+ instance);
						logger.error(" | --- activity: "		+ activityName);
						logger.error(" | --- relatedActivity: " + relatedActivity);
						logger.error(" | --- condition: "		+ condition);
						logger.error(" | --- state: "			+ state);
					}
				}
			}
			else{
				logger.error("No ha podido determinarse el estado de la actividad relacionada");
				logger.error(" | --- instance: "		+ instance);
				logger.error(" | --- activity: "		+ activityName);
				logger.error(" | --- relatedActivity: " + relatedActivity);
			}
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getPropiedadTarea(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String getPropiedadTarea(String idInstanciaProceso, String idTarea, String property) throws WorkflowException {
		// A blank activity or property name returns an empty string without querying the engine.
		if(idTarea==null||idTarea.trim().equals("")||property==null||property.trim().equals(""))
			return "";

		try {
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			if(tareas!=null&&!tareas.isEmpty()){
				for (Task tarea : tareas){
					if(!tarea.getTaskDefinitionKey().equals(idTarea)) continue;

					TaskFormData taskFormData = this.getFormService().getTaskFormData(tarea.getId());
					List<FormProperty> formProperties = taskFormData.getFormProperties();
					for (FormProperty formProperty : formProperties) {
						// Ids are trimmed and compared with property ignoring case. Only the first
						// active task with the key is inspected, because of the break below.
						if(formProperty==null||formProperty.getId()==null||!formProperty.getId().trim().equalsIgnoreCase(property)){
							continue;
						}

						return formProperty.getValue();
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage(),e);
		}

		// An empty string means no matching active task or no such form property.
		return "";
	}

	/**
	 * recupera el estado de la actividad (idTarea) de la instancia (idInstanciaProceso).
	 * @param idInstanciaProceso id de la instancia.
	 * @param idTarea - id de la tarea - nombre de la actividad
	 * @return 6 si la actividad está asignada, 1 si está sin asignar, 10 si ya se encuentra finalizada
	 * en el histórico y -1 si no se encuentra.
	 * @throws WorkflowException
	 */
	@Override
	public short getEstadoTarea(String idInstanciaProceso, String idTarea) throws WorkflowException {
		// INDETERMINATE_STATE remains only when the task is neither active nor found in history.
		short result = WorkflowConstants.INDETERMINATE_STATE;
		try {
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			boolean found = false;
			if(tareas!=null && !tareas.isEmpty()){
				// The loop does not break, so with several active tasks of the same key the last
				// one decides the state.
				for (Task tarea : tareas){
					if(tarea.getTaskDefinitionKey().equals(idTarea)) {
						found = true;
						// A blank assignee counts as unassigned, the same as a null one.
						if(tarea.getAssignee()!=null&&!tarea.getAssignee().trim().equals("")) {
							result = WorkflowConstants.EXECUTING_STATE;
						}
						else { 
							result = WorkflowConstants.READY_STATE;
						}
					}
				}
			}
			// History is checked only when no active task matched. A key found there is reported
			// as TERMINATED_STATE, since it ran before and is no longer active.
			if(!found) {
				// Comprobamos en el histórico por si la tarea ya está cerrada
				if(getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(idInstanciaProceso).taskDefinitionKey(idTarea).count()>0)
					return WorkflowConstants.TERMINATED_STATE;
			}
		} catch (Exception e) {
			// Any engine failure is reported as WorkflowException instead of a state value.
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_INFO,e.getMessage(),e);
		}
		return result;
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#setPropiedadesTarea(java.lang.String, java.lang.String, java.util.HashMap)
	 */
	@Override
	public void setPropiedadesTarea(String idInstanciaProceso, String actividad, HashMap<String, String> variablesValores) throws WorkflowException {
		try {
			Map<String, String> valoresFormulario = new HashMap<String, String>();

			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			Task tarea = null;
			if(tareas!=null&&!tareas.isEmpty()){
				for (Task tareaTmp : tareas){
					if(!tareaTmp.getTaskDefinitionKey().equals(actividad)) continue;
					tarea = tareaTmp;

					// Each entry is routed by whether the task form declares a property with that
					// id. Form values are collected for one saveFormData call, and the others
					// become task variables at once.
					List<FormProperty> variables = getFormService().getTaskFormData(tarea.getId()).getFormProperties();

					Iterator<Entry<String, String>> it = variablesValores.entrySet().iterator();
					while (it.hasNext()) {
						Entry<String, String> entry = it.next();
						String nombreVariable = entry.getKey();
						String valor = entry.getValue();
						boolean encontrada = false;
						if(variables != null){
							for (FormProperty variable : variables) {
								if(variable.getId().equals(nombreVariable)) {
									encontrada = true;
									valoresFormulario.put(variable.getId(), valor);
									break;
								}
							}
						}
						if(!encontrada) {
							// Values outside the form are written as variables before the form
							// values are saved. Null or empty values are written as given.
							getTaskService().setVariable(tarea.getId(), nombreVariable, valor);
						}
					}
					break;
				}
			}
			//Si las variables pertenecen al formulario de la tarea
			if(!valoresFormulario.isEmpty()) {
				// valoresFormulario can only be non-empty when a task matched, so tarea is set
				// whenever this runs.
				getFormService().saveFormData(tarea.getId(), valoresFormulario);
			}

		} catch (Exception e) {
			logger.error(e);
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage(),e);
		}
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#setPropiedadTarea(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void setPropiedadTarea(String idInstanciaProceso, String actividad, String nombreVariable, String valor) throws WorkflowException {
		try {
			Map<String, String> valoresFormulario = new HashMap<String, String>();
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			Task tarea = null;
			if(tareas!=null&&!tareas.isEmpty()){
				for (Task tareaTmp : tareas){
					if(!tareaTmp.getTaskDefinitionKey().equals(actividad)) continue;
					tarea = tareaTmp;
					// Only the first active task with the key is checked for a form property with
					// exactly this id.
					List<FormProperty> variables = getFormService().getTaskFormData(tarea.getId()).getFormProperties();
					if(variables != null) {
						for (FormProperty variable : variables) {
							if(variable.getId().equals(nombreVariable)) {
								valoresFormulario.put(variable.getId(), valor);
								break;
							}
						}
					}
					break;
				}
			}

			// A name that is not a form field of the task, or no matching task at all, falls back
			// to setPropiedadInstancia, which writes through the instance's first task.
			if(!valoresFormulario.isEmpty()) {
				getFormService().saveFormData(tarea.getId(), valoresFormulario);
			} else {
				setPropiedadInstancia( idInstanciaProceso, nombreVariable, valor);
			}
		} catch (Exception e) {
			logger.error(e);
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_PROPERTIES,e.getMessage(),e);
		}

	}



	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getNombreTarea(java.lang.String, java.lang.String)
	 */
	@Override
	public String getNombreTarea(String idInstanciaProceso, String idTarea) throws WorkflowException {
		try {
			List<Task> tareas = getTaskService().createTaskQuery().processInstanceId(idInstanciaProceso).active().list();
			if(tareas!=null&&!tareas.isEmpty()){
				// With a key, that same key is returned if some active task has it, and null
				// otherwise. With a blank key, the key of the first active task is returned.
				if(idTarea!=null&&!"".equals(idTarea.trim())) {
					for (Task tarea : tareas){
						if(!tarea.getTaskDefinitionKey().equals(idTarea)) continue;
						return tarea.getTaskDefinitionKey();
					}
				} else {
					return tareas.get(0).getTaskDefinitionKey();
				}
			} 
			// null also covers an instance with no active task.
			return null;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_GET_TASKS,e.getMessage(),e);
		}
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#iniciarTarea(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void iniciarTarea(String user, String workflowInstance, String activityName) throws WorkflowException {
		String admFileId=null;
		String wfName=null;
		String wfVersion=null;
		String roleName=null;

		try {
			// All lookups run first. Any failure stops the method before any Track is read or
			// written.
			admFileId = getPropiedadInstancia(workflowInstance, "numExp");
			wfName = this.getNombreProceso(workflowInstance);
			wfVersion = this.getVersionProceso(workflowInstance);
			roleName = getGrupoTarea(workflowInstance, activityName);
		}
		catch (Exception e) {
			logger.error("Capturada excepcion: "+e.getMessage());
			throw new WorkflowException(1,e.getMessage(),e);
		}

		Track track = null;

		//Condición para que no se salven en bd los identificadores vacios
		if(admFileId!=null && !admFileId.equals("0")){
			// Comprobamos si la tarea ya existe en ese expediente
			TrackId trackId = new TrackId(activityName, wfName, wfVersion, admFileId, Integer.valueOf(0));

			// An open Track for the same activity, workflow, version and numExp means the activity
			// was started earlier and has not been finished.
			track = getTrackById(trackId);
			if (track != null) {
				// Comprobamos si el usuario puede lanzarla. En otro caso, lanzamos una excepcion
				try {
					// A restart is allowed only while the activity is still among the instance's
					// unassigned tasks. Otherwise it is treated as taken by another user.
					List<WorkflowBean> pendientes = getTareasPendientes(workflowInstance);
					//Si esta en la lista es que puede ejecutarla
					boolean contains = false;
					for (WorkflowBean bean: pendientes) {
						if (bean.getActivityName().equals(activityName)) {
							contains = true;
							break;
						}
					}
					if(!contains)
					{
						logger.error("Actividad lanzada por otro usuario");
						throw new WorkflowException(WorkflowException.ERROR_MESSAGE_WORKFLOW_INIT_ACTIVITY);
					}

					// The existing open Track is reused: its start date and owner are refreshed
					// and its end date cleared.
					track.setId(trackId);
					track.setStartDate(new Date());
					track.setEndDate(null);
					track.setOwner(user);
					dbService.updateObject(track);

				} catch (DatabaseServiceException de) {
					logger.error("Capturada excepcion: "+de.getMessage());
					throw new WorkflowException(de.getMessage());
				}
			}
			else {
				// With no open Track, a new one is saved. actualizarIteracion first raises the
				// key's iteration past the highest stored one. For example, stored iterations 0
				// and 1 give the new Track iteration 2.
				try {
					// Obtenemos el número de iteraciones en la que se encuentra la actividad.
					// Este valor irá incrementándose a medida que se repite la tarea.
					actualizarIteracion(trackId);

					// Marcamos la nueva actividad como arrancada. Tendra un
					// id incremental respecto a su anterior similar
					track = new Track(trackId, user, new Date(), null, roleName);
					// roleName is the group that getGrupoTarea reported before the Track was
					// created.
					dbService.saveObject(track);
				} catch (DatabaseServiceException de) {
					logger.error("Capturada excepcion: "+de.getMessage());
					throw new WorkflowException(de.getMessage());
				}
			}
		}

	}


	/**
	 * actualiza la iteración del trackId asociado con la actividad.
	 * @param pk clave primaria del track
	 * @throws WorkflowException
	 */
	private void actualizarIteracion(TrackId pk) throws WorkflowException {
		Filter filter = new Filter();

		// Every Track of the key is loaded, open or closed, highest iteration first, since this
		// filter has no end-date condition.
		filter.addCondition(Restrictions.like("id.administrativeFileId", pk.getAdministrativeFileId()));
		filter.addCondition(Restrictions.like("id.wfId", pk.getWfId()));
		filter.addCondition(Restrictions.like("id.wfVersion", pk.getWfVersion()));
		filter.addCondition(Restrictions.like("id.activity", pk.getActivity()));
		filter.addOrder(Order.desc("id.iteration"));
		List<Track> list = (List<Track>) dbService.loadObjectListByFilter(Track.class, filter);
		// With no stored Track, pk keeps the iteration it was built with, which iniciarTarea sets
		// to 0.
		if ((list!=null) && (!list.isEmpty())) {
			// Si ya existe, obtenemos el ultimo valor del contador e incrementamos su valor
			pk.setIteration(list.get(0).getId().getIteration()+1);
		}

	}

	/**
	 * Obtenemos las propiedades de todas las instancias de la lista de identificadores de instancia
	 * @param listaIdInstancias lista de ids de instancia
	 * @return mapa id de instancia: ProcessProperties
	 * @throws WorkflowException
	 */
	private Map<String, ProcessProperties> getPropiedadesInstancias(List<String> listaIdInstancias) throws WorkflowException {
		Map<String, ProcessProperties> instancesProperties = null;
		// Null or empty input returns null, not an empty map.
		if ((listaIdInstancias!=null) && !listaIdInstancias.isEmpty()) {

			// Se consulta en bloques de 1000 elementos
			int numListas = 1;
			// Ids are queried in chunks of at most 1000 to bound the IN list. For example, 2500
			// ids give numListas = (2499 / 1000) + 1 = 3, with slices 0–1000, 1000–2000 and
			// 2000–2500.
			int maxElems = 1000;
			if(listaIdInstancias.size()>maxElems) {
				numListas = ((listaIdInstancias.size()-1) / maxElems)+1;
			}

			BBDDConnection bbddConn = null;

			instancesProperties = new HashMap<String, ProcessProperties>();
			int cont = 1;

			while(cont <= numListas){

				try {
					int fromIndex = (cont-1)*maxElems;
					// The last chunk ends at the list size, so the remainder after the full chunks
					// is included.
					int toIndex = cont==numListas?listaIdInstancias.size():(cont*maxElems);
					List<String> listaIdInstActual = listaIdInstancias.subList(fromIndex, toIndex);

					bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);

					// Only runtime variables are read, so ended instances get no entry in the map.
					String sqlString = "SELECT V.PROC_INST_ID_, V.NAME_, V.TEXT_ FROM ACT_RU_VARIABLE V WHERE V.PROC_INST_ID_ IN(";

					for (int i = 0; i < listaIdInstActual.size(); i++) {
						sqlString += "?,";
					}

					// The trailing comma of the generated "?," list is removed before the
					// parenthesis closes. A chunk is never empty, so at least one marker remains.
					sqlString = sqlString.substring(0, sqlString.length()-1);
					sqlString += ")";

					PreparedStatement preStatement = bbddConn.getConnection().prepareStatement(sqlString); 
					for (int i = 0; i < listaIdInstActual.size(); i++) {
						preStatement.setString(i + 1, listaIdInstActual.get(i));
					}

					ResultSet result = preStatement.executeQuery();

					while(result.next()) {
						String instance = result.getString(1);
						String varId = result.getString(2);
						String varValue = result.getString(3);
						HashMap<String,String> varsInstance = null;
						ProcessProperties processProperties = null;
						// Rows are grouped per instance. The first row creates a ProcessProperties
						// around a new map, and later rows add to that same map through
						// getProperties.
						if(!instancesProperties.containsKey(instance)){
							varsInstance = new HashMap<String,String>();
							processProperties = new ProcessProperties(instance, varsInstance, null, null);
						} else {
							processProperties = instancesProperties.get(instance);
							varsInstance = processProperties.getProperties();
						}
						varsInstance.put(varId, varValue);
						instancesProperties.put(instance, processProperties);
					}

					// Each chunk uses its own connection, closed after its rows are read.
					bbddConn.getConnection().close();
				}
				catch (Exception e) {
					e.printStackTrace();
					throw new WorkflowException(e.getMessage());
				}
				cont++;
			}
			return instancesProperties;
		} else {
			return instancesProperties;
		}
	}


	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#getTareas(int, int, es.privivan.managers.workflow.common.User, java.lang.String, java.util.List, java.util.Map, java.lang.String, java.lang.String)
	 */
	@Override
	public List<WorkflowBean> getTareas(int tipo, int estado, User usuario, String rol,	List<WorkflowId> listaIdProcesos, Map<String, WorkflowBean> infoTareas, String ejecutor, String actividad) throws WorkflowException {
		// usuario must not be null, and its id becomes the authenticated user on this thread.
		Authentication.setAuthenticatedUserId(usuario.getId());

		List<String> listaRoles = new ArrayList<String>();


		// A given role narrows the group filter to that single role. Otherwise all of the user's
		// role names are used.
		if (rol!=null) {
			// Se reemplaza la lista de roles del usuario por el rol pasado a la función (limitamos las actividades a las de ese rol)
			listaRoles.add(rol);
		} else {
			// Se obtiene la lista de roles del usuario
			listaRoles = usuario.getRoleNames();
		}

		// Máximo de elementos en la cláusula IN
		int maxElems = 1000;

		ArrayList<WorkflowBean> result = new ArrayList<WorkflowBean>();

		try{
			// The SQL is for the engine's native task query. The task table name comes from the
			// ManagementService, and #{name} markers are bound by name through parameter() below.
			String sqlString = "SELECT * FROM "+getManagementService().getTableName(Task.class) + " T, ACT_RU_IDENTITYLINK I ";

			// The variable table is joined only when the numExp filter is used, meaning 1 to 1000
			// entries in infoTareas. Larger maps are filtered in memory after the query.
			if(infoTareas!=null&&!infoTareas.isEmpty()&&infoTareas.size()<=maxElems){
				// Si el número de expedientes de la lista es muy grande se obvia este paso. Se validarán a posteriori
				sqlString = sqlString + ", ACT_RU_VARIABLE V ";
			}

			sqlString = sqlString + "WHERE "
					+" I.TASK_ID_ = T.ID_ "
					+"AND I.GROUP_ID_ IN (";

			// One named marker per role, rolId0, rolId1 and so on, matched by the same index in
			// the binding loop below.
			for(int i=0;i<listaRoles.size();i++){
				sqlString = sqlString+"#{rolId"+i+"},";
			}

			sqlString = sqlString.substring(0, sqlString.length()-1);
			sqlString += ")";

			if(listaIdProcesos!=null&&listaIdProcesos.size()>0){
				sqlString = sqlString+" AND T.PROC_DEF_ID_ IN (";

				for(int i=0;i<listaIdProcesos.size();i++){
					sqlString = sqlString+"#{procId"+i+"},";
				}

				sqlString = sqlString.substring(0, sqlString.length()-1);
				sqlString = sqlString+")";
			}

			if(infoTareas!=null&&!infoTareas.isEmpty()&&infoTareas.size()<=maxElems){
				// The infoTareas keys are the numExp values searched for, reached through each
				// instance's numExp variable row.
				sqlString = sqlString+" AND T.PROC_INST_ID_ = V.PROC_INST_ID_ AND V.NAME_ = 'numExp' AND V.TEXT_ IN (";

				int i=0;
				// The keys are iterated twice, once to write markers and once to bind them. Both
				// passes count from 0 in map order, so id0 always gets the first key.
				Iterator<Entry<String, WorkflowBean>> it = infoTareas.entrySet().iterator();
				while (it.hasNext()){
					it.next();
					sqlString = sqlString+"#{id"+i+"},";
					i++;
				}

				sqlString = sqlString.substring(0, sqlString.length()-1);
				sqlString = sqlString+")";
			}

			if(ejecutor!=null&&!ejecutor.equals("")){
				sqlString = sqlString+" AND T.ASSIGNEE_ = #{tramitador}";
			}

			if(actividad!=null&&!actividad.equals("")){
				// The activity filter is a case-insensitive contains on the task description. For
				// example, "rev" becomes %REV% and is matched against UPPER(DESCRIPTION_).
				sqlString = sqlString+" AND UPPER(T.DESCRIPTION_) LIKE #{actividad}";
			}

			// estado 0 keeps assigned tasks, 1 keeps unassigned tasks, and any other value keeps
			// both.
			if(estado==0) {
				sqlString = sqlString+" AND T.ASSIGNEE_ IS NOT NULL";
			}
			else if(estado==1) {
				sqlString = sqlString+" AND T.ASSIGNEE_ IS NULL";
			}

			NativeTaskQuery ntq = getTaskService().createNativeTaskQuery().sql(sqlString);

			for(int i=0;i<listaRoles.size();i++){
				ntq.parameter("rolId"+i, listaRoles.get(i));
			}

			if(listaIdProcesos!=null&&listaIdProcesos.size()>0){
				for(int i=0;i<listaIdProcesos.size();i++){
					ntq.parameter("procId"+i, listaIdProcesos.get(i).getId());
				}
			}

			if(infoTareas!=null&&!infoTareas.isEmpty()&&infoTareas.size()<=maxElems){
				int i=0;
				Iterator<Entry<String, WorkflowBean>> it = infoTareas.entrySet().iterator();
				while (it.hasNext()){
					Entry<String, WorkflowBean> entry = it.next();
					ntq.parameter("id"+i, entry.getKey());
					i++;
				}
			}

			if(ejecutor!=null&&!ejecutor.equals("")){
				ntq.parameter("tramitador", ejecutor);
			}

			if(actividad!=null&&!actividad.equals("")){
				ntq.parameter("actividad", "%"+actividad.toUpperCase()+"%");
			}

			List<Task> tareas = ntq.list();

			List<String> listaIdInstancias = new ArrayList<String>();
			for (Task tarea : tareas) {
				listaIdInstancias.add(tarea.getProcessInstanceId());
			}
			// The variables of all returned instances are loaded in batched queries instead of per
			// task.
			Map<String, ProcessProperties> instancesProperties = getPropiedadesInstancias(listaIdInstancias);

			// Beans are built only when infoTareas has entries. With a null or empty map, the
			// result is an empty list.
			if(infoTareas!=null&&!infoTareas.isEmpty()){
				for (Task tarea : tareas) {	
					WorkflowBean bean = getInfoWorkflowBean(tarea, instancesProperties.get(tarea.getProcessInstanceId()));

					if (bean!=null) {
						boolean add = true;
						// For maps over 1000 entries the numExp filter was left out of the SQL, so
						// it is applied here against the bean's admin file id.
						if(infoTareas!=null&&infoTareas.size()>maxElems){
							if(!infoTareas.containsKey(bean.getAdminFileId())){
								add = false;
							}
						}
						if(add){
							// The infoTareas entry found under the bean's numExp supplies extra
							// fields, chosen by tipo.
							combinarInfoWorkflowBean(bean, infoTareas.get(bean.getAdminFileId()), tipo);

							// The state follows the assignee: set gives EXECUTING_STATE, and null
							// or empty gives READY_STATE.
							if(tarea.getAssignee()!=null&&!tarea.getAssignee().equals("")) {
								bean.setActivityState(WorkflowConstants.EXECUTING_STATE);
							} else {
								bean.setActivityState(WorkflowConstants.READY_STATE);
							}
							result.add(bean);
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(e.getMessage());
		}

		return result;
	}

	@Override
	public List<WorkflowBean> getTareasInstancias(int tipo, int estado, User usuario, String rol,	List<WorkflowId> listaIdProcesos, Map<String, WorkflowBean> infoTareas, String ejecutor, String actividad) throws WorkflowException {
		Authentication.setAuthenticatedUserId(usuario.getId());

		List<String> listaRoles = new ArrayList<String>();


		if (rol!=null) {
			// Se reemplaza la lista de roles del usuario por el rol pasado a la función (limitamos las actividades a las de ese rol)
			listaRoles.add(rol);
		} else {
			// Se obtiene la lista de roles del usuario
			listaRoles = usuario.getRoleNames();
		}

		// Máximo de elementos en la cláusula IN
		int maxElems = 1000;

		ArrayList<WorkflowBean> result = new ArrayList<WorkflowBean>();

		try{
			// Same as getTareas, except that the infoTareas filter compares each entry's workflow
			// instance id with T.PROC_INST_ID_, so no variable table is joined.
			String sqlString = "SELECT * FROM "+getManagementService().getTableName(Task.class) + " T, ACT_RU_IDENTITYLINK I ";

			sqlString = sqlString + "WHERE "
					+" I.TASK_ID_ = T.ID_ "
					+"AND I.GROUP_ID_ IN (";

			for(int i=0;i<listaRoles.size();i++){
				sqlString = sqlString+"#{rolId"+i+"},";
			}

			sqlString = sqlString.substring(0, sqlString.length()-1);
			sqlString += ")";

			if(listaIdProcesos!=null&&listaIdProcesos.size()>0){
				sqlString = sqlString+" AND T.PROC_DEF_ID_ IN (";

				for(int i=0;i<listaIdProcesos.size();i++){
					sqlString = sqlString+"#{procId"+i+"},";
				}

				sqlString = sqlString.substring(0, sqlString.length()-1);
				sqlString = sqlString+")";
			}

			if(infoTareas!=null&&!infoTareas.isEmpty()&&infoTareas.size()<=maxElems){
				sqlString = sqlString+" AND T.PROC_INST_ID_ IN (";

				int i=0;
				Iterator<Entry<String, WorkflowBean>> it = infoTareas.entrySet().iterator();
				while (it.hasNext()){
					Entry<String, WorkflowBean> entry = it.next();
					WorkflowBean bean = entry.getValue();
					// Entries with a blank workflow instance are skipped. The counter i grows only
					// when a marker is written, so marker and binding indexes stay aligned.
					if(bean.getWorkflowInstance()!=null&&!bean.getWorkflowInstance().trim().equals("")) {
						sqlString = sqlString+"#{wfInstance"+i+"},";
						i++;
					}
				}

				sqlString = sqlString.substring(0, sqlString.length()-1);
				sqlString = sqlString+")";
			}

			if(ejecutor!=null&&!ejecutor.equals("")){
				sqlString = sqlString+" AND T.ASSIGNEE_ = #{tramitador}";
			}

			if(actividad!=null&&!actividad.equals("")){
				sqlString = sqlString+" AND UPPER(T.DESCRIPTION_) LIKE #{actividad}";
			}

			if(estado==0) {
				sqlString = sqlString+" AND T.ASSIGNEE_ IS NOT NULL";
			}
			else if(estado==1) {
				sqlString = sqlString+" AND T.ASSIGNEE_ IS NULL";
			}

			NativeTaskQuery ntq = getTaskService().createNativeTaskQuery().sql(sqlString);

			for(int i=0;i<listaRoles.size();i++){
				ntq.parameter("rolId"+i, listaRoles.get(i));
			}

			if(listaIdProcesos!=null&&listaIdProcesos.size()>0){
				for(int i=0;i<listaIdProcesos.size();i++){
					ntq.parameter("procId"+i, listaIdProcesos.get(i).getId());
				}
			}

			if(infoTareas!=null&&!infoTareas.isEmpty()&&infoTareas.size()<=maxElems){
				Iterator<Entry<String, WorkflowBean>> it = infoTareas.entrySet().iterator();
				int i=0;
				while (it.hasNext()){
					Entry<String, WorkflowBean> entry = it.next();
					WorkflowBean bean = entry.getValue();
					if(bean.getWorkflowInstance()!=null&&!bean.getWorkflowInstance().trim().equals("")) {
						// This pass uses the same skip rule and counter as the marker pass, so
						// wfInstance0 binds the first non-blank instance.
						ntq.parameter("wfInstance"+i, bean.getWorkflowInstance());
						i++;
					}
				}
			}

			if(ejecutor!=null&&!ejecutor.equals("")){
				ntq.parameter("tramitador", ejecutor);
			}

			if(actividad!=null&&!actividad.equals("")){
				ntq.parameter("actividad", "%"+actividad.toUpperCase()+"%");
			}

			List<Task> tareas = ntq.list();

			List<String> listaIdInstancias = new ArrayList<String>();
			for (Task tarea : tareas) {
				listaIdInstancias.add(tarea.getProcessInstanceId());
			}
			Map<String, ProcessProperties> instancesProperties = getPropiedadesInstancias(listaIdInstancias);

			if(infoTareas!=null&&!infoTareas.isEmpty()){
				for (Task tarea : tareas) {	
					WorkflowBean bean = getInfoWorkflowBean(tarea, instancesProperties.get(tarea.getProcessInstanceId()));

					if (bean!=null) {
						boolean add = true;
						if(infoTareas!=null&&infoTareas.size()>maxElems){
							if(!infoTareas.containsKey(bean.getAdminFileId())){
								add = false;
							}
						}
						if(add){
							// Entries are still looked up by the bean's numExp, so the map's keys
							// have to be numExp values even though the SQL filtered by instance
							// id.
							combinarInfoWorkflowBean(bean, infoTareas.get(bean.getAdminFileId()), tipo);

							if(tarea.getAssignee()!=null&&!tarea.getAssignee().equals("")) {
								bean.setActivityState(WorkflowConstants.EXECUTING_STATE);
							} else {
								bean.setActivityState(WorkflowConstants.READY_STATE);
							}
							result.add(bean);
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkflowException(e.getMessage());
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see es.privivan.api.activiti.IWfApi#crearUsuario(es.privivan.managers.workflow.common.User)
	 */
	@Override
	public void crearUsuario(User usuario) throws WorkflowException {
		org.activiti.engine.identity.User usuarioWF = null;
		try{
			// Miramos si ya existe un usuario con ese mismo nombre. Si es asi dejamos el guardado, sino lo creamos
			usuarioWF = getProcessEngine().getIdentityService().createUserQuery().userId(usuario.getId()).singleResult();

			if(usuarioWF == null) {
				usuarioWF = getProcessEngine().getIdentityService().newUser(usuario.getId());
			}
			// Names and email are copied from usuario each time, so a saved user always reflects
			// the latest values passed in.
			usuarioWF.setLastName(usuario.getSurname());
			usuarioWF.setFirstName(usuario.getName());
			usuarioWF.setEmail(usuario.getEmail());
			usuarioWF.setId(usuario.getId());
			getProcessEngine().getIdentityService().saveUser(usuarioWF);
		}
		catch (Exception e) {
			logger.error("Error al recuperar o guardar el usuario");
			throw new WorkflowException(WorkflowException.ERROR_CODE_WORKFLOW_HANDLE_USER,WorkflowException.ERROR_MESSAGE_WORKFLOW_HANDLE_USER, e);
		}
		// Group membership is handled in a separate step. Its failures are only logged, so the
		// user stays saved even if the groups fail.
		try{
			// Indicamos al usuario los grupos/roles que tiene asociados
			List<String> grupos = usuario.getRoleNames();
			agregarGruposUsuario(usuarioWF.getId(), grupos);
		}catch(Exception e){
			logger.warn("Warning crearUsuario##agregarGruposUsuario el usuario parece que ya está asociado a alguno de los grupos");
		}
	}

	private  void agregarGruposUsuario(String usuarioId, List<String> grupos) throws WorkflowException {
		BBDDConnection bbddConn = null;

		if(grupos!=null) {
			for(String grupo : grupos) {

				try {
					bbddConn = new BBDDConnection(this.configProcessEnginePath, this.configFileInClassPath);

					// Membership is checked by direct SQL before createMembership, so an existing
					// link is not created a second time.
					String sqlString = "SELECT M.USER_ID_, M.GROUP_ID_ FROM ACT_ID_MEMBERSHIP M WHERE M.USER_ID_ = ? AND M.GROUP_ID_ = ?";

					PreparedStatement preStatement = bbddConn.getConnection().prepareStatement(sqlString); 
					preStatement.setString(1, usuarioId);
					preStatement.setString(2, grupo);
					ResultSet result = preStatement.executeQuery();

					// isBeforeFirst is false for an empty result set, so the membership is created
					// only when no row exists yet.
					if (!result.isBeforeFirst()) {
						// Agregamos el grupo al usuario
						this.getProcessEngine().getIdentityService().createMembership(usuarioId, grupo);
					}

					bbddConn.getConnection().close();
				} catch (Exception e) {
					// Each group has its own connection and its own error handling, so one failing
					// group does not stop the rest.
					logger.warn("Warning ##agregarGruposUsuario. Usuario: "+usuarioId+", Grupo: "+grupo);
				}
			}
		}
	}

	/**
	 * Recupera la información de la tarea a partir de las propiedades de su instancia.
	 * @param tarea tarea de la que se quiere recuperar información
	 * @param prProperties propiedades generales de la instancia del proceso actual
	 * @return información de la tarea
	 * @throws WorkflowException
	 */
	private WorkflowBean getInfoWorkflowBean(Task tarea, ProcessProperties prProperties)
			throws WorkflowException {

		WorkflowBean bean = null;		

		// Same numExp rule as the three-argument variant: no numExp, an empty one or "0" gives
		// null.
		if ((prProperties!=null) && !StringUtils.isEmpty(prProperties.get("numExp")) && !"0".equals(prProperties.get("numExp"))) {
			try {
				bean = new WorkflowBean();

				// The whole ProcessProperties is attached, so callers can read any instance
				// variable from the bean.
				bean.setProjectProperties(prProperties);

				String adminFileId = "";
				String descWorkflow = "";
				String iniWorkflow = "";
				String dateIni = "";
				Date creationDate = null;
				String workflowName = "";
				String workflowVersion = "";	    	

				if(tarea!=null){
					creationDate = tarea.getCreateTime();
					workflowName = this.getNombreProceso(tarea.getProcessInstanceId());
					workflowVersion = this.getVersionProceso(tarea.getProcessInstanceId());
					bean.setWorkflowInstance(tarea.getProcessInstanceId());
					bean.setActivityName(tarea.getTaskDefinitionKey());
					bean.setActivityDescription(tarea.getName());

					// Performer and executor both hold the assignee, which is null for an
					// unassigned task.
					bean.setPerformerValue(tarea.getAssignee());
					bean.setExecutor(tarea.getAssignee());
					bean.setCreationDate(tarea.getCreateTime());
				}

				String call = "";
				String role = getGrupoTarea(tarea.getProcessInstanceId(), tarea.getTaskDefinitionKey());

				if(prProperties!=null){
					adminFileId = prProperties.get("numExp");
					descWorkflow = prProperties.get("descWorkflow");
					dateIni = prProperties.get("dateIni");
					iniWorkflow = prProperties.get("iniWorkflow");
					// call comes from the instance's callIni variable, because this path loads no
					// activity properties.
					call = prProperties.get("callIni");
				}

				bean.setAdminFileId(adminFileId);
				bean.setRole(role);
				bean.setCall(call);
				bean.setWorkflowInitialUser(iniWorkflow);
				bean.setInitialDate(dateIni);
				bean.setWorkflowLabel(workflowName);
				bean.setWorkflowId(workflowName);
				bean.setWorkflowVersion(workflowVersion);
				bean.setWorkflowDescription(descWorkflow);
				bean.setCreationDate(creationDate);
				// These fields are set to null explicitly on every bean this path builds.
				bean.setDocumentName(null);
				bean.setSigned(null);
				bean.setHasSignHolder(null);
				bean.setValidateRequired(null);
				bean.setObsoleteTask(null);    
			}
			catch (Exception e) {
				logger.error("ERROR in class: " +getClass().getName());
				e.printStackTrace();
				// The new exception carries only the original message.
				throw new WorkflowException(e.getMessage());
			}
		}

		return bean;
	}

	private void combinarInfoWorkflowBean(WorkflowBean bean, WorkflowBean beanAux, int tipo) {

		// EXPEDIENTES copies five fields, and ACTUACIONES copies ten, including the admin file id
		// and role, which overwrite what getInfoWorkflowBean set. Any other tipo copies nothing.
		if(tipo==WorkflowConstants.EXPEDIENTES){
			bean.setAsunto(beanAux.getAsunto());
			bean.setPendingWorkflowId(beanAux.getPendingWorkflowId());
			bean.setPendingWorkflowDesc(beanAux.getPendingWorkflowDesc());
			bean.setInteresado(beanAux.getInteresado());
			bean.setRecord_number(beanAux.getRecord_number());
		}
		else if(tipo==WorkflowConstants.ACTUACIONES){
			bean.setAdminFileId(beanAux.getAdminFileId());
			bean.setAsuntoAux(beanAux.getAsuntoAux());
			bean.setActuacionId(beanAux.getActuacionId());
			bean.setAsunto(beanAux.getAsunto());
			bean.setInitRole(beanAux.getInitRole());
			bean.setRole(beanAux.getRole());
			bean.setPriority(beanAux.getPriority());
			bean.setEndDate(beanAux.getEndDate());
			bean.setLastEndActivityDate(beanAux.getLastEndActivityDate());
			bean.setWorkflowDescription(beanAux.getWorkflowDescription());
		}
	}
}
