package pl.norririo.framework.core.taskSystem

import java.io.IOException

abstract class BackgroundTask(
    val serviceTask: ServiceTask,
    val breakExecutionIfFails: Boolean = false,
    val canBeCancelled: Boolean = true,
    val showOnNotification: Boolean = true,
    /** Task will fail only if device is NOT connected to the internet */
    needsInternetConnection: Boolean = false,
    /** The task works on data that an update brings. */
    val needsUpdate: Boolean = false,
    /** The task is to run again after a data update. */
    val executeAfterUpdate: Boolean = false,
    /** Same as needsInternetConnection. */
    needsConnection: Boolean = false,
) {

    val needsInternetConnection = needsInternetConnection || needsConnection

    var isInterrupted = false

    /**
     * Applies this task's display flags to every reported state. Once isInterrupted is set, states
     * are dropped so a stopped task reports nothing more.
     */
    private val receiverInterferer: (TaskState, Boolean, (TaskState) -> Unit) -> Unit =
        { taskState, showOnNotification, trueReceiver ->
            taskState.showInProgressBar = showOnNotification
            taskState.showCancelButton = canBeCancelled

            if (!isInterrupted) trueReceiver(taskState)
        }

    @Throws(IOException::class)
    abstract fun doExecute(
        receiver: (TaskState) -> Unit,
        errorReceiver: (TaskServiceState.ERROR) -> Unit,
    )

    @Throws(IOException::class)
    open fun execute(
        taskStateReceiver: (TaskState) -> Unit,
        errorReceiver: (TaskServiceState.ERROR) -> Unit = { },
    ) {
        doExecute({
            receiverInterferer(
                it,
                showOnNotification,
                taskStateReceiver,
            )
        }, errorReceiver)
    }

    /**
     * Called by the service when execute throws, before it decides whether to continue; no-op by
     * default.
     */
    open fun doOnError(throwable: Throwable) = Unit

}
