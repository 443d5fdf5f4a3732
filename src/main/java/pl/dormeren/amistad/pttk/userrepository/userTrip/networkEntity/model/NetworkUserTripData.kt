/*
 * Trip payload from the network: title, length, duration, items and route segments.
 */
package pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model

class NetworkUserTripData(
    val title: String,
    val length: Double,
    val duration: Double,
    val items: List<NetworkUserTripItem>,
    val segments: List<NetworkUserTripSegment>
)
