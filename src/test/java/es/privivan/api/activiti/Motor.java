package es.privivan.api.activiti;

import es.privivan.managers.workflow.common.Filter;
import es.privivan.managers.workflow.common.Track;
import es.privivan.managers.workflow.database.DatabaseServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.activiti.engine.IdentityService;
import org.activiti.engine.ProcessEngines;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * The library as an application joins it, shared by the tests of one JVM: the API built from the
 * classpath, the host's groups, and the sample processes of src/test/resources/procesos deployed.
 */
final class Motor {

	/**
	 * Set once per JVM by the static block. If that block fails, it throws
	 * ExceptionInInitializerError, and every later use of Motor throws NoClassDefFoundError.
	 */
	static final WfApiActiviti API;
	static final IdentityService IDENTIDAD;
	static final DatabaseServiceImpl REGISTROS = new DatabaseServiceImpl();
	/** Process definition ids of the sample processes. */
	static final String TRAMITE;
	static final String PARALELO;

	/**
	 * Only changed inside the synchronized expediente(), so concurrent tests never get the same
	 * number.
	 */
	private static int expedientes = 0;

	static {
		try {
			API = new WfApiActiviti();
			IDENTIDAD = ProcessEngines.getDefaultProcessEngine().getIdentityService();
			for (String grupo : Arrays.asList("gestores", "dpt", "juridico", "otros")) {
				if (IDENTIDAD.createGroupQuery().groupId(grupo).count() == 0) {
					IDENTIDAD.saveGroup(IDENTIDAD.newGroup(grupo));
				}
			}
			TRAMITE = desplegar("tramite");
			PARALELO = desplegar("paralelo");
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Motor() {
	}

	/** Deploys procesos/NAME.bpmn20.xml zipped, as desplegarProceso takes it; answers the new definition id. */
	static String desplegar(String nombre) throws Exception {
		File zip = File.createTempFile(nombre, ".zip");
		zip.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
				InputStream bpmn = Motor.class.getResourceAsStream("/procesos/" + nombre + ".bpmn20.xml")) {
			out.putNextEntry(new ZipEntry(nombre + ".bpmn20.xml"));
			// getResourceAsStream answers null for a missing resource, so an unknown name fails
			// here with NullPointerException.
			out.write(bpmn.readAllBytes());
		}
		try (FileInputStream in = new FileInputStream(zip)) {
			API.desplegarProceso(in, nombre);
		}
		// Answers the highest version "gestores" may start. So each sample process must let
		// "gestores" start it, and a redeploy answers the new definition.
		return API.getProcesoInicioMaxVersion(Collections.singletonList("gestores"), nombre, false).getWorkflowId();
	}

	/** A file id not used before in this JVM. */
	static synchronized String expediente() {
		// The counter keeps ids apart within the JVM; nanoTime keeps them apart between runs on a
		// kept database, e.g. "EXP-81234567-3".
		return "EXP-" + System.nanoTime() + "-" + (++expedientes);
	}

	/** Starts an instance of the definition for the given file. */
	static String iniciar(String definicion, String numExp) throws WorkflowException {
		// A null version, with the caller's numExp as the only variable.
		return API.instanciarProcesoConVariables(definicion, null, Collections.singletonMap("numExp", numExp));
	}

	/** Ids of the open sessions of the in-process database, this look-up's own left out. */
	static Set<Integer> sesiones() throws Exception {
		Set<Integer> sesiones = new HashSet<Integer>();
		// The URL must name the engine's in-memory database; any other name opens a separate,
		// empty one.
		try (Connection conexion = DriverManager.getConnection("jdbc:h2:mem:activiti/PUBLIC", "sa", "");
				ResultSet filas = conexion.createStatement().executeQuery("SELECT ID FROM INFORMATION_SCHEMA.SESSIONS WHERE ID <> SESSION_ID()")) {
			while (filas.next()) sesiones.add(filas.getInt(1));
		}
		return sesiones;
	}

	/** The Track rows of a file, by activity and iteration. */
	@SuppressWarnings("unchecked")
	static List<Track> tracks(String numExp) throws WorkflowException {
		// Ordered by activity, then iteration, so get(0) is the first iteration of the first
		// activity by name.
		Filter filtro = Filter.create().addCondition(Restrictions.eq("id.administrativeFileId", numExp))
				.addOrder(Order.asc("id.activity")).addOrder(Order.asc("id.iteration"));
		return (List<Track>) REGISTROS.loadObjectListByFilter(Track.class, filtro);
	}
}
