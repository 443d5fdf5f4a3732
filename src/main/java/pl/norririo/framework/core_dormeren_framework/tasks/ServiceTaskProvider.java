package pl.norririo.framework.core_dormeren_framework.tasks;

import java.util.List;

import kotlin.Pair;
import pl.norririo.framework.core.taskSystem.ServiceTask;
import pl.norririo.framework.core_dormeren_framework.database.DormerenDatabase;
import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType;

/**
 * Tells which background tasks the app runs, each paired with its weight (the heavier runs first).
 * Declared in Java so that Kotlin callers can read both {@code provider.allServiceTasks} and
 * {@code getAllServiceTasks()}.
 */
public interface ServiceTaskProvider {

    /** The tasks of a full start: every database's tasks and the app's own. */
    List<Pair<ServiceTask, Integer>> getAllServiceTasks();

    /** The tasks that keep the offline data the user chose to synchronise up to date. */
    List<Pair<ServiceTask, Integer>> getOfflineDataServiceTasks();

    List<Pair<ServiceTask, Integer>> getServiceTasksForDatabase(DormerenDatabase database);

    /** The tasks of one offline data type, only when the user synchronises that type. */
    List<Pair<ServiceTask, Integer>> getSynchronizedServiceTasks(OfflineDataType offlineDataType);

    List<Pair<ServiceTask, Integer>> getServiceTasksForType(OfflineDataType offlineDataType);
}
