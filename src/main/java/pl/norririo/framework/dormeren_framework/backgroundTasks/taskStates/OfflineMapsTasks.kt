/*
 * Shared task-state values for offline-map, elevation, router and GPX work, each labelled with a
 * localized string read when first accessed, so the application instance must be set by then; only
 * routerReadyTask starts at 100 and true.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates

import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.R

val downloadingOfflineMapsTask =
    TaskState(BaseDormerenApplication.application.getString(R.string.download_maps), 0, false)

val downloadingElevationDataTask =
    TaskState(
        BaseDormerenApplication.application.getString(R.string.downloading_elevation_data), 0, false
    )

val preparingRouterTask =
    TaskState(BaseDormerenApplication.application.getString(R.string.preparing_router), 0, false, true)

val routerReadyTask =
    TaskState(BaseDormerenApplication.application.getString(R.string.router_ready), 100, true)

val gpxTask =
    TaskState(BaseDormerenApplication.application.getString(R.string.downloading_gpx), 0, false)
