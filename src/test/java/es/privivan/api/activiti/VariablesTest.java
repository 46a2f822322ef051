/*
 * Exercises the engine API on instances started through the Motor helper. It covers writing and
 * reading instance variables, and finding instances by one variable's value under each match type.
 * It also checks that calls backed by direct SQL leave no session open. Each test starts its own
 * instances under a fresh file number from Motor.expediente(), so tests don't read each other's
 * data. An instance ends once its "revisar" and then its "resolver" tasks are finished; after that
 * its variables are found only through the history reads.
 */
package es.privivan.api.activiti;

import static es.privivan.api.activiti.Motor.API;
import static es.privivan.api.activiti.Motor.TRAMITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.privivan.managers.workflow.common.TipoConcordanciaCampo;
import es.privivan.managers.workflow.common.ValorCampo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** J8 and J9: instance variables, and finding instances by a variable. */
public class VariablesTest {

	/**
	 * Builds one search value for getInstanciasPorCampoEspecifico: the text to compare and how to
	 * compare it (exact, contains, starts with or ends with).
	 */
	private static ValorCampo valor(String valor, TipoConcordanciaCampo concordancia) {
		ValorCampo campo = new ValorCampo();
		campo.setValor(valor);
		campo.setConcordancia(concordancia);
		return campo;
	}

	@Test
	public void variablesDeInstancia() throws Exception {
		String numExp = Motor.expediente();
		// Starts an instance of TRAMITE whose numExp is the fresh file number; the returned id is
		// passed to every later call.
		String instancia = Motor.iniciar(TRAMITE, numExp);
		HashMap<String, String> valores = new HashMap<String, String>();
		valores.put("asunto", "Licencia");
		valores.put("vacia", "");
		// Stores "asunto" and an empty "vacia"; the single-property setter then gives zona the
		// value "norte".
		API.asignarVariablesInstancia(instancia, valores);
		API.setPropiedadInstancia(instancia, "zona", "norte");
		valores.put("zona", "sur");
		valores.put("vacia", null);
		// The bulk setter overwrites zona with "sur" and sends vacia as null, and the read below
		// expects null back for vacia, not "".
		API.setPropiedadesInstancia(instancia, valores);

		assertEquals("Licencia", API.getPropiedadInstancia(instancia, "asunto"));
		assertEquals("sur", API.getPropiedadInstancia(instancia, "zona"));
		assertNull(API.getPropiedadInstancia(instancia, "vacia"));
		// A blank property name, or a null instance id, reads as "" rather than null or an
		// exception.
		assertEquals("", API.getPropiedadInstancia(instancia, " "));
		assertEquals("", API.getPropiedadInstancia(null, "zona"));
		// numExp is never put in the map here; it comes from Motor.iniciar.
		assertEquals(numExp, API.getPropiedadesInstancia(instancia).get("numExp"));
		assertEquals("sur", API.getPropiedadesInstancia(instancia).get("zona"));

		// History, read by direct SQL, keeps the variables once the instance has ended.
		API.finalizarTarea("ana", instancia, "revisar");
		API.finalizarTarea("ana", instancia, "resolver");
		// Once both tasks are finished, only getPropiedades still finds zona; the variable written
		// as null is absent from it, while getPropiedadesInstancia gives null for zona.
		assertEquals("sur", API.getPropiedades(instancia).get("zona"));
		assertFalse(API.getPropiedades(instancia).containsKey("vacia"));
		assertNull(API.getPropiedadesInstancia(instancia).get("zona"));
	}

	@Test
	public void buscaInstanciasPorCampoEspecifico() throws Exception {
		// Two instances share the fresh prefix: numExp prefijo-ALFA-1 stays running and
		// prefijo-BETA-2 is ended at once.
		String prefijo = Motor.expediente();
		String activa = Motor.iniciar(TRAMITE, prefijo + "-ALFA-1");
		String terminada = Motor.iniciar(TRAMITE, prefijo + "-BETA-2");
		API.finalizarTarea("ana", terminada, "revisar");
		API.finalizarTarea("ana", terminada, "resolver");

		// The last argument chooses where to look: with true the ended BETA instance is not found,
		// and with false it is, so true limits the search to running instances.
		List<String> exacta = API.getInstanciasPorCampoEspecifico("numExp",
				Collections.singletonList(valor(prefijo + "-ALFA-1", TipoConcordanciaCampo.EXACTA)), true);
		assertEquals(Collections.singletonList(activa), exacta);
		// EXACTA needs the whole value: prefijo-ALFA does not match prefijo-ALFA-1.
		assertTrue(API.getInstanciasPorCampoEspecifico("numExp",
				Collections.singletonList(valor(prefijo + "-ALFA", TipoConcordanciaCampo.EXACTA)), true).isEmpty());
		// The value is compared only against the named variable; descWorkflow does not hold the
		// file number.
		assertTrue(API.getInstanciasPorCampoEspecifico("descWorkflow",
				Collections.singletonList(valor(prefijo + "-ALFA-1", TipoConcordanciaCampo.EXACTA)), true).isEmpty());

		// The ended instance is only in history.
		assertEquals(Collections.singletonList(terminada), API.getInstanciasPorCampoEspecifico("numExp",
				Collections.singletonList(valor(prefijo.substring(4) + "-BETA", TipoConcordanciaCampo.CONTIENE)), false));
		// Although prefijo-BETA starts its numExp, the ended instance is left out when the search
		// is limited to running instances. The search above, without that limit, does find it
		// through CONTIENE on the prefix minus its first four characters.
		assertFalse(API.getInstanciasPorCampoEspecifico("numExp",
				Collections.singletonList(valor(prefijo + "-BETA", TipoConcordanciaCampo.EMPIEZA)), true).contains(terminada));

		// A list of values matches if any one of them matches: EMPIEZA catches prefijo-ALFA-1 and
		// TERMINA catches prefijo-BETA-2, so both instances come back.
		List<String> ambas = API.getInstanciasPorCampoEspecifico("numExp", Arrays.asList(
				valor(prefijo + "-ALFA", TipoConcordanciaCampo.EMPIEZA),
				valor(prefijo + "-BETA-2", TipoConcordanciaCampo.TERMINA)), false);
		assertEquals(2, ambas.size());
		assertTrue(ambas.containsAll(Arrays.asList(activa, terminada)));
		// TERMINA with prefijo-ALFA finds nothing, since the running instance's numExp ends in -1.
		assertTrue(API.getInstanciasPorCampoEspecifico("numExp",
				Collections.singletonList(valor(prefijo + "-ALFA", TipoConcordanciaCampo.TERMINA)), false).isEmpty());
	}

	@Test
	public void laSqlDirectaCierraSusConexiones() throws Exception {
		String numExp = Motor.expediente();
		String instancia = Motor.iniciar(TRAMITE, numExp);
		// No session that a call opens stays open.
		Set<Integer> abiertas = Motor.sesiones();
		API.asignarRolATarea(instancia, "revisar", "juridico", "ana");
		assertTrue(abiertas.containsAll(Motor.sesiones()));
		API.setGrupoTareaUnica("ana", instancia, "otros");
		assertTrue(abiertas.containsAll(Motor.sesiones()));
		assertEquals(numExp, API.getPropiedades(instancia).get("numExp"));
		assertTrue(abiertas.containsAll(Motor.sesiones()));
		API.getInstanciasPorCampoEspecifico("numExp", Collections.singletonList(valor(numExp, TipoConcordanciaCampo.EXACTA)), true);
		assertTrue(abiertas.containsAll(Motor.sesiones()));
	}
}
