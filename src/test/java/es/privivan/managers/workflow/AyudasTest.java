/*
 * Checks helper classes directly, with no engine running. It covers date parsing and formatting in
 * DateUtils, including from two threads at once, and the property-name tests of XPDLConstants. It
 * also covers User role checks, field lookups in ProcessProperties, the input table that
 * WorkflowPropertyBean builds from its value, bean copies, TrackId equality, and equality and
 * toString of the model classes. Each test builds its own objects and shares no state with the
 * others.
 */
package es.privivan.managers.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.privivan.managers.workflow.bean.TableItem;
import es.privivan.managers.workflow.bean.TasksCriteriaBean;
import es.privivan.managers.workflow.bean.WorkflowBean;
import es.privivan.managers.workflow.bean.WorkflowInputTableItem;
import es.privivan.managers.workflow.bean.WorkflowPropertyBean;
import es.privivan.managers.workflow.common.DateUtils;
import es.privivan.managers.workflow.common.ProcessProperties;
import es.privivan.managers.workflow.common.TrackId;
import es.privivan.managers.workflow.common.User;
import es.privivan.managers.workflow.common.XPDLConstants;
import es.privivan.managers.workflow.model.Actuacion;
import es.privivan.managers.workflow.model.Workflow;
import es.privivan.managers.workflow.model.WorkflowId;
import es.privivan.managers.workflow.model.WorkflowToGroupRelationship;
import es.privivan.managers.workflow.model.WorkflowsGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** J22: the helpers of common/ and bean/. */
public class AyudasTest {

	/**
	 * GregorianCalendar counts months from 0, so the month is taken 1-based here and reduced by
	 * one: dia(2024, 3, 5) is 5 March 2024 at midnight.
	 */
	private static Calendar dia(int anio, int mes, int dia) {
		return new GregorianCalendar(anio, mes - 1, dia);
	}

	@Test
	public void fechas() throws Exception {
		// 10 January to 5 February 2024 is 21 days to the end of January plus 5, giving 26.
		assertEquals(26, DateUtils.getDays(dia(2024, 1, 10), dia(2024, 2, 5)));
		assertEquals(3, DateUtils.getDays(dia(2023, 12, 30), dia(2024, 1, 2)));
		// Swapping the order gives the negative count, -3 instead of 3.
		assertEquals(-3, DateUtils.getDays(dia(2024, 1, 2), dia(2023, 12, 30)));
		assertEquals(3, DateUtils.getDays(dia(2024, 12, 30), dia(2025, 1, 2)));
		// 1 March 2022 to 1 March 2023 is 365 days; to 1 March 2024 adds 366, since February 2024
		// has 29 days; one more day reaches 2 March.
		assertEquals(365 + 366 + 1, DateUtils.getDays(dia(2022, 3, 1), dia(2024, 3, 2)));

		// Each parse and format pair must round-trip: dd/MM/yyyy, the same with time, and the
		// compact yyyyMMddHHmmss form.
		assertEquals("05/03/2024", DateUtils.getFormatDate(DateUtils.getDate("05/03/2024")));
		assertEquals("05/03/2024 10:20:30", DateUtils.getFormatDateTime(DateUtils.getDateTime("05/03/2024 10:20:30")));
		assertEquals("20240305102030", DateUtils.getCompactFormatDate(DateUtils.getDateFromCompactFormat("20240305102030")));
		assertEquals("05 de marzo de 2024", DateUtils.getESFormatDate(DateUtils.getDate("05/03/2024")));
		// getDate on a Date gives year, month and day as zero-padded strings, here "2024", "03",
		// "05".
		assertEquals(Arrays.asList("2024", "03", "05"), Arrays.asList(DateUtils.getDate(DateUtils.getDate("05/03/2024"))));
		// Empty or unparsable text gives null rather than throwing.
		assertNull(DateUtils.getDate(""));
		assertNull(DateUtils.getDate("no es fecha"));
		assertNull(DateUtils.getDateFromXMLFormat(""));
		// Runs main with no arguments; nothing is asserted on what it does.
		DateUtils.main(new String[0]);

		// XML dates carry an offset.
		assertEquals(1709630430000L, DateUtils.getDateFromXMLFormat("2024-03-05T10:20:30+01:00").getTime());
		// Only minutes, seconds and the trailing offset or Z are checked, since the hour depends
		// on the local time zone.
		assertTrue(DateUtils.getXMLFormatDate(new Date(1709630430000L)).matches(".*:20:30([+-]\\d\\d:\\d\\d|Z)"));
		// The start of the current year is 1 January at midnight; the end is 31 December at
		// 23:59:59.
		assertEquals(dia(Calendar.getInstance().get(Calendar.YEAR), 1, 1).getTime(), DateUtils.getStartYearDate());
		assertEquals("31/12/" + Calendar.getInstance().get(Calendar.YEAR) + " 23:59:59", DateUtils.getFormatDateTime(DateUtils.getEndYearDate()));
	}

	@Test
	public void fechasDesdeVariosHilos() throws Exception {
		// Both threads add to this list, so it must be synchronized.
		final List<String> errores = Collections.synchronizedList(new ArrayList<String>());
		Thread[] hilos = new Thread[2];
		for (int h = 0; h < hilos.length; h++) {
			// Each thread uses its own year, so a date that came back from the other thread would
			// not match.
			final int anio = 2000 + h;
			hilos[h] = new Thread() {
				@Override
				public void run() {
					for (int i = 1; i <= 20000; i++) {
						// i % 28 + 1 keeps the day in 1 to 28, which exists in every month, and i
						// % 12 + 1 keeps the month in 1 to 12. For example, i = 29 in the first
						// thread gives 02/06/2000.
						String fecha = String.format("%02d/%02d/%d", i % 28 + 1, i % 12 + 1, anio);
						String leida = DateUtils.getFormatDate(DateUtils.getDate(fecha));
						// Any date that does not survive parse and format under concurrent use is
						// recorded together with what came back.
						if (!fecha.equals(leida)) errores.add(fecha + " " + leida);
					}
				}
			};
			hilos[h].start();
		}
		for (Thread hilo : hilos) hilo.join();
		// Comparing with an empty list shows the failing dates in the assertion message.
		assertEquals(Collections.emptyList(), errores);
	}

	@Test
	public void constantesXpdl() {
		// numExp is a workflow property but not an activity one, and "call" is the reverse; null
		// is not an activity property, and "_dec_asigna" is not a decision property.
		assertTrue(XPDLConstants.isWorkflowProperty("numExp"));
		assertFalse(XPDLConstants.isWorkflowProperty("call"));
		assertTrue(XPDLConstants.isActivityProperty("call"));
		assertFalse(XPDLConstants.isActivityProperty(null));
		assertTrue(XPDLConstants.isDecisionProperty(XPDLConstants.DPT_DECRETAR));
		assertFalse(XPDLConstants.isDecisionProperty("_dec_asigna"));
	}

	@Test
	public void rolesDeUsuario() {
		User usuario = new User();
		usuario.setName("Ana");
		usuario.setSurname("Ruiz");
		usuario.setRoleNames(Arrays.asList("responsableregistro", "RolPruebas"));
		// With these two roles the user passes isResponsableRegistro and isTestUser but not
		// isDptSecretariaGeneral.
		assertTrue(usuario.isResponsableRegistro());
		assertTrue(usuario.isTestUser());
		assertFalse(usuario.isDptSecretariaGeneral());
		// The list of full names contains "Ana Ruiz", matching this user's name and surname.
		assertTrue(usuario.isUserByFullName(Arrays.asList("Luis Gil", "Ana Ruiz")));
		// With a null role list, the role checks return false instead of throwing.
		usuario.setRoleNames(null);
		assertFalse(usuario.isResponsableRegistro());
		assertFalse(usuario.isDptSecretariaGeneral());
		assertNull(usuario.getCertificateBase64());
	}

	@Test
	public void busquedasEnLasPropiedades() {
		ProcessProperties propiedades = new ProcessProperties("inst", new HashMap<String, String>(),
				new ArrayList<WorkflowPropertyBean>(), new ArrayList<WorkflowPropertyBean>());
		// Asking for index 2 of an empty decision list pads the list with new beans up to that
		// index. The list then has 3 entries, and the returned bean is the one at index 2.
		WorkflowPropertyBean relleno = propiedades.getDecisionField(2);
		assertEquals(3, propiedades.getDecisionFields().size());
		assertSame(relleno, propiedades.getDecisionFields().get(2));
		propiedades.getDecisionFields().clear();
		// Once the list is cleared, a lookup by id finds nothing and gives null.
		assertNull(propiedades.getDecisionField("_DEC_x"));

		WorkflowPropertyBean leible = new WorkflowPropertyBean("a", "Campo A", null, "1", true, true, false, "text", null);
		// Setting index 0 twice inserts rather than replaces: the second bean goes in at 0 and "b"
		// moves to 1.
		propiedades.setSpecificField(0, new WorkflowPropertyBean("b", "2"));
		propiedades.setSpecificField(0, leible);
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(propiedades.getSpecificField(0).getId(), propiedades.getSpecificField(1).getId()));
		assertSame(leible, propiedades.getSpecificField("a"));
		// Of the two fields, only the one built with the long constructor counts as readable.
		assertEquals(1, propiedades.getNumReadableSpecificFields());
		// A null field list counts as zero readable fields.
		propiedades.setSpecificFields(null);
		assertEquals(0, propiedades.getNumReadableSpecificFields());
	}

	@Test
	public void tablaDeEntrada() {
		// Rows in the value are split on "@@@" and cells on "###", giving "a###b", "x", "c###d"
		// and an empty tail. Only the two-cell pieces become rows of this two-column table.
		WorkflowPropertyBean campo = new WorkflowPropertyBean("7", "a###b@@@x@@@c###d@@@");
		campo.setFormComponent("inputTable");
		campo.setInputTableFields(4, 2, Arrays.asList("H1", "H2"), Arrays.asList("text", "text"), Arrays.asList(5, 5));
		List<WorkflowInputTableItem> filas = campo.getTable();
		assertEquals(2, filas.size());
		assertEquals("a###b", filas.get(0).getColumnsValues());
		assertEquals("c###d", filas.get(1).getColumnsValues());
		// Numbering follows the row's position in the value: the skipped row keeps its number.
		assertTrue(filas.get(1).getCheckboxName().endsWith("7_3"));
		// No row is selected yet, so the current item holds null for each of the two columns.
		assertEquals(Arrays.asList(null, null), campo.getCurrentItemColumnsValues());

		WorkflowInputTableItem fila = filas.get(0);
		// Columns are counted from 0; past the last column, both the value and the header come
		// back as "".
		assertEquals("b", fila.getColumnValue(1));
		assertEquals("H2", fila.getColumnHeader(1));
		assertEquals("", fila.getColumnValue(2));
		assertEquals("", fila.getColumnHeader(5));
		assertSame(campo, fila.getData());
		// Renumbering a row changes only the suffix after the field id, here to 7_9.
		fila.updateIndexCheckboxName(9);
		assertTrue(fila.getCheckboxName().endsWith("7_9"));

		// updateTable rebuilds the rows from the new value, so "e###f" alone leaves one row.
		campo.updateTable("e###f");
		assertEquals(1, campo.getTable().size());
		// A row whose last cell is empty reads back as it was written.
		campo.updateTable("e###@@@g###h");
		assertEquals("e###", campo.getTable().get(0).getColumnsValues());
		WorkflowPropertyBean sinColumnas = new WorkflowPropertyBean("8", "a###b");
		sinColumnas.setFormComponent("inputTable");
		// Without column settings, no rows are built even though the value has cells.
		sinColumnas.initTable();
		assertTrue(sinColumnas.getTable().isEmpty());
	}

	@Test
	public void elementosDeTabla() {
		// A row built with null values reads as empty text, both whole and by column.
		WorkflowInputTableItem fila = new WorkflowInputTableItem(new WorkflowPropertyBean("1", "x"), null, 1);
		assertEquals("", fila.getColumnsValues());
		assertEquals("", fila.getColumnValue(0));
		// The two flags add the checked and disabled attributes; with both false, "checked" is
		// absent.
		String marcado = fila.createCheckbox("c", true, true);
		assertTrue(marcado.contains("name=\"c\""));
		assertTrue(marcado.contains("checked"));
		assertTrue(marcado.contains("disabled"));
		assertFalse(fila.createCheckbox("c", false, false).contains("checked"));

		// The name holds "$1" and a backslash, which regex replacement strings treat specially;
		// the expected text shows them copied literally.
		final String nombre = "5 $1 C:\\tmp";
		// Anonymous subclass used to call TableItem's link and label helpers from toString.
		TableItem enlaces = new TableItem() {
			private static final long serialVersionUID = 1L;

			@Override
			public String toString() {
				return createLink("h", nombre) + createLinkToolTip("h", nombre, "t") + createLabelTollTip(nombre, "t");
			}
		};
		assertEquals("<a href=\"h\" style=\"cursor:hand\">5 $1 C:\\tmp</a>"
				+ "<a href=\"h\" style=\"cursor:hand\" title=\"t\">5 $1 C:\\tmp</a>"
				+ "<label style=\"cursor:hand\" title=\"t\">5 $1 C:\\tmp</label>", enlaces.toString());
	}

	@Test
	public void copiasDeBeans() {
		WorkflowBean bean = new WorkflowBean();
		bean.setAdminFileId("EXP-1");
		bean.setActivityState(6);
		bean.setRole("gestores");
		bean.setPriority("2");
		bean.setAsunto("Licencia");
		List<String> grupos = new ArrayList<String>(Arrays.asList("g1"));
		bean.setGruposAutorizadosIds(grupos);
		// clone copies adminFileId, activity state, role and asunto but leaves priority null, and
		// it hands over the same group list object rather than a copy.
		WorkflowBean copia = bean.clone();
		assertEquals("EXP-1", copia.getAdminFileId());
		assertEquals(6, copia.getActivityState());
		assertEquals("gestores", copia.getRole());
		assertEquals("Licencia", copia.getAsunto());
		// The copy carries only the fields that clone lists.
		assertNull(copia.getPriority());
		assertSame(grupos, copia.getGruposAutorizadosIds());

		TasksCriteriaBean criterio = new TasksCriteriaBean();
		criterio.setAdminFileId("EXP-1");
		criterio.setState(3);
		criterio.setListWorkflowIds(grupos);
		// The copy constructor likewise reuses the caller's list object.
		TasksCriteriaBean otro = new TasksCriteriaBean(criterio);
		assertEquals("EXP-1", otro.getAdminFileId());
		assertEquals(3, otro.getState());
		assertSame(grupos, otro.getListWorkflowIds());
	}

	@Test
	public void igualdadDeLosTrackId() {
		TrackId comun = new TrackId("a", "wf", "1", "EXP", 2);
		// An Integer iteration and an int iteration compare equal, and equal ids give equal hash
		// codes.
		assertEquals(comun, new TrackId("a", "wf", "1", "EXP", Integer.valueOf(2)));
		assertEquals(comun.hashCode(), new TrackId("a", "wf", "1", "EXP", 2).hashCode());
		assertNotEquals(comun, new TrackId("a", "wf", "1", "EXP", 3));
		// With a null third component, an id is not equal to another built the same way, though it
		// still equals itself.
		TrackId incompleto = new TrackId("a", "wf", null, "EXP", 2);
		assertNotEquals(incompleto, new TrackId("a", "wf", null, "EXP", 2));
		assertNotEquals(comun, incompleto);
		assertEquals(incompleto, incompleto);

		es.privivan.managers.workflow.model.TrackId modelo = new es.privivan.managers.workflow.model.TrackId("a", "wf", "1", "EXP", 2);
		assertEquals(modelo, new es.privivan.managers.workflow.model.TrackId("a", "wf", "1", "EXP", 2));
		// The model TrackId behaves the same way with a null second component, and it is not equal
		// to a common TrackId with the same fields.
		es.privivan.managers.workflow.model.TrackId parcial = new es.privivan.managers.workflow.model.TrackId("a", null, "1", "EXP", 2);
		assertNotEquals(parcial, new es.privivan.managers.workflow.model.TrackId("a", null, "1", "EXP", 2));
		assertNotEquals(modelo, parcial);
		assertNotEquals(modelo, comun);
	}

	@Test
	public void modelos() {
		Actuacion una = new Actuacion();
		una.setId("7");
		Actuacion otra = new Actuacion();
		otra.setId("7");
		// Two Actuacion objects with the same id collapse into one HashSet entry, so both equals
		// and hashCode depend on the id.
		assertEquals(1, new HashSet<Actuacion>(Arrays.asList(una, otra)).size());

		Workflow workflow = new Workflow(new WorkflowId("wf"));
		WorkflowsGroup grupo = new WorkflowsGroup("Grupo");
		// The relation is added on both sides, and each side's toString shows its enabled flag.
		WorkflowToGroupRelationship relacion = new WorkflowToGroupRelationship(null, workflow, grupo, true);
		workflow.getWorkflowToGroupRelationships().add(relacion);
		grupo.getWorkflowToGroupRelationships().add(relacion);
		assertTrue(workflow.toString().contains("enabled=true"));
		assertTrue(grupo.toString().contains("enabled=true"));
	}
}
