/*
 * Publishes task progress and task-service state through two relays: callers push TaskState or
 * TaskServiceState values, and observers read them as Rx Observables. Service state also reaches a
 * suspending listener through observeService, which bridges the Rx stream into a coroutine that
 * stays subscribed until its job ends. BackgroundTaskEmitter provides one shared instance.
 */
package pl.norririo.framework.core.taskSystem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.library.mvvm.architecture.error.RequestFailure

abstract class TaskEmitter: TaskServiceObserver {
    //Progress
    internal val taskStateRelay = RxRelay<TaskState>()
    val emitter: Observable<TaskState> = taskStateRelay.observable
    fun pushTaskState(state: TaskState){
        taskStateRelay.pushToRelay(state)
    }
    //Service
    internal val serviceStateRelay = RxRelay<TaskServiceState>(queueModifier = {
        it.distinctUntilChanged()
    })
    /**
     * Prepends IDLE so every new subscriber receives a state immediately, and delivers values on
     * the Android main thread for UI use.
     */
    val observeServiceWithIdle: Observable<TaskServiceState> = serviceStateRelay.observable
        .startWith(TaskServiceState.IDLE)
        .observeOn(AndroidSchedulers.mainThread())
    val observeServiceState: Observable<TaskServiceState> = serviceStateRelay.observable
    fun pushServiceState(state: TaskServiceState){
        serviceStateRelay.pushToRelay(state)
    }
    override suspend fun observeService(serviceListener: (TaskServiceState) -> Unit) {
        coroutineScope {
            // Never completed: keeps the subscription alive until the surrounding job ends
            val deferred = CompletableDeferred<Unit>()
            try {
                // Relay errors reach the listener as an ERROR state wrapping the throwable in
                // RequestFailure, rather than being thrown out of observeService.
                val disposable = serviceStateRelay.observable.subscribe(
                    { when(it){
                        is TaskServiceState.WORKING -> serviceListener(it)
                        TaskServiceState.IDLE -> serviceListener(it)
                        is TaskServiceState.ERROR -> serviceListener(it)
                    }},
                    {
                        serviceListener(
                            TaskServiceState.ERROR(RequestFailure(it))
                        )
                    }
                )
                // Cancelling the job makes deferred.await throw; the empty catch lets
                // coroutineScope finish normally, and this handler then disposes the Rx
                // subscription.
                coroutineContext[Job]?.invokeOnCompletion { disposable.dispose() }
                deferred.await()
            } catch (e: Throwable) {
            }
        }
    }
    object BackgroundTaskEmitter: TaskEmitter()
}
