/*
 * Holds the state of one workflow task in a mutable, serializable bean. It carries identifiers of
 * the file and workflow instance, the current activity and its performer, expiration settings, two
 * property containers, a list of group ids, and counters grouped as actuaciones, portafirmas and
 * requerimientos. Every instance field has a plain getter and setter that store or return the
 * reference unchanged, with no validation. clone builds a second bean by passing a subset of the
 * fields through those setters. toString walks another subset, plus both property containers and
 * the group list, to build a multi-line text for debugging.
 */
package es.privivan.managers.workflow.bean;

import es.privivan.managers.workflow.common.ActivityProperties;
import es.privivan.managers.workflow.common.ProcessProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Cloneable is declared, but clone below never calls super.clone, so the marker plays no part in
 * how copies are made. The override narrows the return type to WorkflowBean and drops
 * CloneNotSupportedException, so callers need no cast or try block.
 */
public class WorkflowBean implements Serializable, Cloneable {
	/**
	 * Fixed at 1L, so Java serialization accepts streams written by any build of this class that
	 * keeps the same UID. On deserialization the field initializers below are not run, so fields
	 * missing from the stream read back as Java defaults (null, 0, false), and the int fields get
	 * 0 instead of -1.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Named values for expirationType. Nothing in this class compares against them:
     * setExpirationType stores any int. The -1 default matches neither constant, so a bean whose
     * type was never set is neither 1 nor 2.
     */
    public final static int 	EXPIRATION_BY_TASK			= 1;
    public final static int 	EXPIRATION_BY_GROUP			= 2;

    /**
     * All String, Integer, List, Date and property fields start as null, and every getter returns
     * them as is. Callers must check for null before dereferencing; toString prints such a field
     * as the text null.
     */
    private String adminFileId 								= null;
    private String asuntoAux								= null;
    private String workflowDescription 						= null;
    private String workflowInstance 						= null;
    private String workflowLabel 							= null;
    private String workflowId 								= null;
    private String pendingWorkflowId 						= null;
    private String pendingWorkflowDesc 						= null;
    private String asunto 									= null;
    private String interesado 								= null;
    private String workflowVersion 							= null;
    private String workflowInitialUser 						= null;
    private String subworkflow 								= null;
    private Integer groupId 								= null;
    private String groupDescription 						= null;
    private String documentName 							= null;
    private String signed 									= null;
    private String hasSignHolder 							= null;
    private String performerPropertyName 					= null;
    private String performerValue 							= null;
    private String executor 								= null;
    private String executorName 							= null;
    private String call 									= null;
    private String role 									= null;
    private String validateRequired 						= null;
    private String activityName 							= null;
    private String activityDescription 						= null;
    /**
     * activityState, pendingDays, expirationType and expirationState start at -1 instead of 0, so
     * a fresh bean can be told apart from one explicitly set to 0. clone keeps -1 because it
     * passes the int values straight through the setters.
     */
    private int activityState 								= -1;
    private String initialDate 								= null;
    private int pendingDays 								= -1;	
    private int expirationType 								= -1;
    private int expirationState 							= -1;
    /**
     * This is a primitive flag, so unlike String-typed flags such as signed or hasSignHolder it
     * can never be null; it starts false.
     */
    private boolean workingDays 							= false;
    private String obsoleteTask		 						= null;
    /**
     * Holds a ProcessProperties despite the project prefix in its name; toString reads it only
     * through getKeys and get.
     */
    private ProcessProperties  projectProperties 			= null;
    private ActivityProperties activityProperties 			= null;
    /**
     * null and an empty list give different output in toString. null omits the
     * gruposAutorizadosIds section entirely, while an empty list prints the heading with no
     * entries under it.
     */
    private List<String> gruposAutorizadosIds				= null;
    private String actuacionId								= null;
    private String priority									= null;
    private String endDate									= null;
    private String lastEndActivityDate						= null;
    private String initRole									= null;
    private Integer actuacionesPendientes					= null;
    private Integer actuacionesAceptadas					= null;
    private Integer actuacionesRechazadas					= null;
    private Integer actuacionesTotal						= null;
    private Integer portafirmasPendientes					= null;
    private Integer portafirmasAceptadas					= null;
    private Integer portafirmasRechazadas					= null;
    private Integer portafirmasTotal						= null;
    private Integer requerimientosPendientes				= null;
    private Integer requerimientosAceptados					= null;
    private Integer requerimientosRechazados				= null;
    private Integer requerimientosTotal						= null;
    /**
     * Date is mutable and is stored and returned by reference. Changing a Date a caller passed in
     * or got back therefore changes this bean too. clone does not carry this field over.
     */
    private Date creationDate								= null;
    private String record_number							= null;
    /**
     * dptIniciador and tipoRelacion have no initializer but still start null by Java default, the
     * same as the fields explicitly set to null above.
     */
    private String dptIniciador;
    private Integer tipoRelacion;
    private String adminFileIdRelatedFather					= null;
	private String tienePermisosExpedienteRelacionado		= null;

    /**
     * <pre>
     * Get the adminFileId property
     * </pre>
     * @return adminFileId
     */
    public String getAdminFileId() {
        return adminFileId;
    }
    
    
    /**
     * <pre>
     * Set the adminFileId property
     * </pre>
     * @param adminFileId AdminFileId
     */
    public void setAdminFileId(String adminFileId) {
        this.adminFileId = adminFileId;
    }
    
    /**
     * <pre>
     * Get the workflowDescription property
     * </pre>
     * @return workflowDescription
     */
    public String getWorkflowDescription() {
        return workflowDescription;
    }
    

    /**
     * <pre>
     * Set the workflowDescription property
     * </pre>
     * @param workflowDescription Workflow description from workflow design
     */
    public void setWorkflowDescription(String workflowDescription) {
        this.workflowDescription = workflowDescription;
    }    
    
    
    /**
     * <pre>
     * Get the workflowInstance property
     * </pre>
     * @return workflowInstance
     */
    public String getWorkflowInstance() {
        return workflowInstance;
    }    

    
    /**
     * <pre>
     * Set the workflowInstance property
     * </pre>
     * @param workflowInstance Workflow instance identifier 
     */
    public void setWorkflowInstance(String workflowInstance) {
        this.workflowInstance = workflowInstance;
    }


    /**
     * <pre>
     * Get the workflowVersion property
     * </pre>
     * @return workflowVersion
     */
    public String getWorkflowVersion() {
        return workflowVersion;
    }
    

    /**
     * <pre>
     * Set the workflowVersion property
     * </pre>
     * @param workflowVersion Workflow version identifier
     */
    public void setWorkflowVersion(String workflowVersion) {
        this.workflowVersion = workflowVersion;
    }
    
    

    /**
     * <pre>
     * Get the workflowInitialUser property
     * </pre>
     * @return workflowInitialUser
     */
    public String getWorkflowInitialUser() {
        return workflowInitialUser;
    }
    
    
    /**
     * <pre>
     * Set the workflowInitialUser property
     * </pre>
     * @param workflowInitialUser User identifier
     */
    public void setWorkflowInitialUser(String workflowInitialUser) {
        this.workflowInitialUser = workflowInitialUser;
    }
    
    
    /**
     * <pre>
     * Get the performerValue property
     * </pre>
     * @return performerValue
     */
    public String getPerformerValue() {
        return performerValue;
    }
    
    /**
     * <pre>
     * Set the performerValue property
     * </pre>
     * @param performerValue Performer value
     */
    public void setPerformerValue(String performerValue) {
        this.performerValue = performerValue;
    }
    
	/**
     * <pre>
     * Get the executor property
     * </pre>
     * @return executor
     */
    public String getExecutor() {
        return executor;
    }
    
    
    /**
     * <pre>
     * Set the executor property
     * </pre>
     * @param executor Executor value
     */
    public void setExecutor(String executor) {
        this.executor = executor;
    }
    
    
    /**
     * <pre>
     * Get the call property
     * </pre>
     * @return call
     */
    public String getCall() {
        return call;
    }

    
    /**
     * <pre>
     * Set the call property
     * </pre>
     * @param call Call value
     */
    public void setCall(String call) {
        this.call = call;
    }
    
    
    /**
     * <pre>
     * Get the activityName property
     * </pre>
     * @return activityName
     */
    public String getActivityName() {
        return activityName;
    }
    
    
    /**
     * <pre>
     * Set the activityName property
     * </pre>
     * @param activityName Activity name
     */
    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
    
    
    /**
     * <pre>
     * Get the activityDescription property
     * </pre>
     * @return activityDescription
     */
    public String getActivityDescription() {
        return activityDescription;
    }

    
    /**
     * <pre>
     * Set the activityDescription property
     * </pre>
     * @param activityDescription Activity description
     */
    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }
    
    
    /**
     * <pre>
     * Get the activityState property
     * </pre>
     * @return activityState
     * 
     */
    public int getActivityState() {
        return activityState;
    }
    

    /**
     * <pre>
     * Set the activityState property
     * </pre>
     * @param activityState Activity state
     */
    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }
    
    
    /**
     * <pre>
     * Get the initialDate property
     * </pre>
     * @return initialDate
     */
    public String getInitialDate() {
        return initialDate;
    }
    

    /**
     * <pre>
     * Set the initialDate property
     * </pre>
     * @param initialDate Initial date
     */
    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }
    
    
    /**
     * <pre>
     * Get the pendingDays property
     * </pre>
     * @return pendingDays
     */
    public int getPendingDays() {
        // Returns -1 until setPendingDays is called. The value is only stored here; it is not
        // derived from initialDate or workingDays.
        return pendingDays;
    }

    
    /**
     * <pre>
     * Set the pendingDays property
     * </pre>
     * @param pendingDays Pending days
     */
    public void setPendingDays(int pendingDays) {
        this.pendingDays = pendingDays;
    }
    
	/**
     * <pre>
     * Get the expirationState property
     * </pre>
     * @return expirationState
     */
    public int getExpirationState() {
        return expirationState;
    }
    
    
    /**
     * <pre>
     * Set the expirationState property
     * </pre>
     * @param expirationState Expiration state
     */
    public void setExpirationState(int expirationState) {
        this.expirationState = expirationState;
    }

    
    /**
     * <pre>
     * Get the projectProperties property
     * </pre>
     * @return projectProperties
     */
    public ProcessProperties getProjectProperties() {
        return projectProperties;
    }

    
    /**
     * <pre>
     * Set the projectProperties property
     * </pre>
     * @param projectProperties Project properties
     */
    public void setProjectProperties(ProcessProperties projectProperties) {
        // Stores the caller's instance, not a copy. clone passes this same reference on, so edits
        // made through the original's or the clone's getProjectProperties reach one shared object.
        this.projectProperties = projectProperties;
    }
    
    
    /**
     * <pre>
     * Get the activityProperties property
     * </pre>
     * @return activityProperties
     */
    public ActivityProperties getActivityProperties() {
        return activityProperties;
    }

    
    /**
     * <pre>
     * Set the activityProperties property
     * </pre>
     * @param activityProperties Activity properties
     */
    public void setActivityProperties(ActivityProperties activityProperties) {
        // Same sharing as projectProperties: the original bean and any clone hold the one
        // ActivityProperties object set here.
        this.activityProperties = activityProperties;
    }
    
    
    /**
     * <pre>
     * Get the expirationType property
     * </pre>
     * @return expirationType
     */
    public int getExpirationType() {
        return expirationType;
    }

    
    /**
     * <pre>
     * Set the expirationType property
     * </pre>
     * @param expirationType Expiration type
     */
    public void setExpirationType(int expirationType) {
        // Accepts any int, because EXPIRATION_BY_TASK and EXPIRATION_BY_GROUP are not enforced. A
        // value such as 7 is stored and returned unchanged.
        this.expirationType = expirationType;
    }
    
    
    /**
     * <pre>
     * Get the workingDays property
     * </pre>
     * @return workingDays
     */
    public boolean isWorkingDays() {
        // Uses the is prefix for the boolean, so bean introspection reports this as the property
        // workingDays.
        return workingDays;
    }

    
    /**
     * <pre>
     * Set the workingDays property
     * </pre>
     * @param workingDays Working days flag
     */
    public void setWorkingDays(boolean workingDays) {
        this.workingDays = workingDays;
    }
    
    
    /**
     * <pre>
     * Get the performerPropertyName property
     * </pre>
     * @return performerPropertyName
     */
    public String getPerformerPropertyName() {
        return performerPropertyName;
    }

    
    /**
     * <pre>
     * Set the performerPropertyName property
     * </pre>
     * @param performerPropertyName Performer property name
     */
    public void setPerformerPropertyName(String performerPropertyName) {
        this.performerPropertyName = performerPropertyName;
    }


	/**
	 * role is copied by clone and printed by toString, whereas initRole is neither.
	 */
	public String getRole() {
		return role;
	}


	public void setRole(String role) {
		this.role = role;
	}

	
	
	/**
     * <pre>
     * Get the workflowId property
     * </pre>
     * @return workflowId
     */
    public String getWorkflowId() {
        return workflowId;
    }

    
    /**
     * <pre>
     * Set the workflowId property
     * </pre>
     * @param workflowId Workflow identifier
     */
    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    /**
     * <pre>
     * Get the pendingWorkflowId property
     * </pre>
     * @return pendingWorkflowId
     */
    public String getPendingWorkflowId() {
        return pendingWorkflowId;
    }

    
    /**
     * <pre>
     * Set the pendingWorkflowId property
     * </pre>
     * @param pendingWorkflowId Pending workflow identifier
     */
    public void setPendingWorkflowId(String pendingWorkflowId) {
        this.pendingWorkflowId = pendingWorkflowId;
    }
    
    
    /**
     * <pre>
     * Get the pendingWorkflowDesc property
     * </pre>
     * @return pendingWorkflowDesc
     */
    public String getPendingWorkflowDesc() {
        return pendingWorkflowDesc;
    }

    
    /**
     * <pre>
     * Set the pendingWorkflowDesc property
     * </pre>
     * @param pendingWorkflowDesc Pending workflow description
     */
    public void setPendingWorkflowDesc(String pendingWorkflowDesc) {
        this.pendingWorkflowDesc = pendingWorkflowDesc;
    }


	/**
     * <pre>
     * Get the asunto property
     * </pre>
     * @return asunto
     */
    public String getAsunto() {
        return asunto;
    }
    
    
    /**
     * <pre>
     * Set the asunto property
     * </pre>
     * @param asunto asunto
     */
    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }


	/**
	 * interesado is neither copied by clone nor printed by toString, so a cloned bean always has
	 * it null.
	 */
	public String getInteresado() {
		return interesado;
	}


	public void setInteresado(String interesado) {
		this.interesado = interesado;
	}


	/**
     * <pre>
     * Get the subworkflow property
     * </pre>
     * @return subworkflow
     */
    public String getSubworkflow() {
        return subworkflow;
    }
    
    
    /**
     * <pre>
     * Set the subworkflow property
     * </pre>
     * @param subworkflow subworkflow
     */
    public void setSubworkflow(String subworkflow) {
        this.subworkflow = subworkflow;
    }


    /**
     * <pre>
     * Get the groupId property
     * </pre>
     * @return Group Id
     */
	public Integer getGroupId() {
		return groupId;
	}


	/**
	 * groupId is an Integer, so null means unset. clone copies the reference, which has no side
	 * effect because Integer is immutable.
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}


	public String getGroupDescription() {
		return groupDescription;
	}


	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}


	public String getDocumentName() {
		return documentName;
	}


	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}


	/**
	 * signed and hasSignHolder are Strings, not booleans. This class does no parsing, so their
	 * allowed values depend entirely on whoever sets them.
	 */
	public String getSigned() {
		return signed;
	}


	public void setSigned(String signed) {
		this.signed = signed;
	}


	public String getHasSignHolder() {
		return hasSignHolder;
	}


	public void setHasSignHolder(String hasSignHolder) {
		this.hasSignHolder = hasSignHolder;
	}


	public String getValidateRequired() {
		return validateRequired;
	}


	public void setValidateRequired(String validateRequired) {
		this.validateRequired = validateRequired;
	}


	public String getWorkflowLabel() {
		return workflowLabel;
	}


	public void setWorkflowLabel(String workflowLabel) {
		this.workflowLabel = workflowLabel;
	}

	public String getObsoleteTask() {
		return obsoleteTask;
	}


	public void setObsoleteTask(String obsoleteTask) {
		this.obsoleteTask = obsoleteTask;
	}


	/**
	 * actuacionId is not copied by clone and not printed by toString.
	 */
	public String getActuacionId() {
		return actuacionId;
	}


	public void setActuacionId(String actuacionId) {
		this.actuacionId = actuacionId;
	}


	public String getPriority() {
		return priority;
	}


	public void setPriority(String priority) {
		this.priority = priority;
	}


	public String getEndDate() {
		return endDate;
	}


	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	public String getLastEndActivityDate() {
		return lastEndActivityDate;
	}


	public void setLastEndActivityDate(String lastEndActivityDate) {
		this.lastEndActivityDate = lastEndActivityDate;
	}


	public String getInitRole() {
		return initRole;
	}


	public void setInitRole(String initRole) {
		this.initRole = initRole;
	}


	/**
	 * executorName is kept apart from executor: clone and toString carry executor but not
	 * executorName.
	 */
	public String getExecutorName() {
		return executorName;
	}


	public void setExecutorName(String executorName) {
		this.executorName = executorName;
	}

	
	/**
	 * Produces a shallow copy built field by field through the setters. Strings and Integers are
	 * immutable, so sharing them makes no difference. The property containers and the group list
	 * are shared objects, however. Because the copy comes from new WorkflowBean(), a subclass
	 * instance clones to a plain WorkflowBean.
	 */
	@Override
    public WorkflowBean clone() {
        // Every field not set below keeps its initializer value in the copy. That means null for
        // pendingWorkflowId, pendingWorkflowDesc, asuntoAux, interesado, executorName,
        // actuacionId, priority, endDate, lastEndActivityDate, initRole, creationDate,
        // dptIniciador, adminFileIdRelatedFather and tienePermisosExpedienteRelacionado.
        WorkflowBean another = new WorkflowBean();
        another.setActivityDescription(activityDescription);
        another.setActivityName(activityName);
        // The clone receives the same ActivityProperties object, not a copy; projectProperties
        // below is handled the same way.
        another.setActivityProperties(activityProperties);
        another.setActivityState(activityState);
        another.setAdminFileId(adminFileId);
        another.setAsunto(asunto);
        another.setCall(call);
        another.setDocumentName(documentName);
        another.setExecutor(executor);
        another.setExpirationState(expirationState);
        another.setExpirationType(expirationType);
        another.setGroupDescription(groupDescription);
        another.setGroupId(groupId);
        // The list reference is shared, so adding or removing a group id through either bean is
        // visible in both.
        another.setGruposAutorizadosIds(gruposAutorizadosIds);
        another.setHasSignHolder(hasSignHolder);
        another.setInitialDate(initialDate);
        another.setPendingDays(pendingDays);
        another.setPerformerPropertyName(performerPropertyName);
        another.setPerformerValue(performerValue);
        another.setProjectProperties(projectProperties);
        another.setRole(role);
        another.setValidateRequired(validateRequired);
        another.setSigned(signed);
        another.setSubworkflow(subworkflow);
        another.setWorkflowDescription(workflowDescription);
        another.setWorkflowId(workflowId);
        another.setWorkflowInitialUser(workflowInitialUser);
        another.setWorkflowInstance(workflowInstance);
        another.setWorkflowLabel(workflowLabel);
        another.setWorkflowVersion(workflowVersion);
        another.setWorkingDays(workingDays);
        another.setObsoleteTask(obsoleteTask);
        another.setActuacionesPendientes(actuacionesPendientes);
        another.setActuacionesAceptadas(actuacionesAceptadas);
        another.setActuacionesRechazadas(actuacionesRechazadas);
        another.setActuacionesTotal(actuacionesTotal);
        another.setPortafirmasPendientes(portafirmasPendientes);
        another.setPortafirmasAceptadas(portafirmasAceptadas);
        another.setPortafirmasRechazadas(portafirmasRechazadas);
        another.setPortafirmasTotal(portafirmasTotal);
        another.setRequerimientosPendientes(requerimientosPendientes);
        another.setRequerimientosAceptados(requerimientosAceptados);
        another.setRequerimientosRechazados(requerimientosRechazados);
        another.setRequerimientosTotal(requerimientosTotal);       
        another.setRecord_number(record_number);        
        // A new field is carried into copies only if it gets a setter call in this sequence;
        // otherwise the copy holds the field's default.
        another.setTipoRelacion(tipoRelacion);
        

        return another;
	}

	
	/**
     * <pre>
     * Get the WorkflowBean content for debug purposes
     * </pre>
     * @return String buffer to print
     */	
	@Override
	public String toString() {
		// Output starts with the label, then puts each field on its own line, indented three
		// spaces. For a bean with adminFileId A1 and everything else null, the text is
		// WorkflowBean:, a line break, "   adminFileId: A1", then "   workflowInstance: null", and
		// so on.
		StringBuffer buffer = new StringBuffer("WorkflowBean: ");
        // asunto, interesado, groupId, the int state and expiration fields, pendingDays,
        // workingDays, the dates and all twelve counters are not printed. The dump therefore shows
        // neither a task's expiration nor its counts.
        try {
        	buffer.append("\n   adminFileId: ");
        	buffer.append(adminFileId);
        	buffer.append("\n   workflowInstance: ");
        	buffer.append(workflowInstance);
        	buffer.append("\n   workflowId: ");
        	buffer.append(workflowId);
        	buffer.append("\n   workflowLabel: ");
        	buffer.append(workflowLabel);
        	buffer.append("\n   workflowVersion: ");
        	buffer.append(workflowVersion);
        	buffer.append("\n   workflowInitialUser: ");
        	buffer.append(workflowInitialUser);
        	buffer.append("\n   workflowDescription: ");
        	buffer.append(workflowDescription);
        	buffer.append("\n   subworkflow: ");
        	buffer.append(subworkflow);
        	buffer.append("\n   performerPropertyName: ");
        	buffer.append(performerPropertyName);
        	buffer.append("\n   performerValue: ");
        	buffer.append(performerValue);          	
        	buffer.append("\n   role: ");
        	buffer.append(role);
        	buffer.append("\n   validateRequired: ");
        	buffer.append(validateRequired);  
        	buffer.append("\n   obsoleteTask: ");
        	buffer.append(obsoleteTask);
        	buffer.append("\n   executor: ");
        	buffer.append(executor);
        	buffer.append("\n   call: ");
        	buffer.append(call);
        	buffer.append("\n   activityName: ");
        	buffer.append(activityName);
        	buffer.append("\n   activityDescription: ");
        	buffer.append(activityDescription);
        	buffer.append("\n   documentName: ");
        	buffer.append(documentName);
        	buffer.append("\n   signed: ");
        	buffer.append(signed);  
        	buffer.append("\n   hasSignHolder: ");
        	buffer.append(hasSignHolder);  
        	
        	// One iterator variable is reused for both property containers. Each container's keys
        	// appear in whatever order its getKeys returns them.
        	Iterator<String> iterator = null; 
        	// A null container skips the whole section, heading included; an empty one prints just
        	// the heading.
        	if(projectProperties!=null) {
        		buffer.append("\n   projectProperties: ");
            	iterator = projectProperties.getKeys();
            	// Each key line is indented eight spaces and built by string concatenation, so a
            	// key whose value is null prints as key: null.
            	while (iterator.hasNext()) {
        			String key = iterator.next();
        			buffer.append("\n        "+key+": "+projectProperties.get(key));            			
        		}
	        }
        	
        	if(activityProperties!=null) {
        		buffer.append("\n   activityProperties: ");
        		iterator = activityProperties.getKeys();
            	while (iterator.hasNext()) {
        			String key = iterator.next();
        			buffer.append("\n        "+key+": "+activityProperties.get(key));            			
        		}
	        }
        	
        	if(gruposAutorizadosIds!=null) {
        		buffer.append("\n   gruposAutorizadosIds: ");
            	// Entries appear in list order, one per line; a null entry prints as null.
            	for (String grupoId : gruposAutorizadosIds) {
        			buffer.append("\n        "+grupoId);            			
        		}
	        }
        }
        catch (Exception e) {
            // On any exception, the class name goes to standard output and the stack trace to
            // standard error. The method still returns the text appended so far instead of
            // rethrowing, so a failing container truncates the dump without propagating to the
            // caller.
            System.out.println("--ERROR in: "+this.getClass().getName());
            e.printStackTrace();
        }
        return (buffer.toString());
	}


	public Integer getActuacionesPendientes() {
		return actuacionesPendientes;
	}


	/**
	 * The parameter name differs from the field, but the value is stored unchanged. No check ties
	 * the Pendientes, Aceptadas and Rechazadas counts to actuacionesTotal.
	 */
	public void setActuacionesPendientes(Integer numActuacionesPendientes) {
		this.actuacionesPendientes = numActuacionesPendientes;
	}


	public Integer getPortafirmasPendientes() {
		return portafirmasPendientes;
	}


	public void setPortafirmasPendientes(Integer portafirmasPendientes) {
		this.portafirmasPendientes = portafirmasPendientes;
	}
	
	public Integer getActuacionesTotal() {
		return actuacionesTotal;
	}


	public void setActuacionesTotal(Integer actuacionesTotal) {
		this.actuacionesTotal = actuacionesTotal;
	}


	public Integer getPortafirmasTotal() {
		return portafirmasTotal;
	}


	public void setPortafirmasTotal(Integer portafirmasTotal) {
		this.portafirmasTotal = portafirmasTotal;
	}

	public Integer getActuacionesAceptadas() {
		return actuacionesAceptadas;
	}


	public void setActuacionesAceptadas(Integer actuacionesAceptadas) {
		this.actuacionesAceptadas = actuacionesAceptadas;
	}


	public Integer getActuacionesRechazadas() {
		return actuacionesRechazadas;
	}


	public void setActuacionesRechazadas(Integer actuacionesRechazadas) {
		this.actuacionesRechazadas = actuacionesRechazadas;
	}


	public Integer getPortafirmasAceptadas() {
		return portafirmasAceptadas;
	}


	public void setPortafirmasAceptadas(Integer portafirmasAceptadas) {
		this.portafirmasAceptadas = portafirmasAceptadas;
	}


	public Integer getPortafirmasRechazadas() {
		return portafirmasRechazadas;
	}


	public void setPortafirmasRechazadas(Integer portafirmasRechazadas) {
		this.portafirmasRechazadas = portafirmasRechazadas;
	}

	/**
	 * Returns the stored Date itself, not a copy, so callers that modify it alter this bean.
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}


	public String getRecord_number() {
		return record_number;
	}


	/**
	 * clone copies record_number, but toString does not print it.
	 */
	public void setRecord_number(String record_number) {
		this.record_number = record_number;
	}


	public String getDptIniciador() {
		return dptIniciador;
	}


	public void setDptIniciador(String dptIniciador) {
		this.dptIniciador = dptIniciador;
	}


	public Integer getTipoRelacion() {
		return tipoRelacion;
	}


	/**
	 * tipoRelacion is copied by clone, but adminFileIdRelatedFather and
	 * tienePermisosExpedienteRelacionado below are not, so a clone starts with both null.
	 */
	public void setTipoRelacion(Integer tipoRelacion) {
		this.tipoRelacion = tipoRelacion;
	}


	public String getAdminFileIdRelatedFather() {
		return adminFileIdRelatedFather;
	}


	public void setAdminFileIdRelatedFather(String adminFileIdRelatedFather) {
		this.adminFileIdRelatedFather = adminFileIdRelatedFather;
	}


	public String getTienePermisosExpedienteRelacionado() {
		return tienePermisosExpedienteRelacionado;
	}


	/**
	 * Stored as a String rather than a boolean, and neither cloned nor printed.
	 */
	public void setTienePermisosExpedienteRelacionado(String tienePermisosExpedienteRelacionado) {
		this.tienePermisosExpedienteRelacionado = tienePermisosExpedienteRelacionado;
	}


	public Integer getRequerimientosAceptados() {
		return requerimientosAceptados;
	}


	public void setRequerimientosAceptados(Integer requerimientosAceptados) {
		this.requerimientosAceptados = requerimientosAceptados;
	}


	public Integer getRequerimientosPendientes() {
		return requerimientosPendientes;
	}


	public void setRequerimientosPendientes(Integer requerimientosPendientes) {
		this.requerimientosPendientes = requerimientosPendientes;
	}


	public Integer getRequerimientosRechazados() {
		return requerimientosRechazados;
	}


	public void setRequerimientosRechazados(Integer requerimientosRechazados) {
		this.requerimientosRechazados = requerimientosRechazados;
	}


	public Integer getRequerimientosTotal() {
		return requerimientosTotal;
	}


	/**
	 * As with the other two counter groups, the Total is stored on its own. Nothing here checks it
	 * against the Pendientes, Aceptados and Rechazados values.
	 */
	public void setRequerimientosTotal(Integer requerimientosTotal) {
		this.requerimientosTotal = requerimientosTotal;
	}
    
    /**
     * Returns the stored list itself, possibly null. Callers that add to it change this bean and
     * any clone made from it.
     */
    public List<String> getGruposAutorizadosIds() {
		return gruposAutorizadosIds;
	}


	public void setGruposAutorizadosIds(List<String> gruposAutorizadosIds) {
		this.gruposAutorizadosIds = gruposAutorizadosIds;
	}


	public String getAsuntoAux() {
		return asuntoAux;
	}


	/**
	 * asuntoAux is independent of asunto: setting one never changes the other, and only asunto is
	 * copied by clone.
	 */
	public void setAsuntoAux(String asuntoAux) {
		this.asuntoAux = asuntoAux;
	}
	
}
