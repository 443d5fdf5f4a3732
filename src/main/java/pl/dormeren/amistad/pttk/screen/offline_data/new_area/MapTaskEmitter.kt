package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import pl.norririo.framework.core.taskSystem.TaskEmitter

/**
 * Carries the states of DownloadMapService to the new-area and downloaded-areas screens.
 */
object MapTaskEmitter : TaskEmitter()
