/*
 * Builds the navigation router as a background task. It first reports the preparing state, then
 * blocks the executing thread until the database signals that its data is ready. The router
 * ingredients are then loaded and handed to the application's shared controlled router. The ready
 * state is reported only after that call returns, because loading is subscribed on the computation
 * scheduler while doExecute waits on blockingFirst.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks

import io.reactivex.schedulers.Schedulers
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.preparingRouterTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.routerReadyTask
import pl.norririo.framework.dormeren_framework.repository.RouterRepository

class CreateNavigationRouterTask(val database: ControlledDatabase) : BackgroundTask(DormerenTaskConstants.CREATE_NAVIGATION_ROUTER_TASK, executeAfterUpdate = false) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        preparingRouterTask.let {
            receiver(it)
        }

        createNavigationRouter(RouterRepository())

        routerReadyTask.let {
            receiver(it)
        }
    }


    /**
     * Only the first emission of getDataReady is used. blockingFirst rethrows any error raised
     * while loading ingredients or creating the router, and throws if the stream completes without
     * emitting, so the ready state is then never sent.
     */
    private fun createNavigationRouter(routerRepository: RouterRepository): Unit =
            database.getDataReady().subscribeOn(Schedulers.computation()).flatMapSingle {
                routerRepository.loadRouterIngredients()
            }.map {
                BaseDormerenApplication.controlledRouter.createNavigationRouter(it)
            }.blockingFirst()
        .also {
        println("RESULT")
        }
}
