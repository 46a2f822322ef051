/*
 * Stores Track records through DatabaseServiceImpl, reads them back by id and by Filter, and
 * checks the coded messages of its errors. Each test uses an administrative file number made
 * unique with System.nanoTime(). porExpediente adds that file number as a condition to any filter,
 * so rows from other tests and runs are not counted. guardaDesdeVariosHilos shares its service
 * between two threads. The last data test builds a second service against its own in-memory H2
 * database, which it then shuts down.
 */
package es.privivan.managers.workflow.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.privivan.managers.workflow.common.Filter;
import es.privivan.managers.workflow.common.Track;
import es.privivan.managers.workflow.common.TrackId;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/** J21: records stored and read through the record service, and its error codes. */
public class DatabaseServiceImplTest {

	/**
	 * JUnit 4 creates a new test object for each test method, so each test gets its own service.
	 */
	private final DatabaseServiceImpl servicio = new DatabaseServiceImpl();

	private static TrackId id(String expediente, String actividad, int iteracion) {
		// A Track key has five parts; here only the file number, activity and iteration vary.
		return new TrackId(actividad, "wf:1:1", "1", expediente, Integer.valueOf(iteracion));
	}

	@SuppressWarnings("unchecked")
	private List<Track> porExpediente(String expediente, Filter filtro) throws Exception {
		// The condition is added to the filter the caller passed in, so that filter object is
		// changed.
		filtro.addCondition(Restrictions.eq("id.administrativeFileId", expediente));
		return (List<Track>) servicio.loadObjectListByFilter(Track.class, filtro);
	}

	@Test
	public void guardaActualizaYLee() throws Exception {
		String expediente = "REG-" + System.nanoTime();
		// saveObject returns the key of the record it stored.
		assertEquals(id(expediente, "b", 0), servicio.saveObject(new Track(id(expediente, "b", 0), "ana", new Date(), null, "gestores")));
		servicio.saveObject(new Track(id(expediente, "a", 0), "luis", new Date(), null, "dpt"));
		servicio.saveObject(new Track(id(expediente, "a", 1), "eva", new Date(), new Date(), "dpt"));

		Track leido = (Track) servicio.loadObjectById(Track.class, id(expediente, "b", 0));
		assertEquals("ana", leido.getOwner());
		leido.setEndDate(new Date());
		// After this update, the "b" record has an end date, so luis's record is the only one
		// still open.
		servicio.updateObject(leido);

		List<Track> abiertos = porExpediente(expediente, Filter.create().addCondition(Restrictions.isNull("endDate")));
		assertEquals(1, abiertos.size());
		assertEquals("luis", abiertos.get(0).getOwner());

		// Sorting by activity ascending, then iteration descending, gives a/1 (eva), a/0 (luis),
		// b/0 (ana).
		Filter ordenado = Filter.create().addOrder(Order.asc("id.activity")).addOrder(Order.desc("id.iteration"));
		ordenado.setDistinctEnabled(true);
		List<Track> todos = porExpediente(expediente, ordenado);
		assertEquals(3, todos.size());
		assertEquals("eva", todos.get(0).getOwner());
		assertEquals("luis", todos.get(1).getOwner());
		assertEquals("ana", todos.get(2).getOwner());
		// A null filter loads every Track, from any file, so at least the three stored here.
		assertTrue(servicio.loadObjectListByFilter(Track.class, null).size() >= 3);
	}

	@Test
	public void erroresDelServicio() throws Exception {
		String expediente = "ERR-" + System.nanoTime();
		try {
			servicio.loadObjectById(Track.class, id(expediente, "a", 0));
			fail("loaded a missing record");
		} catch (DatabaseServiceException e) {
			// Loading an id that was never stored fails with code 202.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Code: 202"));
		}

		servicio.saveObject(new Track(id(expediente, "a", 0), "ana", new Date(), null, "gestores"));
		try {
			servicio.saveObject(new Track(id(expediente, "a", 0), "luis", new Date(), null, "gestores"));
			fail("saved a duplicate key");
		} catch (DatabaseServiceException e) {
			// H2 reports a duplicate key with its own code, 23505, which maps to the general 201.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Code: 201"));
		}
		// The service is still usable after the failed save.
		servicio.saveObject(new Track(id(expediente, "a", 1), "luis", new Date(), null, "gestores"));
		// Only ana's record and luis's iteration-1 record are stored; the duplicate save left
		// nothing behind.
		assertEquals(2, porExpediente(expediente, Filter.create()).size());

		try {
			// Updating a record that was never saved fails with code 201.
			servicio.updateObject(new Track(id(expediente, "z", 0), "ana", new Date(), null, null));
			fail("updated a missing record");
		} catch (DatabaseServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Code: 201"));
		}
		try {
			// A filter on an unknown property fails with code 201; the error is caught as a
			// WorkflowException.
			servicio.loadObjectListByFilter(Track.class, Filter.create().addCondition(Restrictions.eq("inexistente", "x")));
			fail("filtered by an unknown property");
		} catch (es.privivan.api.activiti.WorkflowException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Code: 201"));
		}
	}

	@Test
	public void guardaDesdeVariosHilos() throws Exception {
		final String expediente = "HIL-" + System.nanoTime();
		final List<Exception> errores = Collections.synchronizedList(new ArrayList<Exception>());
		Thread[] hilos = new Thread[2];
		for (int h = 0; h < hilos.length; h++) {
			// Each thread writes its own activity, so keys never collide: 2 threads times 50
			// iterations gives 100 records.
			final String actividad = "a" + h;
			hilos[h] = new Thread() {
				@Override
				public void run() {
					for (int i = 0; i < 50; i++) {
						try {
							servicio.saveObject(new Track(id(expediente, actividad, i), "ana", new Date(), null, "gestores"));
						} catch (Exception e) {
							errores.add(e);
						}
					}
				}
			};
			hilos[h].start();
		}
		for (Thread hilo : hilos) hilo.join();
		assertEquals(Collections.emptyList(), errores);
		assertEquals(100, porExpediente(expediente, Filter.create()).size());
	}

	@Test
	public void sinBaseDeDatosDaElErrorDelServicio() throws Exception {
		// A new database name on each run, so the shut-down database is never one that other tests
		// use.
		String url = "jdbc:h2:mem:sinbase-" + System.nanoTime();
		File configuracion = File.createTempFile("hibernate", ".cfg.xml");
		configuracion.deleteOnExit();
		// Copies the main Hibernate configuration, changing only the connection URL so that it
		// points at the new database.
		String texto = new String(Files.readAllBytes(Paths.get("src/main/resources/apiActiviti-hibernate.cfg.xml")), "UTF-8");
		Files.write(configuracion.toPath(), texto.replace("jdbc:h2:mem:activiti/PUBLIC", url).getBytes("UTF-8"));
		DatabaseServiceImpl sinBase = new DatabaseServiceImpl(configuracion);
		// SHUTDOWN closes the in-memory database after the service is built, so the update below
		// has no database to reach.
		try (Connection conexion = DriverManager.getConnection(url, "sa", "")) {
			conexion.createStatement().execute("SHUTDOWN");
		}
		try {
			sinBase.updateObject(new Track(id("SIN", "a", 0), "ana", new Date(), null, null));
			fail("updated without a database");
		} catch (DatabaseServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Code: 201"));
		}
	}

	@Test
	public void mensajes() {
		// A known key resolves to text not starting with "!", and an unknown key comes back
		// wrapped in "!" as "!sin.clave!".
		assertFalse(Messages.getString("DatabaseServiceImpl.error.exception.captured.jdbc").startsWith("!"));
		assertEquals("!sin.clave!", Messages.getString("sin.clave"));
	}
}
