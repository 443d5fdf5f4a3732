/*
 * Runs queued BackgroundTasks one at a time on an IO coroutine inside a service. onStartCommand
 * either cancels everything or adds the tasks picked from the intent extras to a concurrent queue.
 * A serviceStarted flag, read and written under a lock on that queue, decides whether a new loop
 * starts or the running loop just picks up the added tasks. The loop peeks each task, runs it and
 * removes it only afterwards, so the running task stays at the head and appears in the reported
 * WORKING list. Progress and service state leave through the emitter, and stopTaskService
 * interrupts the current task, cancels the job and stops the service.
 */
package pl.norririo.framework.core.taskSystem

import android.content.Intent
import java.io.IOException
import java.net.UnknownHostException
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import pl.norririo.framework.core.extensions.checkInternetConnection
import pl.norririo.framework.core.extensions.getServiceTaskWeight
import pl.norririo.library.mvvm.architecture.error.RequestFailure

abstract class ExecuteBackgroundTaskService : GatherBackgroundTaskService(), CoroutineScope {

    private var serviceStarted = false
    /**
     * Parent of every loop; cancelling it in stopTaskService ends a running loop at its next
     * isActive check.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job
    protected var currentTask: BackgroundTask? = null

    abstract val emitter: TaskEmitter
    open val baseTaskReceiver: (TaskState) -> Unit = { state: TaskState ->
        emitter.pushTaskState(state)
    }
    /** Override to mark that service should still work after removing app from recent apps  */
    open val removeWithApplication = true

    /** Queue is needed so that it does not need to be synchronized, instead
     * tasks are added into queue and executed sequentially */
    private val tasksQueue: Queue<BackgroundTask> = ConcurrentLinkedQueue()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent
            ?.extras
            ?.takeIf { it.getServiceTaskWeight(ServiceTaskConstants.CANCEL) > 0 }
            ?.let {
                stopTaskService()
                emitter.pushServiceState(TaskServiceState.IDLE)
                return START_NOT_STICKY
            }

        // With no extras there is nothing to queue, so the base class handles the command.
        val extras = intent?.extras ?: return super.onStartCommand(intent, flags, startId)
        val tasks = pickTasks(extras)
        val startLoop = synchronized(tasksQueue) {
            tasksQueue.addAll(tasks)
            // True only for the first start after the flag was cleared. For example, with two
            // quick commands the first gets true and launches the loop, and the second gets false,
            // so its tasks are run by the loop already going.
            serviceStarted.not().also { serviceStarted = true }
        }

        if (startLoop) {
            executeServiceTasks()
        } else {
            emitter.pushServiceState(TaskServiceState.WORKING(tasksQueue.map { it.serviceTask }))
        }

        return START_STICKY_COMPATIBILITY
    }

    private fun executeServiceTasks() {
        launch {

            var drained = false
            // drained records whether the loop ended because the queue was empty rather than
            // through a break.
            while (hasPendingTasks().also { drained = !it }) {
                emitter.pushServiceState(TaskServiceState.WORKING(tasksQueue.map { it.serviceTask }))
                val task = tasksQueue.peek()

                // On cancellation the head task is left in the queue, so it is reported among the
                // unfinished tasks.
                if (!isActive) break

                try {
                    currentTask = task
                    executeTask(task!!)
                } catch (t: Throwable) {
                    t.printStackTrace()
                    // A task that does not break execution falls through to remove, so it is
                    // dropped and the loop goes on; a breaking task stays queued.
                    if (takeCareOfError(task!!, t)) {
                        onErrorInImportantTask(t)
                        break
                    }
                }

                // Removal happens only after the task has finished or has failed without breaking
                // execution.
                tasksQueue.remove()
            }

            // Lets a later start command launch a new loop; a drained queue already did so in the
            // check.
            if (!drained) synchronized(tasksQueue) { serviceStarted = false }
            if (drained) {
                onTaskExecutedSuccessfully()
            } else {
                onSomeTasksFailed(tasksQueue.toList())
            }
        }
    }

    /** Under the same lock as onStartCommand, clears the started flag when no tasks remain. */
    private fun hasPendingTasks(): Boolean = synchronized(tasksQueue) {
        tasksQueue.isNotEmpty().also { if (!it) serviceStarted = false }
    }

    open fun onErrorInImportantTask(t: Throwable) {
        emitter.pushServiceState(TaskServiceState.ERROR(RequestFailure(t)))
    }

    open fun onSomeTasksFailed(unfinishedTasks: List<BackgroundTask>) {
        with(ServiceLogger) {
            log("Service unfinished ${unfinishedTasks.size} tasks")
            unfinishedTasks.logTasks()
        }
        stopTaskService()
    }

    open fun onTaskExecutedSuccessfully() {
        ServiceLogger.log("Service finished all tasks")
        emitter.pushServiceState(TaskServiceState.IDLE)
        stopTaskService()
    }

    @Throws(IOException::class, NoInternetException::class)
    open fun executeTask(task: BackgroundTask) {
        doBeforeExecution(task)

        if (task.needsInternetConnection) {
            // Waits for the connectivity check on the loop's own thread before the task runs.
            if (checkInternetConnection().blockingGet().not()) {
                emitter.pushServiceState(
                    TaskServiceState.ERROR(RequestFailure(UnknownHostException()), 503)
                )
                // The exception reaches the loop's catch, where breakExecutionIfFails decides
                // whether the remaining tasks still run.
                throw NoInternetException(this)
            } else {
                task.execute(baseTaskReceiver) { emitter.pushServiceState(it) }
            }
        } else {
            task.execute(baseTaskReceiver) { emitter.pushServiceState(it) }
        }
    }

    open fun takeCareOfError(
        task: BackgroundTask,
        throwable: Throwable
    ): Boolean {
        task.doOnError(throwable)

        // if task fails and it is "important" for consistent data, then break execution
        // returned value "true" means that error is not considered safe,
        // so execution of other tasks is not safe and should not be executed
        return task.breakExecutionIfFails
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (removeWithApplication) stopTaskService()
    }

    override fun stopTaskService() {
        ServiceLogger.log("Service is stoping")
        // An interrupted task's wrapped receiver drops any states the task reports after this
        // point.
        currentTask?.isInterrupted = true
        // An empty state with the progress bar hidden clears any progress still on show.
        emitter.taskStateRelay.pushToRelay(TaskState("")
            .apply { showInProgressBar = false })
        job.cancel()
        stopSelf()
    }

    open fun doBeforeExecution(
        task: BackgroundTask,
    ) = Unit

}
