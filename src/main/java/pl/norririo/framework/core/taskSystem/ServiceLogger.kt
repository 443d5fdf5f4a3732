package pl.norririo.framework.core.taskSystem

import android.util.Log

/**
 * Logs what the background task services do.
 */
object ServiceLogger {

    private const val TAG = "TaskService"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun List<BackgroundTask>.logTasks() {
        forEach { log("Task ${it.serviceTask.key}") }
    }
}
