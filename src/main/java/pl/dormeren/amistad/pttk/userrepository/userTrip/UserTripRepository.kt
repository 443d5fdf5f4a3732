/*
 * Declares access to the user's trips: saving a fetched network trip under its code, removing one
 * by id or by trip, and reading trips once, as Flowables, or with their segments.
 */
package pl.dormeren.amistad.pttk.userrepository.userTrip

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTrip
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTripWithSegments
import pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model.NetworkUserTrip

/**
 * The trips the user planned and fetched from the server by their code.
 */
interface UserTripRepository {
    fun saveNetworkTrip(networkTrip: NetworkUserTrip, code: String): Completable

    fun removeMyTrip(id: Long): Completable

    fun removeMyTrip(myTrip: UserTrip): Completable

    fun getAllTrips(): Single<List<UserTrip>>

    fun observeMyTripsWithSegments(): Flowable<List<UserTripWithSegments>>

    fun observeMyTrips(): Flowable<List<UserTrip>>

    /**
     * Returns the trip itself rather than an Rx type, so the caller waits for it.
     */
    fun getTripWithSegments(id: Long): UserTripWithSegments
}
