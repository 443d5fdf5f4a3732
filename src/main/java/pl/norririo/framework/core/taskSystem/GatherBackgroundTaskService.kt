/*
 * Chooses which background tasks a lifecycle service runs, based on the weights stored in its
 * start extras. Subclasses supply the full task list and the stop action. When the start-all
 * weight is positive, pickTasks returns that list as loaded. Otherwise it keeps only the tasks
 * with a positive weight and orders them highest weight first.
 */
package pl.norririo.framework.core.taskSystem

import android.os.Bundle
import androidx.lifecycle.LifecycleService
import pl.norririo.framework.core.extensions.getServiceTaskWeight

abstract class GatherBackgroundTaskService : LifecycleService() {

    open fun pickTasks(extras: Bundle): List<BackgroundTask> {
        return if (extras.getServiceTaskWeight(ServiceTaskConstants.START_ALL) > 0) {
            loadTaskList(extras)
        } else {
            val tasks = loadTaskList(extras)
            println("LOADED TASKS $tasks")
            println("EXTRAS $extras")
            val withGreaterThanZeroWeight =
                tasks.filter { extras.getServiceTaskWeight(it.serviceTask) > 0 }
            // Highest weight first
            val sortedBackgroundTask =
                withGreaterThanZeroWeight.sortedWith(Comparator { backgroundTask1, backgroundTask2 ->
                    val second =
                        extras.getServiceTaskWeight(backgroundTask2.serviceTask)
                    val first =
                        extras.getServiceTaskWeight(backgroundTask1.serviceTask)
                    // Comparing second to first gives descending order, so weights 3 and 1 put the
                    // weight-3 task first; equal weights keep their loaded order because
                    // sortedWith is stable.
                    second.compareTo(first)
                })
            println("FILTERED $sortedBackgroundTask")
            sortedBackgroundTask

        }.also { println("RESULT $it") }
    }

    protected abstract fun loadTaskList(extras: Bundle): List<BackgroundTask>

    protected abstract fun stopTaskService()
}
