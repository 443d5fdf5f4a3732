/*
 * Six optional last-modified timestamps held as nullable Longs; any of them may be null.
 */
package pl.norririo.framework.core_database.updater.models

data class UpdateTimeModel(
    val lastModifiedTime: Long?,
    val lastModifiedBusTime: Long?,
    val lastModifiedQuestTime: Long?,
    val lastModifiedStoreTime: Long?,
    val lastModifiedContentTime: Long?,
    val lastModifiedRouteTime: Long?
)
