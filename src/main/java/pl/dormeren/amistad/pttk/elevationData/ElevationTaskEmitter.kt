package pl.dormeren.amistad.pttk.elevationData

import pl.norririo.framework.core.taskSystem.TaskEmitter

/**
 * Carries the states of DownloadElevationService to the elevation screen.
 */
object ElevationTaskEmitter : TaskEmitter()
