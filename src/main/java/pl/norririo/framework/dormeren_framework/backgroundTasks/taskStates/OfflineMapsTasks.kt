package pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates

import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.R

/**
 * The label is read from resources once, when this file's values are first accessed, so a later
 * locale change does not update it.
 */
val downloadingOfflineMapsTask =
    TaskState(BaseDormerenApplication.application.getString(R.string.download_maps), 0, false)

val downloadingElevationDataTask =
    TaskState(
        BaseDormerenApplication.application.getString(R.string.downloading_elevation_data), 0, false
    )
