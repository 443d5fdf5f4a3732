package pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model

/**
 * A place on a trip planned on the website, named by its item id in the content database.
 */
class NetworkUserTripItem(
    val id: Int
)
