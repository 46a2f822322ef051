/*
 * Registers the groups registro and dpt in the engine's identity service, zips the sample BPMN
 * file into a temporary archive and deploys it, then prints each process the group registro may
 * start, with its decision and specific fields. It then starts an instance with a numExp variable
 * and takes task revisar through start and finish as user ana, printing the pending tasks before
 * and after. Deployment has to come before the start-process look-up, which otherwise finds
 * nothing to take at index 0.
 */
package example;

import es.privivan.api.activiti.WfApiActiviti;
import es.privivan.managers.workflow.bean.WorkflowBean;
import es.privivan.managers.workflow.bean.WorkflowPropertyBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.activiti.engine.IdentityService;
import org.activiti.engine.ProcessEngines;

/**
 * Runs the sample process of example/resources through the library, as an application would.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		WfApiActiviti api = new WfApiActiviti();

		// The host's user directory: the groups live in the engine's identity tables.
		IdentityService identity = ProcessEngines.getDefaultProcessEngine().getIdentityService();
		// Each group is saved only when the query finds no group with that id, so running the
		// example again against the same database leaves the existing groups alone.
		for (String group : Arrays.asList("registro", "dpt")) {
			if (identity.createGroupQuery().groupId(group).count() == 0) {
				identity.saveGroup(identity.newGroup(group));
			}
		}

		File zip = File.createTempFile("solicitud", ".zip");
		zip.deleteOnExit();
		// The try-with-resources closes the zip stream, which writes the archive's central
		// directory, before the file is reopened for reading below; read earlier, the archive
		// would be incomplete.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("solicitud.bpmn20.xml"));
			// The path is relative to the working directory, so the example has to run from the
			// project root.
			out.write(Files.readAllBytes(Paths.get("example/resources/solicitud.bpmn20.xml")));
		}
		try (FileInputStream in = new FileInputStream(zip)) {
			api.desplegarProceso(in, "Solicitud");
		}
		System.out.println("Deployed: solicitud");

		List<WorkflowBean> processes = api.getProcesosInicio(Collections.singletonList("registro"), true);
		// get(0) throws if the group may start no process, for instance when the deployment above
		// did not take.
		WorkflowBean process = processes.get(0);
		System.out.println("Group 'registro' may start " + processes.size() + " process(es): " + process.getWorkflowId()
				+ " version " + process.getWorkflowVersion() + ", call " + process.getCall() + ", '"
				+ process.getWorkflowDescription() + "', first activity " + process.getActivityName());
		for (WorkflowPropertyBean field : process.getProjectProperties().getDecisionFields()) {
			System.out.println("  decision field " + field.getId() + " (" + field.getDescription() + ", "
					+ field.getFormComponent() + "), possible values " + field.getPossibleValues().size());
		}
		for (WorkflowPropertyBean field : process.getProjectProperties().getSpecificFields()) {
			System.out.println("  specific field " + field.getId() + " (" + field.getDescription() + ", length "
					+ field.getLength() + ") = " + field.getValue());
		}

		// A null version is not used here; the workflow's own version is passed on, and the
		// caller's numExp sits beside the start form's values.
		String instance = api.instanciarProcesoConVariables(process.getWorkflowId(), process.getWorkflowVersion(),
				Collections.singletonMap("numExp", "EXP-2026-0001"));
		System.out.println("Started instance " + instance + " with numExp " + api.getPropiedadInstancia(instance, "numExp"));

		printPending(api, instance);

		api.iniciarTarea("ana", instance, "revisar");
		System.out.println("ana started 'revisar'; its state is " + api.getEstadoTarea(instance, "revisar"));

		// The four nulls leave the next task's group and assignee unset; with no role given, the
		// tests show a pending dpt task taking the finished task's group.
		api.finalizarTarea("ana", instance, "revisar", null, null, null, null);
		System.out.println("ana finished 'revisar'; its state is " + api.getEstadoTarea(instance, "revisar"));
		printPending(api, instance);
		// The record service's connection pool keeps a thread of its own running.
		System.exit(0);
	}

	/**
	 * Prints one line per pending task of the instance, showing its group, file id and numeric
	 * state code.
	 */
	private static void printPending(WfApiActiviti api, String instance) throws Exception {
		for (WorkflowBean task : api.getTareasPendientes(instance)) {
			System.out.println("Pending: " + task.getActivityName() + " '" + task.getActivityDescription() + "' for group "
					+ task.getRole() + ", file " + task.getAdminFileId() + ", state " + task.getActivityState());
		}
	}
}
