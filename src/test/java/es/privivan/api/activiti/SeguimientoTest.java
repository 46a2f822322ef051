/*
 * Follows the Track records written as tasks are started, finished and rolled back, the codes
 * finalizarTarea returns, regrouping of the following task, rolling back live and ended instances,
 * and creating users. Tracks are read through Motor.tracks, which sorts them by activity and then
 * iteration, so index 1 is the second iteration of the same activity. Each test starts its own
 * instance under a fresh file id, so Tracks from other tests never mix in.
 */
package es.privivan.api.activiti;

import static es.privivan.api.activiti.Motor.API;
import static es.privivan.api.activiti.Motor.PARALELO;
import static es.privivan.api.activiti.Motor.TRAMITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.privivan.managers.workflow.common.Track;
import es.privivan.managers.workflow.common.User;

import java.util.Arrays;
import java.util.List;

import org.activiti.engine.ProcessEngines;
import org.activiti.engine.task.Task;
import org.junit.Test;

/** J17 to J20: starting and finishing tasks with their Tracks, rolling back, and users. */
public class SeguimientoTest {

	@Test
	public void iniciarTareaAbreUnTrackPorIteracion() throws Exception {
		String numExp = Motor.expediente();
		String instancia = Motor.iniciar(TRAMITE, numExp);
		API.iniciarTarea("ana", instancia, "revisar");
		// The shared default engine must still be registered after the call, since every other
		// test uses it through Motor.API.
		assertTrue("the engine was closed", ProcessEngines.getProcessEngines().containsKey(ProcessEngines.NAME_DEFAULT));
		List<Track> tracks = Motor.tracks(numExp);
		assertEquals(1, tracks.size());
		Track track = tracks.get(0);
		// The first pass through an activity is iteration 0, and the Track has no end date until
		// the task finishes.
		assertEquals(Integer.valueOf(0), track.getId().getIteration());
		assertEquals(TRAMITE, track.getId().getWfId());
		assertEquals("1", track.getId().getWfVersion());
		assertEquals("ana", track.getOwner());
		assertEquals("gestores", track.getRole());
		assertNull(track.getEndDate());

		// The open Track is taken again while the task is still pending.
		API.iniciarTarea("luis", instancia, "revisar");
		assertEquals("luis", Motor.tracks(numExp).get(0).getOwner());

		// Once ended, the repeated activity gets the next iteration.
		API.finalizarTarea("luis", instancia, "revisar", null, null, null, null);
		assertTrue("the engine was closed", ProcessEngines.getProcessEngines().containsKey(ProcessEngines.NAME_DEFAULT));
		assertNotNull(Motor.tracks(numExp).get(0).getEndDate());
		// Rolling back to revisar makes it pending again, so the next start opens iteration 1
		// instead of reusing the ended Track.
		API.retrotraer("luis", instancia, "revisar");
		API.iniciarTarea("eva", instancia, "revisar");
		tracks = Motor.tracks(numExp);
		assertEquals(2, tracks.size());
		assertEquals(Integer.valueOf(1), tracks.get(1).getId().getIteration());
		assertEquals("eva", tracks.get(1).getOwner());
		assertNull(tracks.get(1).getEndDate());
	}

	@Test
	public void unTrackAbiertoSoloLoTomaQuienPuedeTomarLaTarea() throws Exception {
		String numExp = Motor.expediente();
		String instancia = Motor.iniciar(TRAMITE, numExp);
		API.iniciarTarea("ana", instancia, "revisar");
		// Once the task is assigned to ana, another user's start must throw and leave ana as the
		// Track's owner.
		API.asignarTarea("ana", instancia, "revisar");
		try {
			API.iniciarTarea("pedro", instancia, "revisar");
			fail("pedro took a task assigned to ana");
		} catch (WorkflowException e) {
			assertEquals("ana", Motor.tracks(numExp).get(0).getOwner());
		}
	}

	@Test
	public void sinExpedienteNoHayTrack() throws Exception {
		// Starting with a version gives numExp "0" from the form, and no Track is written under
		// that id.
		String instancia = API.instanciarProceso(TRAMITE, "1");
		API.iniciarTarea("ana", instancia, "revisar");
		assertTrue(Motor.tracks("0").isEmpty());
		// An instance with no numExp variable at all.
		int tracks = Motor.REGISTROS.loadObjectListByFilter(Track.class, null).size();
		API.iniciarTarea("ana", API.arrancarProceso("tramite"), "revisar");
		assertEquals(tracks, Motor.REGISTROS.loadObjectListByFilter(Track.class, null).size());
	}

	@Test
	public void codigosDeFinalizarTarea() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		// 0 when the activity has no pending task, 21 after finishing a task the instance goes on
		// from, and 20 after the one that ends it; the instance is then gone.
		assertEquals(0, API.finalizarTarea("ana", instancia, "resolver"));
		assertEquals(21, API.finalizarTarea("ana", instancia, "revisar"));
		assertEquals(20, API.finalizarTarea("ana", instancia, "resolver"));
		assertNull(API.getProcesoInstancia(instancia));
	}

	@Test
	public void finalizarTareaReagrupaLasPendientesDeDpt() throws Exception {
		String numExp = Motor.expediente();
		String instancia = Motor.iniciar(TRAMITE, numExp);
		API.iniciarTarea("ana", instancia, "revisar");
		API.finalizarTarea("ana", instancia, "revisar", null, null, null, null);
		// With no role given, the pending "dpt" task takes the finished task's group.
		assertEquals("gestores", API.getGrupoTarea(instancia, "resolver"));
		assertEquals(1, API.getEstadoTarea(instancia, "resolver"));
		assertNotNull(Motor.tracks(numExp).get(0).getEndDate());

		String otra = Motor.iniciar(TRAMITE, Motor.expediente());
		// The last two arguments set the next task's group and assignee: resolver goes to otros
		// and is assigned to pepe.
		API.finalizarTarea("ana", otra, "revisar", "juridico", "ana", "otros", "pepe");
		assertEquals("otros", API.getGrupoTarea(otra, "resolver"));
		Task resolver = API.getTareasAsignadasAUsuario("pepe").get(0);
		assertEquals(otra, resolver.getProcessInstanceId());
		// State 10 is reported for the finished revisar task.
		assertEquals(10, API.getEstadoTarea(otra, "revisar"));
	}

	@Test
	public void finalizarTareaCompletaLaActividadRelacionada() throws Exception {
		String instancia = Motor.iniciar(PARALELO, Motor.expediente());
		// Finishing tareaA sets condB to "true", finishes tareaB as well (state 10) and ends the
		// instance.
		API.finalizarTarea("ana", instancia, "tareaA", null, null, null, null);
		assertEquals("true", API.getPropiedades(instancia).get("condB"));
		assertEquals(10, API.getEstadoTarea(instancia, "tareaB"));
		assertNull(API.getProcesoInstancia(instancia));
	}

	@Test
	public void retrotraerUnaInstancia() throws Exception {
		String activa = Motor.iniciar(TRAMITE, Motor.expediente());
		API.finalizarTarea("ana", activa, "revisar");
		// On a live instance retrotraer returns the same id; revisar is pending again and resolver
		// no longer is.
		assertEquals(activa, API.retrotraer("ana", activa, "revisar"));
		assertEquals("revisar", API.getNombreTarea(activa, null));
		assertNull(API.getIdTarea(activa, "resolver"));

		// An ended instance is started again, at the given activity.
		API.finalizarTarea("ana", activa, "revisar");
		API.finalizarTarea("ana", activa, "resolver");
		// On an ended instance retrotraer starts a new instance of the same definition, positioned
		// at resolver.
		String nueva = API.retrotraer("ana", activa, "resolver");
		assertNotEquals(activa, nueva);
		assertEquals(TRAMITE, API.getProcesoInstancia(nueva));
		assertEquals("resolver", API.getNombreTarea(nueva, null));

		try {
			API.retrotraer("ana", "desconocida", "revisar");
			fail("rolled back an unknown instance");
		} catch (WorkflowException e) {
			// An unknown instance fails with a message mentioning "historico".
			assertTrue(e.getMessage().contains("historico"));
		}
	}

	@Test
	public void crearUsuarioConSusGrupos() throws Exception {
		String instancia = Motor.iniciar(TRAMITE, Motor.expediente());
		User usuario = new User();
		usuario.setId("nuria");
		usuario.setName("Nuria");
		usuario.setSurname("Gil");
		usuario.setRoleNames(Arrays.asList("gestores", "inexistente"));
		// Calling crearUsuario a second time updates the stored user instead of failing, as the
		// surname check shows.
		API.crearUsuario(usuario);
		usuario.setSurname("Gil Sanz");
		API.crearUsuario(usuario);

		org.activiti.engine.identity.User guardado = Motor.IDENTIDAD.createUserQuery().userId("nuria").singleResult();
		assertEquals("Nuria", guardado.getFirstName());
		assertEquals("Gil Sanz", guardado.getLastName());
		// Only one membership is stored, so the unknown group "inexistente" is skipped.
		assertEquals(1, Motor.IDENTIDAD.createGroupQuery().groupMember("nuria").count());
		boolean candidata = false;
		for (Task tarea : API.getTareasConUsuarioCandidato("nuria")) {
			candidata |= tarea.getProcessInstanceId().equals(instancia);
		}
		// Membership in gestores makes nuria a candidate for this instance's revisar task.
		assertTrue(candidata);
	}
}
