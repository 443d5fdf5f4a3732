/*
 * Describes an offline map area. Name, latitude and longitude are passed up to BaseItem, while
 * neLatitude, neLongitude, the zoom bounds, the size text and a mutable id defaulting to 0 stay
 * here.
 */
package pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea

import pl.dormeren.amistad.pttk.userrepository.BaseItem

data class MyOfflineMapArea(
    override val name: String,
    override val latitude: Double,
    override val longitude: Double,
    val neLatitude: Double,
    val neLongitude: Double,
    val minZoom: Int,
    val maxZoom: Int,
    val size: String,
    var id: Int = 0
)  : BaseItem(
    name = name,
    latitude = latitude,
    longitude = longitude,
)
