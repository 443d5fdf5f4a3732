package pl.norririo.framework.core_database.updater.state

/**
 * Whether the tables exist and whether they hold data.
 */
data class DatabaseState(val structureReady: Boolean = false, val dataReady: Boolean = false)
