/*
 * Exercises the task-side calls against instances started from Motor's shared tramite and paralelo
 * deployments. These cover looking up task ids, names and states, assigning by task id or by
 * activity, replacing candidate groups, reading and saving task forms, reading and writing task
 * properties, and the listings by state and for a user's inbox. State codes seen here are 1 for
 * pending, 6 for assigned, 10 for finished and -1 for no such task. Listing results are compared
 * through two helpers that reduce tasks to ids and beans to "activity:state" strings, because the
 * objects come from separate queries.
 */
package es.privivan.api.activiti;

import static es.privivan.api.activiti.Motor.API;
import static es.privivan.api.activiti.Motor.PARALELO;
import static es.privivan.api.activiti.Motor.TRAMITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.privivan.managers.workflow.bean.WorkflowBean;
import es.privivan.managers.workflow.common.ActivityProperties;
import es.privivan.managers.workflow.common.User;
import es.privivan.managers.workflow.model.WorkflowId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.form.FormProperty;
import org.activiti.engine.task.Task;
import org.junit.Test;

/** J10 to J16: task look-ups, assignment, candidate groups, forms, task properties and listings. */
public class TareasTest {

	/**
	 * Tasks from separate queries are distinct objects, so they are compared by id only.
	 */
	private static List<String> ids(List<Task> tareas) {
		List<String> ids = new ArrayList<String>();
		for (Task tarea : tareas) ids.add(tarea.getId());
		return ids;
	}

	private static List<String> actividades(List<WorkflowBean> beans) {
		List<String> actividades = new ArrayList<String>();
		// For example, tareaB assigned to a user becomes "tareaB:6".
		for (WorkflowBean bean : beans) actividades.add(bean.getActivityName() + ":" + bean.getActivityState());
		return actividades;
	}

	@Test
	public void consultaDeTareas() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		String tarea = API.getIdTarea(instancia, "revisar");
		assertNull(API.getIdTarea(instancia, "resolver"));
		// A null instance gives an empty string, while an unknown activity on a real instance
		// gives null.
		assertEquals("", API.getIdTarea(null, "revisar"));
		assertEquals("revisar", API.getNombreTarea(instancia, "revisar"));
		// A blank activity name gives the name of the instance's current task.
		assertEquals("revisar", API.getNombreTarea(instancia, " "));
		assertNull(API.getNombreTarea(instancia, "resolver"));

		assertTrue(ids(API.getTareasConGrupoCandidato("gestores")).contains(tarea));
		assertEquals(1, API.getEstadoTarea(instancia, "revisar"));
		assertEquals(-1, API.getEstadoTarea(instancia, "resolver"));

		// Assigning by task id moves the state from 1 to 6.
		API.asignarTareaAUsuario(tarea, "tomas");
		assertEquals(Collections.singletonList(tarea), ids(API.getTareasAsignadasAUsuario("tomas")));
		assertEquals(6, API.getEstadoTarea(instancia, "revisar"));

		API.finalizarTarea("tomas", instancia, "revisar");
		assertEquals(10, API.getEstadoTarea(instancia, "revisar"));
	}

	@Test
	public void asignacionDeTareas() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		API.finalizarTarea("ana", instancia, "revisar");
		String tarea = API.getIdTarea(instancia, "resolver");

		// With a group, the group replaces the old candidates.
		assertTrue(API.asignarTareaAUsuario(instancia, "resolver", "juridico", "rosa"));
		assertEquals(Collections.singletonList(tarea), ids(API.getTareasAsignadasAUsuario("rosa")));
		assertEquals("juridico", API.getGrupoTarea(instancia, "resolver"));

		// The three-argument form assigns luis and leaves the group juridico as it was.
		assertTrue(API.asignarTareaAUsuario(instancia, "resolver", "luis"));
		assertEquals(Collections.singletonList(tarea), ids(API.getTareasAsignadasAUsuario("luis")));
		assertEquals("juridico", API.getGrupoTarea(instancia, "resolver"));

		// A null user unassigns the task, so it is pending (1) again.
		API.asignarTarea(null, instancia, "resolver");
		assertEquals(1, API.getEstadoTarea(instancia, "resolver"));
		API.asignarTarea("marta", instancia, "resolver");
		assertEquals(Collections.singletonList(tarea), ids(API.getTareasAsignadasAUsuario("marta")));
	}

	@Test
	public void gruposCandidatos() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		String tarea = API.getIdTarea(instancia, "revisar");
		// The first activity answers the instance's ejecuteIni, whatever its candidates.
		assertTrue(API.asignarRolATarea(instancia, "revisar", "juridico", "ana"));
		assertEquals("gestores", API.getGrupoTarea(instancia, "revisar"));
		assertTrue(ids(API.getTareasConGrupoCandidato("juridico")).contains(tarea));
		assertFalse(ids(API.getTareasConGrupoCandidato("gestores")).contains(tarea));

		// setGrupoTareaUnica leaves otros as the only candidate group and drops juridico.
		API.setGrupoTareaUnica("ana", instancia, "otros");
		assertEquals(Collections.singletonList(tarea), ids(API.getTareasConGrupoCandidato("otros")));
		assertFalse(ids(API.getTareasConGrupoCandidato("juridico")).contains(tarea));

		// The list replaces all candidate groups: dpt and juridico are added and otros is removed.
		API.reasignarGruposCandidatos("ana", instancia, Arrays.asList("dpt", "juridico"));
		assertTrue(ids(API.getTareasConGrupoCandidato("dpt")).contains(tarea));
		assertTrue(ids(API.getTareasConGrupoCandidato("juridico")).contains(tarea));
		assertFalse(ids(API.getTareasConGrupoCandidato("otros")).contains(tarea));

		API.finalizarTarea("ana", instancia, "revisar");
		// After the three-argument finish, resolver keeps dpt, which is not what the
		// seven-argument finish with nulls does in SeguimientoTest.
		assertEquals("dpt", API.getGrupoTarea(instancia, "resolver"));
		API.setGrupoTarea("ana", instancia, "resolver", "juridico");
		assertEquals("juridico", API.getGrupoTarea(instancia, "resolver"));
		// An activity with no task gives an empty string.
		assertEquals("", API.getGrupoTarea(instancia, "revisar2"));
	}

	@Test
	public void grupoDeUnaTareaSinCandidatos() throws Exception {
		String instancia = Motor.iniciar(PARALELO, Motor.expediente());
		// In paralelo, tareaA has no candidate group, so null comes back.
		assertNull(API.getGrupoTarea(instancia, "tareaA"));
	}

	@Test
	public void formulariosDeTarea() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		String tarea = API.getIdTarea(instancia, "revisar");
		List<String> campos = new ArrayList<String>();
		// The form fields of revisar come back in the order the form declares them.
		for (FormProperty campo : API.recuperarFormularioDeTarea(tarea)) campos.add(campo.getId());
		assertEquals(Arrays.asList("_DEC_asigna", "importe"), campos);

		// Saving the form stores importe without completing the task; revisar is still current.
		API.guardarFormulario(tarea, Collections.singletonMap("importe", "250"));
		assertEquals("250", API.getPropiedadInstancia(instancia, "importe"));
		assertEquals("revisar", API.getNombreTarea(instancia, null));

		// The dispatching variant saves the decision and completes the task, which moves the
		// instance on to resolver.
		API.guardarFormularioYDespachar(tarea, Collections.singletonMap("_DEC_asigna", "si"));
		assertEquals("si", API.getPropiedadInstancia(instancia, "_DEC_asigna"));
		assertEquals("resolver", API.getNombreTarea(instancia, null));
	}

	@Test
	public void propiedadesDeTarea() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		ActivityProperties revisar = API.getPropiedadesTarea(instancia, "revisar");
		assertEquals("100", revisar.get("importe"));
		assertEquals("Decide la asignacion", revisar.getDecisionField("_DEC_asigna").getDescription());
		assertEquals("importe", revisar.getSpecificFields().get(0).getId());

		// A form field is saved as form data; any other name becomes an instance variable.
		HashMap<String, String> valores = new HashMap<String, String>();
		valores.put("_DEC_asigna", "no");
		valores.put("plazo", "10");
		// _DEC_asigna is a form field and is saved as form data; plazo is not, so it becomes an
		// instance variable.
		API.setPropiedadesTarea(instancia, "revisar", valores);
		API.setPropiedadTarea(instancia, "revisar", "importe", "300");
		API.setPropiedadTarea(instancia, "revisar", "nota", "urgente");
		// The property name is matched without regard to case.
		assertEquals("300", API.getPropiedadTarea(instancia, "revisar", "IMPORTE"));
		assertEquals("no", API.getPropiedadTarea(instancia, "revisar", "_DEC_asigna"));
		// nota is not a form field: the task read gives an empty string, but the instance holds
		// "urgente".
		assertEquals("", API.getPropiedadTarea(instancia, "revisar", "nota"));
		assertEquals("", API.getPropiedadTarea(instancia, " ", "importe"));
		assertEquals("urgente", API.getPropiedadInstancia(instancia, "nota"));
		assertEquals("10", API.getPropiedadInstancia(instancia, "plazo"));

		// With no activity, the values come from history and the metadata from the model.
		API.finalizarTarea("ana", instancia, "revisar");
		// An empty activity reads the finished task's values from history and the field metadata
		// from the model.
		ActivityProperties historico = API.getPropiedadesTarea(instancia, "");
		assertEquals("300", historico.get("importe"));
		assertEquals("no", historico.getDecisionField("_DEC_asigna").getValue());
		assertEquals("Decide la asignacion", historico.getDecisionField("_DEC_asigna").getDescription());
		assertEquals(-1, historico.getDecisionField("_DEC_asigna").getLength());
		assertEquals("Si", historico.getDecisionField("_DEC_asigna").getPossibleValues().get(0).getName());
		assertEquals("300", historico.getSpecificField("importe").getValue());
	}

	@Test
	public void tareasDeUnaInstanciaPorEstado() throws Exception {
		String numExp = Motor.expediente();
		String instancia = Motor.iniciar(PARALELO, numExp);
		API.asignarTarea("ana", instancia, "tareaB");

		// Code 101 lists the assigned tareaB (state 6), 102 the pending tareaA (state 1), and 103
		// both, assigned first.
		List<WorkflowBean> activas = API.getTareas(instancia, 101);
		assertEquals(Collections.singletonList("tareaB:6"), actividades(activas));
		assertEquals(Collections.singletonList("tareaA:1"), actividades(API.getTareasPendientes(instancia)));
		assertEquals(Collections.singletonList("tareaA:1"), actividades(API.getTareas(instancia, 102)));
		assertEquals(Arrays.asList("tareaB:6", "tareaA:1"), actividades(API.getTareasPorEstado(instancia, 103)));
		assertEquals(actividades(activas), actividades(API.getTareasActivas(instancia)));

		WorkflowBean bean = activas.get(0);
		assertEquals(numExp, bean.getAdminFileId());
		assertEquals(PARALELO, bean.getWorkflowId());
		assertEquals("1", bean.getWorkflowVersion());
		// The bean's role is the task's candidate group.
		assertEquals("gestores", bean.getRole());
		assertTrue(bean.getCreationDate() != null);
	}

	@Test
	public void instanciasSinExpedienteQuedanFuera() throws Exception {
		String sinExpediente = API.instanciarProceso(TRAMITE, "1");
		// The form's default numExp "0" and an empty numExp both keep an instance out of the
		// listing.
		String vacio = Motor.iniciar(TRAMITE, "");
		assertTrue(API.getTareas(sinExpediente, 103).isEmpty());
		assertTrue(API.getTareas(vacio, 103).isEmpty());
	}

	@Test
	public void bandejaDeEntrada() throws Exception {
		String libre = Motor.expediente();
		String asignado = Motor.expediente();
		Motor.iniciar(TRAMITE, libre);
		API.asignarTarea("eva", Motor.iniciar(TRAMITE, asignado), "revisar");

		User usuario = new User();
		usuario.setId("eva");
		usuario.setRoleNames(Arrays.asList("gestores", "juridico"));
		Map<String, WorkflowBean> info = new LinkedHashMap<String, WorkflowBean>();
		for (String numExp : Arrays.asList(libre, asignado)) {
			WorkflowBean extra = new WorkflowBean();
			extra.setAdminFileId(numExp);
			extra.setAsunto("Asunto " + numExp);
			extra.setRole("rol " + numExp);
			info.put(numExp, extra);
		}
		List<WorkflowId> procesos = Collections.singletonList(new WorkflowId(TRAMITE));

		// With 0 and 1 only the unassigned libre task comes back, using info's subject but the
		// task's own group and state 1.
		List<WorkflowBean> sinAsignar = API.getTareas(0, 1, usuario, null, procesos, info, null, null);
		assertEquals(1, sinAsignar.size());
		assertEquals(libre, sinAsignar.get(0).getAdminFileId());
		assertEquals("Asunto " + libre, sinAsignar.get(0).getAsunto());
		assertEquals("gestores", sinAsignar.get(0).getRole());
		assertEquals(1, sinAsignar.get(0).getActivityState());

		// With 1 and 0 plus group gestores and assignee eva, the assigned task comes back with
		// info's role and state 6.
		List<WorkflowBean> asignadas = API.getTareas(1, 0, usuario, "gestores", procesos, info, "eva", "expediente");
		assertEquals(1, asignadas.size());
		assertEquals(asignado, asignadas.get(0).getAdminFileId());
		assertEquals("rol " + asignado, asignadas.get(0).getRole());
		assertEquals(6, asignadas.get(0).getActivityState());

		// With 2 and 2 both tasks come back, though no process filter is given.
		assertEquals(2, API.getTareas(2, 2, usuario, null, null, info, null, null).size());
		// A group filter matching neither task gives an empty list.
		assertTrue(API.getTareas(0, 2, usuario, "otros", null, info, null, null).isEmpty());
		// With no info map, tasks have no entry to match and none come back.
		assertTrue(API.getTareas(0, 2, usuario, null, null, null, null, null).isEmpty());
		// An unknown value in the last argument gives an empty list.
		assertTrue(API.getTareas(0, 2, usuario, null, null, info, null, "inexistente").isEmpty());
	}

	@Test
	public void bandejaPorInstancias() throws Exception {
		String numExp = Motor.expediente();
		String instancia = Motor.iniciar(TRAMITE, numExp);
		Motor.iniciar(TRAMITE, Motor.expediente());
		User usuario = new User();
		usuario.setId("eva");
		usuario.setRoleNames(Collections.singletonList("gestores"));
		WorkflowBean extra = new WorkflowBean();
		extra.setWorkflowInstance(instancia);
		extra.setAsunto("Asunto");
		// The info map is keyed by numExp, so the second instance, whose file has no entry, is
		// left out and only one task comes back.
		List<WorkflowBean> tareas = API.getTareasInstancias(0, 1, usuario, null, null, Collections.singletonMap(numExp, extra), null, null);
		assertEquals(1, tareas.size());
		assertEquals(instancia, tareas.get(0).getWorkflowInstance());
		assertEquals("Asunto", tareas.get(0).getAsunto());
	}
}
