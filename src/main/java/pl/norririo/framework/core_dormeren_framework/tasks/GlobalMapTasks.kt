package pl.norririo.framework.core_dormeren_framework.tasks

import pl.norririo.framework.core.taskSystem.Task

/**
 * What the global map screen does when it opens or receives a new intent (see GlobalMapTaskFactory).
 */
object GlobalMapTasks {
    val SELECT_TRIP_BY_ID = Task("SELECT_TRIP_BY_ID")
    val SELECT_POI = Task("SELECT_POI")
    val PREPARE_GLOBAL_NAVIGATION_ROUTER = Task("PREAPARE_GLOBAL_NAVIGATION_ROUTER")
    val PREPARE_GLOBAL_GPX_ROUTER = Task("PREAPARE_GLOBAL_GPX_ROUTER")
    val SHOW_ALL_POIS = Task("SHOW_ALL_POIS")
    val OBSERVE_SQL_SEGMENTS = Task("OBSERVE_SQL_SEGMENTS")
    val PUT_POIS_AS_SIMPLE_ITEMS = Task("PUT_POIS_AS_SIMPLE_ITEMS")
    val LOAD_POIS_FROM_RAW_SQL = Task("LOAD_POIS_FROM_RAW_SQL")
    val ENABLE_POI_FILTER = Task("ENABLE_POI_FILTER")
}
