/*
 * Stores and reads the user's trips through MyTripDao, wrapping each DAO call in RxJava types.
 * Writes, removals and one-shot list reads are subscribed on the io scheduler. The observe methods
 * only map DAO emissions to entities. A network trip becomes one trip-with-segments model inserted
 * in a single DAO call. Whenever segments are mapped, only USER segments are kept.
 */
package pl.dormeren.amistad.pttk.userrepository.userTrip

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.dormeren.amistad.pttk.userdatabase.dao.MyTripDao
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripWithSegmentsModel
import pl.dormeren.amistad.pttk.userrepository.from
import pl.dormeren.amistad.pttk.userrepository.toMapSegment
import pl.dormeren.amistad.pttk.userrepository.toUserTrip
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTrip
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTripWithSegments
import pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model.NetworkUserTrip

class RoomUserTripRepository(private val myTripDao: MyTripDao) :
    UserTripRepository {

    /**
     * The code goes into the model conversion with the network trip, and the returned Completable
     * runs the insert on io.
     */
    override fun saveNetworkTrip(networkTrip: NetworkUserTrip, code: String): Completable =
        saveMyTrip(UserTripWithSegmentsModel.from(networkTrip, code))


    override fun removeMyTrip(id: Long): Completable =
        Completable
            .fromAction { myTripDao.removeMyTrip(id) }
            .subscribeOn(Schedulers.io())

    override fun getAllTrips(): Single<List<UserTrip>> =
        myTripDao.getAllTrips()
            .map { it.map(UserTripModel::toUserTrip) }
            .subscribeOn(Schedulers.io())

    private fun saveMyTrip(userTripModel: UserTripWithSegmentsModel): Completable =
        Completable.fromAction {
            myTripDao.insert(userTripModel)
        }
            .subscribeOn(Schedulers.io())

    private fun saveMyTrip(userTripModel: UserTripModel): Single<UserTripModel> =
        Single.fromCallable { myTripDao.insert(userTripModel) }
            .map { userTripModel }
            .subscribeOn(Schedulers.io())

    /**
     * Unlike the id overload, this calls the DAO's cascade removal with the trip's tripId.
     */
    override fun removeMyTrip(myTrip: UserTrip): Completable =
        Completable.fromAction { myTripDao.removeMyTripCascade(myTrip.tripId) }
            .subscribeOn(Schedulers.io())

    /**
     * There is no subscribeOn here, so the stream runs on whatever scheduler the DAO's Flowable
     * uses.
     */
    override fun observeMyTripsWithSegments(): Flowable<List<UserTripWithSegments>> =
        myTripDao.observeAllTripsWithSegments()
            .map { mapFromModel(it) }

    override fun observeMyTrips(): Flowable<List<UserTrip>> =
        myTripDao.observeAllTrips()
            .map { myTripModels ->
                myTripModels.map { it.toUserTrip() }
            }

    /**
     * This runs synchronously on the caller's thread, unlike the Rx methods, so it blocks until
     * the DAO returns.
     */
    override fun getTripWithSegments(id: Long): UserTripWithSegments =
        mapFromModel(myTripDao.getTripWithSegments(id))

    private fun mapFromModel(model: UserTripWithSegmentsModel): UserTripWithSegments {
        val trip = model.trip.toUserTrip()
        // Segments of any other type are dropped, so a trip with no USER segments maps to an empty
        // list.
        val list = model.segments.filter { it.segment.type == "USER" }.map { it.toMapSegment() }

        return UserTripWithSegments(trip, list)
    }

    private fun mapFromModel(list: List<UserTripWithSegmentsModel>): List<UserTripWithSegments> {
        return list.map { mapFromModel(it) }
    }
}
