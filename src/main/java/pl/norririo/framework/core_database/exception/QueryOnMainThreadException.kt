package pl.norririo.framework.core_database.exception

/**
 * A database query was started on the main thread, where it would block the UI.
 */
class QueryOnMainThreadException(message: String) : RuntimeException(message)
