/*
 * Network wrapper for a trip: a mutable id, a status and its data.
 */
package pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model

class NetworkUserTrip(
    var id: Long = 0L,
    val status: String,
    val data: NetworkUserTripData
)
