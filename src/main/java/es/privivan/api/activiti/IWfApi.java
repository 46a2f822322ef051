package es.privivan.api.activiti;

import es.privivan.managers.workflow.bean.WorkflowBean;
import es.privivan.managers.workflow.common.ActivityProperties;
import es.privivan.managers.workflow.common.ProcessProperties;
import es.privivan.managers.workflow.common.User;
import es.privivan.managers.workflow.common.ValorCampo;
import es.privivan.managers.workflow.model.WorkflowId;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.form.FormProperty;
import org.activiti.engine.task.Task;

/**
 * Workflow operations over the Activiti engine. Most take an instance id together with a task id.
 * Failures are reported as the checked WorkflowException, though several methods declare none.
 * Overloads differ only by their parameters, so callers must pick them by argument count and type.
 */
public interface IWfApi {

    /**
     * Sube un proceso a activiti con un nombre de deployment.
     * @param is
     * @param nombreDeployment
     */
    void desplegarProceso(FileInputStream is, String nombreDeployment);

    /**
     * Este método nos debería permitir arrancar el proceso solo hasta la tarea preparada para ser
     * gestionada. El ID en ningún caso debe de ser el del proceso
     *
     * @param idProceso
     * @return
     */
    String arrancarProceso(String idProceso);

    /**
     * Este método nos debería permitir arrancar el proceso solo hasta la primera tarea.
     * El ID en ningún caso debe de ser el del proceso
     *
     * @param idDefinicionProceso
     * @return
     * @throws WorkflowException
     */
    String instanciarProceso(String idDefinicionProceso) throws WorkflowException;

    /**
     * Este método nos debería permitir arrancar el proceso solo hasta la primera tarea.
     *
     * @param idDefinicionProceso
     * @param version
     * @return
     * @throws WorkflowException
     */
    String instanciarProceso(String idDefinicionProceso, String version) throws WorkflowException;

    /**
     * Este método nos debería permitir arrancar el proceso solo hasta la primera tarea.
     * El ID en ningún caso debe de ser el del proceso.
     * Se le pueden darle variables tambien para el formulario de la primera tarea.
     * Primero se le tiene que dar los parametros variables y después se lanza el proceso
     * para que se rellenen.
     *
     * @param idDefinicionProceso
     * @param version
     * @param propiedades Map con (NombreVariable, Valor)
     * @return
     * @throws WorkflowException
     */
    String instanciarProcesoConVariables(String idDefinicionProceso, String version,
                                         Map<String, String> propiedades) throws WorkflowException;

    /**
     * Este metodo devuelve un String con el id del proceso que corresponde a este ID de instancia
     *
     * @param idInstancia
     * @return
     */
    String getProcesoInstancia(String idInstancia);

    /**
     * Este metodo devuelve un LISTADO de workflow con info de los procesos que pueden lanzarse.
     *
     * @param idsGrupos
     * @param incluirPropiedades
     * @return
     * @throws WorkflowException
     */
    List<WorkflowBean> getProcesosInicio(List<String> idsGrupos, boolean incluirPropiedades)
            throws WorkflowException;

    /**
     * Este metodo devuelve la version mayor del listado.
     *
     * @param idsGrupos
     * @param idProceso
     * @param incluirPropiedades
     * @return
     * @throws WorkflowException
     */
    WorkflowBean getProcesoInicioMaxVersion(List<String> idsGrupos,
                                            String idProceso,
                                            boolean incluirPropiedades) throws WorkflowException;

    /**
     * Devuelve las tareas que tienen como candidato al usuario indicado.
     *
     * @param usuarioCandidato
     * @return
     */
    List<Task> getTareasConUsuarioCandidato(String usuarioCandidato);

    /**
     * Devuelve las tareas que tienen como candidato al grupo indicado.
     *
     * @param grupoCandidato
     * @return
     */
    List<Task> getTareasConGrupoCandidato(String grupoCandidato);

    /**
     * Devuelve las tareas asignadas al usuario indicado.
     *
     * @param usuarioAsignado
     * @return
     */
    List<Task> getTareasAsignadasAUsuario(String usuarioAsignado);

    /**
     * Asigna una tarea a un usuario.
     *
     * @param idTarea
     * @param usuarioAAsignar
     */
    void asignarTareaAUsuario(String idTarea, String usuarioAAsignar);

    /**
     * Asigna una tarea de una instancia a un usuario, sustituyendo los grupos candidatos anteriores por el grupo.
     *
     * @param idInstancia
     * @param idTarea
     * @param idGrupo
     * @param usuario
     *
     * @return
     */
    boolean asignarTareaAUsuario(String idInstancia, String idTarea, String idGrupo, String usuario);

    /**
     * Asigna una tarea de una instancia a un usuario.
     *
     * @param idInstancia
     * @param idTarea
     * @param usuario
     *
     * @return
     */
    boolean asignarTareaAUsuario(String idInstancia, String idTarea, String usuario);

    /**
     * Este metodo se usa para asignar un rol nuestro a una tarea, undefined es
     * para resetear.
     *
     * @param idInstancia Idinstancia del workflow
     * @param idTarea     Id de la tarea
     * @param rol         Rol a asignar o undefined para resetear
     * @param idUsuario   Usuario
     */
    boolean asignarRolATarea(String idInstancia, String idTarea, String rol, String idUsuario);

    /**
     * Método para obtener las propiedades de un proceso.
     *
     * @param idInstancia
     * @return
     */
    HashMap<String, String> getPropiedades(String idInstancia);

    /**
     * Método para la consulta de procesos con ciertos campos de cierta manera.
     *
     * @param nombreCampo
     * @param posiblesValores
     * @param soloInstanciasActivas
     * @return
     */
    List<String> getInstanciasPorCampoEspecifico(String nombreCampo, List<ValorCampo> posiblesValores, boolean soloInstanciasActivas);

    /**
     * Método para asignar variables cuando ya tenemos el ID de la instancia.
     *
     * @param idInstancia Identificador de la instancia
     * @param variables   Las variables en formato HashMap
     */
    void asignarVariablesInstancia(String idInstancia, HashMap<String, String> variables) throws WorkflowException;

    /**
     * Este metodo debería de llamarse como última opción y retrocede la tarea actual dejandola al estado de haberse
     * cargado a la espera de ser completada
     *
     * @param usuario
     * @param idInstancia
     * @param idTareaNueva
     * @return
     */
    String retrotraer(String usuario, String idInstancia, String idTareaNueva) throws WorkflowException;

    /**
     * Método para recuperar un formulario pasandole el idTarea
     *
     * @param idTarea
     * @return
     */
    List<FormProperty> recuperarFormularioDeTarea(String idTarea);

    /**
     * Metodo para envíar un formulario usando el idTarea
     *
     * @param idTarea
     * @param campos
     */
    void guardarFormulario(String idTarea, Map<String, String> campos);

    /**
     * Este metodo debería de completar una tarea, es decir, guardar el formulario y despachar
     * de manera automática.
     *
     * @param idTarea
     * @param camposRellenar
     */
    void guardarFormularioYDespachar(String idTarea, Map<String, String> camposRellenar);

    /**
     * Metodo para asignar mas grupos candidatos a una tarea ya lanzada
     *
     * @param usuario
     * @param idInstancia
     * @param grupos
     */
    void reasignarGruposCandidatos(String usuario, String idInstancia, List<String> grupos)
            throws WorkflowException;

    /**
     * Recupera los grupos candidatos de una tarea
     *
     * @param idInstancia
     * @param idTarea
     * @return
     */
    String getGrupoTarea(String idInstancia, String idTarea) throws WorkflowException;

    /**
     * Método para obtener la propiedad de un proceso previamente lanzado
     *
     * @param idInstancia
     * @param key
     * @return
     */
    String getPropiedadInstancia(String idInstancia, String key) throws WorkflowException;

    /**
     * Devuelve el id de la tarea que tenemos ahora
     *
     * @param idInstancia
     * @param nombreTarea
     * @return
     */
    String getIdTarea(String idInstancia, String nombreTarea) throws WorkflowException;

    /**
     * Este metodo deberia de devolver las propiedades de un proceso previamente lanzado
     *
     * @param idDefinicionProceso
     * @param version
     * @return
     */
    ProcessProperties getPropiedadesProceso(String idDefinicionProceso, String version)
            throws WorkflowException;

    /**
     * Este metodo deberia de devolver las propiedades de una tarea previamente lanzada
     *
     * @param idDefinicionProceso
     * @param version
     * @param nombreTarea
     * @return
     */
    ActivityProperties getPropiedadesActividad(String idDefinicionProceso, String version,
                                               String nombreTarea) throws WorkflowException;

    /**
     * Metodo para obtener el valor de una variable que se encuentra a nivel general
     * de una proceso, los eschemas, xml, etc
     *
     * @param idDefinicionProceso
     * @param nombrePropiedad
     * @return
     */
    String getPropiedadesWF(String idDefinicionProceso, String nombrePropiedad) throws WorkflowException;

    /**
     * Método para reasignar el grupo de una tarea controlando que así queden los roles
     *
     * @param usuario     Usuario que hace el cambio
     * @param idInstancia Identificador del proceso
     * @param grupo       Grupo que quede asignado
     */
    void setGrupoTareaUnica(String usuario, String idInstancia, String grupo)
            throws WorkflowException;

    /**
     * Método para modificar el valor de una propiedad de una instancia de proceso.
     *
     * @param idInstancia
     * @param propiedad
     * @param valor
     */
    void setPropiedadInstancia(String idInstancia, String propiedad, String valor) throws WorkflowException;

    /**
     * Método para modificar el valor de propiedades de una instancia de proceso.
     *
     * @param idInstancia
     * @param propiedades
     */
    void setPropiedadesInstancia(String idInstancia, HashMap<String, String> propiedades)
            throws WorkflowException;

    /**
     * Método para obtener las tareas de una instancia por un estado.
     *
     * @param idInstancia
     * @param estado
     * @return
     */
    List<WorkflowBean> getTareasPorEstado(String idInstancia, int estado) throws WorkflowException;

    /**
     * Método para obtener tareas por estado.
     *
     * @param idInstancia
     * @param estado
     * @return
     */
    List<WorkflowBean> getTareas(String idInstancia, int estado) throws WorkflowException;

    /**
     * Método para obtener las propiedades de una tarea y de sus variables.
     *
     * @param idInstancia
     * @param idTarea
     * @return
     */
    ActivityProperties getPropiedadesTarea(String idInstancia, String idTarea)
            throws WorkflowException;

    /**
     * Método para obtener las propiedades de una instancia y de sus variables.
     *
     * @param idInstancia
     * @return
     */
    ProcessProperties getPropiedadesInstancia(String idInstancia) throws WorkflowException;

    /**
     * Método para obtener las tareas pendientes de una instancia
     *
     * @param idInstancia
     * @return
     */
    List<WorkflowBean> getTareasPendientes(String idInstancia) throws WorkflowException;

    /**
     * Método para finalizar una tarea desde el gestor de expedientes con el rol y el usuario de la tarea y de las tareas pendientes
     *
     * @param usuario
     * @param idInstancia
     * @param idTarea
     * @param rolTarea
     * @param usuarioTarea
     * @param rolTareasPendientes
     * @param usuarioTareasPendientes
     * @throws WorkflowException
     */
    void finalizarTarea(String usuario, String idInstancia, String idTarea, String rolTarea,
                        String usuarioTarea, String rolTareasPendientes, String usuarioTareasPendientes) throws WorkflowException;

    /**
     * Método para modificar el grupo candidato a una tarea.
     *
     * @param usuario
     * @param idInstancia
     * @param idTarea
     * @param group
     */
    void setGrupoTarea(String usuario, String idInstancia, String idTarea, String group)
            throws WorkflowException;

    /**
     * Assigns the task of the given instance to the user. Unlike the boolean asignarTareaAUsuario
     * overloads, this one returns no result and reports failure through WorkflowException.
     */
    void asignarTarea(String usuario, String idInstancia, String idTarea) throws WorkflowException;

    /**
     * Overload of the void finalizarTarea that takes no roles or users for the task and the
     * pending tasks. It returns an int, so callers cannot swap the two overloads without
     * handling the result.
     */
    int finalizarTarea(String usuario, String idInstancia, String idTarea)
            throws WorkflowException;

    /**
     * Reads one property of a task by key. It is the task-level counterpart of
     * getPropiedadInstancia.
     */
    String getPropiedadTarea(String idInstancia, String idTarea, String key)
            throws WorkflowException;

    /**
     * Returns the task state as a short, whereas getTareasPorEstado and getTareas take the state
     * as an int.
     */
    short getEstadoTarea(String idInstancia, String idTarea) throws WorkflowException;

    /**
     * Sets several task properties in one call. setPropiedadTarea covers the single key and value
     * case.
     */
    void setPropiedadesTarea(String idInstancia, String idTarea, HashMap<String, String> campos)
            throws WorkflowException;

    /**
     * Sets a single task property. setPropiedadesTarea covers the map form.
     */
    void setPropiedadTarea(String idInstancia, String idTarea, String key, String valor)
            throws WorkflowException;

    /**
     * Returns the task name for an instance and task id. getIdTarea performs the reverse lookup
     * from a name.
     */
    String getNombreTarea(String idInstancia, String idTarea) throws WorkflowException;

    /**
     * Starts the task of the given instance on behalf of the given user.
     */
    void iniciarTarea(String user, String idInstancia, String idTarea)
            throws WorkflowException;

    /**
     * Método para obtener las tareas de un usuario con un estado de tarea.
     *
     * @param tipo
     * @return
     */
    List<WorkflowBean> getTareas(int tipo, int estado, User user,
                                 String rol, List<WorkflowId> idProcesos, Map<String, WorkflowBean> infoTareas,
                                 String ejecutor, String actividad) throws WorkflowException;

    /**
     * Método para obtener las tareas de un usuario (no finalizados ni suspendidos) que estén abiertas en pantalla.
     *
     * @param tipo
     * @return
     */
    List<WorkflowBean> getTareasInstancias(int tipo, int estado, User user,
                                           String rol, List<WorkflowId> idProcesos, Map<String, WorkflowBean> infoTareas,
                                           String ejecutor, String actividad) throws WorkflowException;

    /**
     * Método para crear un usuario en el api gestor de workflow.
     *
     * @param user
     */
    void crearUsuario(User user) throws WorkflowException;
}
