package pl.norririo.framework.core.taskSystem

/**
 * Lets view models follow a background task service without knowing the service.
 */
interface TaskServiceObserver {

    /** Calls [serviceListener] with each new state until the calling coroutine is cancelled. */
    suspend fun observeService(serviceListener: (TaskServiceState) -> Unit)

    companion object {
        /** True when the service is working on a task of type DATABASE. */
        fun checkIfServiceHasDatabaseTask(state: TaskServiceState): Boolean =
            state is TaskServiceState.WORKING && state.tasks.any { it.type == TaskType.DATABASE }
    }
}
