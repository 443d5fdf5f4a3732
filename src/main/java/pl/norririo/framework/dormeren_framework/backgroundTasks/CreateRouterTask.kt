/*
 * Builds the basic router from the GPX data of trip items as a background task that needs an
 * update and runs after one. It reports the preparing state, then waits for the first
 * database-ready signal. It loads the route segments of every TRIP item into one flat list and
 * passes that list to the shared controlled router before reporting the ready state. Unlike
 * CreateNavigationRouterTask, no subscribeOn is applied here.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks

import io.reactivex.Single
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.gpx.GpxConverter
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.preparingRouterTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.routerReadyTask
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class CreateRouterTask(val database: ControlledDatabase) : BackgroundTask(DormerenTaskConstants.CREATE_BASE_ROUTER_TASK, needsUpdate = true, executeAfterUpdate = true) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        preparingRouterTask.let {
            receiver(it)
        }

        createBasicRouter()

        routerReadyTask.let {
            receiver(it)
        }
    }



    /**
     * blockingFirst keeps doExecute from reporting the ready state before the router exists. It
     * also rethrows loading errors, and it throws if getDataReady completes without emitting.
     */
    private fun createBasicRouter(): Unit =
            database.getDataReady().flatMapSingle {
                loadGpx()
            }.map {
                BaseDormerenApplication.controlledRouter.createBasicRouter(it)
            }.blockingFirst().also { println(it) }


    /**
     * Selects only items whose category type equals TRIP and converts them with
     * SimpleItemConverter. The segments of each trip are then appended in query order, so a trip
     * with 2 segments followed by one with 3 gives a list of 5.
     */
    private fun loadGpx(): Single<List<RouteSegment>> = ItemSqlBuilder().filterByType { option ->
        FilterOption.EQ(option, CategoryType.TRIP)
    }.let { builder ->
        ItemRepository(SimpleItemConverter()).getAndConvertItems(builder.buildSql())
    }.map { list ->
        mutableListOf<RouteSegment>().apply {
            println("LOADED ITEMS LOADGPX() $list")
            // Segments are loaded by trip id using the application context. An empty query result
            // yields an empty segment list rather than an error.
            list.forEach { trip ->
                addAll(GpxConverter.loadSegmentsFromGpx(BaseDormerenApplication.application, trip.id))
            }
        }
    }
}
