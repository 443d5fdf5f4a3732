package pl.norririo.framework.core_database.databaseManager

/**
 * Last modification times of the content parts, as last received from the server or assets.
 */
interface DatabaseUpdateTime {
    var lastModifiedTime: Long
    var lastModifiedBusTime: Long
    var lastModifiedQuestTime: Long
    var lastModifiedStoreTime: Long
    var lastModifiedContentTime: Long
    var lastModifiedRouteTime: Long
}
