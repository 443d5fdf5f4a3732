package pl.norririo.framework.core.extensions

import android.os.Bundle
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.Task

/**
 * Asks a background task service for [task]: the service runs the tasks whose weight is above zero,
 * the heavier first.
 */
fun Bundle.putServiceTask(task: ServiceTask, weight: Int = 1): Bundle = apply { putInt(task.key, weight) }

/** The weight that [task] was put with, 0 when it wasn't asked for. */
fun Bundle.getServiceTaskWeight(task: ServiceTask): Int = getInt(task.key, 0)

/** Marks [task] as one the receiving screen has to carry out. */
fun Bundle.putTask(task: Task): Bundle = apply { putBoolean(task.id, true) }

fun Bundle.taskExists(task: Task): Boolean = taskExists(task.id)

fun Bundle.taskExists(taskId: String): Boolean = getBoolean(taskId, false)
