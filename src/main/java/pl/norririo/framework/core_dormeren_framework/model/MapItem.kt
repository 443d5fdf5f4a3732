package pl.norririo.framework.core_dormeren_framework.model

/**
 * Something shown on the map by name at a position.
 */
interface MapItem {
    val itemName: String
    val itemLatitude: Double
    val itemLongitude: Double
}
