/*
 * Covers building the API, deploying a second version, starting instances through each overload,
 * and reading start-form and activity properties of the sample process tramite. Every test shares
 * Motor's engine and deployments, so only paralelo is redeployed here; tramite stays at version 1,
 * which the literal "1" in several assertions relies on. Starting with an explicit version pulls
 * the start form's defaults in as variables, and caller variables override them.
 */
package es.privivan.api.activiti;

import static es.privivan.api.activiti.Motor.API;
import static es.privivan.api.activiti.Motor.TRAMITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.privivan.managers.workflow.bean.WorkflowBean;
import es.privivan.managers.workflow.bean.WorkflowPropertyBean;
import es.privivan.managers.workflow.common.ActivityProperties;
import es.privivan.managers.workflow.common.ProcessProperties;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** J1, J4 to J7: building the API, deploying, starting and the start form's properties. */
public class ProcesosTest {

	@Test
	public void construyeMotorYRegistrosDesdeElClasspath() throws Exception {
		WfApiActiviti api = new WfApiActiviti();
		// arrancarProceso starts by process key; with only one tramite deployed, the instance runs
		// the TRAMITE definition.
		String instancia = api.arrancarProceso("tramite");
		assertEquals(TRAMITE, api.getProcesoInstancia(instancia));
		// The Track is keyed by the file id "J1-" plus the instance id, so it cannot clash with
		// files used by other tests.
		api.iniciarTarea("ana", Motor.iniciar(TRAMITE, "J1-" + instancia), "revisar");
		assertEquals(1, Motor.tracks("J1-" + instancia).size());
	}

	@Test
	public void despliegaUnaNuevaVersion() throws Exception {
		// Versions come back as strings; for example, "1" before the deploy must become "2" after
		// it.
		String antes = API.getProcesoInicioMaxVersion(Collections.singletonList("gestores"), "paralelo", false).getWorkflowVersion();
		String definicion = Motor.desplegar("paralelo");
		WorkflowBean despues = API.getProcesoInicioMaxVersion(Collections.singletonList("gestores"), "paralelo", false);
		assertEquals(definicion, despues.getWorkflowId());
		assertEquals(Integer.parseInt(antes) + 1, Integer.parseInt(despues.getWorkflowVersion()));
	}

	@Test
	public void arrancaInstancias() throws Exception {
		assertEquals(TRAMITE, API.getProcesoInstancia(API.arrancarProceso("tramite")));
		// Without a version no form defaults are applied, so callIni is absent from the instance.
		String sinVariables = API.instanciarProceso(TRAMITE);
		assertEquals(TRAMITE, API.getProcesoInstancia(sinVariables));
		assertNull(API.getPropiedadInstancia(sinVariables, "callIni"));

		// With version "1" the start form's values become variables: callIni and the default
		// numExp "0".
		String conVersion = API.instanciarProceso(TRAMITE, "1");
		assertEquals("tramiteGeneral", API.getPropiedadInstancia(conVersion, "callIni"));
		assertEquals("0", API.getPropiedadInstancia(conVersion, "numExp"));
	}

	@Test
	public void lasVariablesDelLlamanteGananALasDelFormulario() throws Exception {
		Map<String, String> propias = new HashMap<String, String>();
		propias.put("numExp", "EXP-PROPIO");
		propias.put("extra", "valor");
		// The caller's numExp replaces the form's "0", extra is added, and form values the caller
		// did not give, such as descWorkflow, are still set.
		String instancia = API.instanciarProcesoConVariables(TRAMITE, "1", propias);
		assertEquals("EXP-PROPIO", API.getPropiedadInstancia(instancia, "numExp"));
		assertEquals("valor", API.getPropiedadInstancia(instancia, "extra"));
		assertEquals("Tramite de prueba", API.getPropiedadInstancia(instancia, "descWorkflow"));
	}

	@Test
	public void unaDefinicionDesconocidaDaElCodigo1202() {
		// Each pass calls one of the three start overloads with an unknown definition; each must
		// throw with a message that begins "Code: 1202".
		for (int i = 0; i < 3; i++) {
			try {
				if (i == 0) API.instanciarProceso("desconocido:1:1");
				if (i == 1) API.instanciarProceso("desconocido:1:1", "1");
				if (i == 2) API.instanciarProcesoConVariables("desconocido:1:1", "1", null);
				fail("started an unknown definition");
			} catch (WorkflowException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Code: 1202"));
			}
		}
	}

	@Test
	public void procesosQueUnGrupoPuedeIniciar() throws Exception {
		// Other deployed processes may also be startable by gestores, so the tramite bean is
		// picked out by the "tramite:" prefix of its definition id.
		List<WorkflowBean> procesos = API.getProcesosInicio(Arrays.asList("otros", "gestores"), true);
		WorkflowBean tramite = null;
		for (WorkflowBean bean : procesos) {
			if (bean.getWorkflowId().startsWith("tramite:")) tramite = bean;
		}
		assertEquals(TRAMITE, tramite.getWorkflowId());
		assertEquals("tramiteGeneral", tramite.getCall());
		assertEquals("Tramite de prueba", tramite.getWorkflowDescription());
		assertEquals("revisar", tramite.getActivityName());
		assertEquals("1", tramite.getWorkflowVersion());
		// Passing true fills the first activity's properties; the false call below leaves them
		// null.
		assertEquals("llamadaInicio", tramite.getActivityProperties().get("call"));
		assertTrue(API.getProcesosInicio(Collections.singletonList("otros"), true).isEmpty());

		WorkflowBean maxima = API.getProcesoInicioMaxVersion(Collections.singletonList("gestores"), "tramite", false);
		assertEquals(TRAMITE, maxima.getWorkflowId());
		assertNull(maxima.getActivityProperties());
		// A group that may not start the process, and an unknown key, both give null rather than
		// an empty bean.
		assertNull(API.getProcesoInicioMaxVersion(Collections.singletonList("otros"), "tramite", true));
		assertNull(API.getProcesoInicioMaxVersion(Collections.singletonList("gestores"), "desconocido", true));
	}

	@Test
	public void propiedadesDelFormularioDeInicio() throws Exception {
		ProcessProperties proceso = API.getPropiedadesProceso(TRAMITE, "1");
		assertEquals("revisar", proceso.get("activityIni"));
		assertEquals("gestores", proceso.get("ejecuteIni"));
		// call is an activity property, so the process properties do not hold it.
		assertNull(proceso.get("call"));
		assertEquals(1, proceso.getDecisionFields().size());

		WorkflowPropertyBean asigna = proceso.getDecisionField("_DEC_asigna");
		assertEquals("Asignar", asigna.getLabel());
		assertEquals("Decide la asignacion", asigna.getDescription());
		assertTrue(asigna.isHidden());
		assertEquals("combo", asigna.getFormComponent());
		// -1 is the length the bean reports for a field that declares none.
		assertEquals(-1, asigna.getLength());
		assertEquals(Arrays.asList("si", "no"), Arrays.asList(asigna.getPossibleValues().get(0).getId(), asigna.getPossibleValues().get(1).getId()));
		// getPossibleValue maps a value id to its display name, here "no" to "No".
		assertEquals("No", asigna.getPossibleValue("no"));

		// "call" is an activity property: neither a decision nor a specific field.
		assertEquals(2, proceso.getSpecificFields().size());
		WorkflowPropertyBean importe = proceso.getSpecificField("importe");
		assertEquals("100", importe.getValue());
		assertEquals(10, importe.getLength());
		assertEquals("#,##0", importe.getFormatPattern());
		assertTrue(importe.isSendValue());
		assertFalse(importe.isHidden());
		assertTrue(importe.getPossibleValues().isEmpty());

		WorkflowPropertyBean tabla = proceso.getSpecificField("tabla");
		assertEquals(5, tabla.getMaxNumRows());
		assertEquals(Arrays.asList("Nombre", "Cantidad"), tabla.getColumnsHeaders());
		assertEquals(Arrays.asList(20, 5), tabla.getColumnsLength());
		assertEquals(2, tabla.getTable().size());
		// Each table row gives its cells joined by "###"; the second row holds "b" and "2".
		assertEquals("b###2", tabla.getTable().get(1).getColumnsValues());

		ActivityProperties actividad = API.getPropiedadesActividad(TRAMITE, "1", "revisar");
		assertEquals("llamadaInicio", actividad.get("call"));
		assertNull(actividad.get("callIni"));
		assertEquals("_DEC_asigna", actividad.getDecisionFields().get(0).getId());

		// The property key is trimmed and matched without regard to case, so " CALLINI " finds
		// callIni.
		assertEquals("tramiteGeneral", API.getPropiedadesWF(TRAMITE, " CALLINI "));
		// A name that is not a process property gives an empty string, while an unknown instance
		// below gives null.
		assertEquals("", API.getPropiedadesWF(TRAMITE, "call"));
		assertNull(API.getProcesoInstancia("desconocida"));
	}
}
