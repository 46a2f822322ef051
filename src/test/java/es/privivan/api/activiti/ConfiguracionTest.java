/*
 * Checks the two other ways of building the API: from explicit engine and Hibernate configuration
 * paths, and from a resource prefix that builds only the engine. A prefix with nothing under it
 * must fail with a WorkflowException that names the path it tried.
 */
package es.privivan.api.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** J2 and J3: the API built from configuration files, and the engine alone. */
public class ConfiguracionTest {

	@Test
	public void construyeDesdeFicherosDeConfiguracion() throws Exception {
		WfApiActiviti api = new WfApiActiviti("src/main/resources/activiti.cfg.xml",
				"src/main/resources/apiActiviti-hibernate.cfg.xml");
		String numExp = Motor.expediente();
		// The instance comes from Motor's shared engine, yet this API reads it, so both work on
		// the same in-memory database.
		String instancia = Motor.iniciar(Motor.TRAMITE, numExp);
		// Direct SQL opens its connection from the same file.
		assertEquals(numExp, api.getPropiedades(instancia).get("numExp"));
		api.iniciarTarea("ana", instancia, "revisar");
		// The Track written through the Hibernate file passed above is read back through Motor's
		// record service.
		assertEquals("ana", Motor.tracks(numExp).get(0).getOwner());
	}

	@Test
	public void construyeSoloElMotorConUnPrefijo() throws Exception {
		// An empty prefix looks up activiti.cfg.xml at the classpath root.
		WfApiActiviti api = new WfApiActiviti("");
		assertEquals(Motor.TRAMITE, api.getProcesoInstancia(api.arrancarProceso("tramite")));
		try {
			new WfApiActiviti("inexistente/");
			fail("built an engine from a missing resource");
		} catch (WorkflowException e) {
			// The message has to carry the full resource path built from the prefix.
			assertTrue(e.getMessage().contains("inexistente/activiti.cfg.xml"));
		}
	}
}
