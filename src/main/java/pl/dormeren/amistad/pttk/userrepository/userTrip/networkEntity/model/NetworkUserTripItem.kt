package pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model

/**
 * A place of a web-planned trip: the id of its item in the content database.
 */
class NetworkUserTripItem(
    val id: Int
)
