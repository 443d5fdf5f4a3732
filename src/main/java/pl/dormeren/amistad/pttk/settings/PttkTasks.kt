/*
 * Named Task instances identified by their string ids. SELECT_RECORDED_TRIP_TASK_BY_ID has the id
 * "select_recorded_trip_task", without the by_id part, so matching must use the id string and not
 * the property name.
 */
package pl.dormeren.amistad.pttk.settings

import pl.norririo.framework.core.taskSystem.Task

object PttkTasks {
    val START_WITH_CUSTOM_LOADER = Task(id = "start_with_custom_loader")
    val SHOW_TRIP_PANEL_ON_START = Task(id = "show_trip_panel_on_start")
    val SELECT_RECORDED_TRIP_TASK_BY_ID = Task(id = "select_recorded_trip_task")
    val START_ROUTE_SEARCH = Task(id = "route_search")
}
