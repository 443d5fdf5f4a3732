package pl.norririo.framework.core.taskSystem

import pl.norririo.library.mvvm.architecture.error.RequestFailure

/**
 * The state of a background task service as its observers see it.
 */
sealed class TaskServiceState {

    /** Nothing is queued. */
    object IDLE : TaskServiceState()

    /** The service works on [tasks], the running one first. */
    data class WORKING(val tasks: List<ServiceTask>) : TaskServiceState()

    /** A task failed; [code] is an HTTP-like status (503 when there is no connection), 0 if none. */
    data class ERROR(val requestFailure: RequestFailure, val code: Int = 0) : TaskServiceState()
}
