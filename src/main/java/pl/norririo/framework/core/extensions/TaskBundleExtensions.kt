package pl.norririo.framework.core.extensions

import android.os.Bundle
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.Task

// Tasks are stored under their own key: a service task with its weight (order of execution, 0 =
// not requested), a screen task as a flag.

fun Bundle.putServiceTask(task: ServiceTask, weight: Int = 1): Bundle {
    putInt(task.key, weight)
    return this
}

/**
 * 0 when the task was not put in this bundle.
 */
fun Bundle.getServiceTaskWeight(task: ServiceTask): Int = getInt(task.key, 0)

fun Bundle.putTask(task: Task): Bundle {
    putBoolean(task.id, true)
    return this
}

fun Bundle.taskExists(task: Task): Boolean = taskExists(task.id)

fun Bundle.taskExists(taskKey: String): Boolean = getBoolean(taskKey, false)

/**
 * Plain form of [Bundle.taskExists]; a missing bundle holds no task.
 */
fun taskExists(task: Task, bundle: Bundle?): Boolean = bundle?.taskExists(task) ?: false
