/*
 * One route segment from the network, with coordinates as nested lists.
 */
package pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model

class NetworkUserTripSegment(
    val id: String,
    val coordinates: List<List<Double>>,
    val length: Double,
    val rev: Int
)
