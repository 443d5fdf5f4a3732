package pl.norririo.framework.core.taskSystem

/**
 * What a ServiceTask works on, so observers can tell e.g. a database update from a map download.
 */
enum class TaskType {
    GENERAL,
    DATABASE,
    OFFLINE_PHOTOS,
    OFFLINE_MAP,
    MAP,
    MULTIMEDIA,
    LOADING_DATA
}
