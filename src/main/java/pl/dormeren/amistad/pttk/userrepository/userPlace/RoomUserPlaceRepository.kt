/*
 * Keeps the user's own places in the database through MyPlaceDao, translating between UserPlace
 * and MyPlaceModel with the two private extension functions. One-shot work uses either RxJava (a
 * Single or Completable subscribed on Schedulers.io()) or suspend functions switched to
 * DispatcherProvider.IO. The two observe methods map the DAO's streams on each emission.
 */
package pl.dormeren.amistad.pttk.userrepository.userPlace

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.dormeren.amistad.pttk.userdatabase.dao.MyPlaceDao
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.myPlace.MyPlaceModel

class RoomUserPlaceRepository(
        private val myPlaceDao: MyPlaceDao
) : UserPlaceRepository {

    override fun getMyPlaces(): Single<List<UserPlace>> {
        return myPlaceDao.getAllPlaces()
                .map { list -> list.map { it.asUserPlace() } }
                .subscribeOn(Schedulers.io())
    }

    override fun observePlace(id: Long): Flow<UserPlace> {
        return myPlaceDao.observePlace(id).map { it.asUserPlace() }
    }

    override suspend fun update(userPlace: UserPlace) {
        withContext(DispatcherProvider.IO) {
            myPlaceDao.update(userPlace.asMyPlace())
        }
    }

    override fun removeMyPlace(userPlace: UserPlace): Completable {
        // The model is built as soon as removeMyPlace is called, but the DAO deletion only runs
        // once the Completable is subscribed.
        val model = userPlace.asMyPlace()
        return Completable.fromAction { myPlaceDao.removeMyPlace(model) }
                .subscribeOn(Schedulers.io())
    }

    private fun UserPlace.asMyPlace(): MyPlaceModel {
        // Arguments are positional, so their order must match MyPlaceModel's constructor; the id
        // is passed here, unlike in saveMyPlace.
        return MyPlaceModel(name, description, latitude, longitude, photoPath, visible, id)
    }

    override fun saveMyPlace(userPlace: UserPlace): Single<Long> {
        // No id is passed, so the constructor's default is used for the new row.
        val myPlace = MyPlaceModel(
                userPlace.name,
                userPlace.description,
                userPlace.latitude,
                userPlace.longitude,
                userPlace.photoPath,
                userPlace.visible
        )
        return Single.fromCallable { myPlaceDao.save(myPlace) }
                .subscribeOn(Schedulers.io())
    }

    override fun observeMyPlaces(): Flowable<List<UserPlace>> {
        // Every emission re-converts the whole list and prints each place to standard output along
        // the way.
        return myPlaceDao.observeAllPlaces()
                .map { list ->
                    list.map { place ->
                        println("Mapping $place")
                        place.asUserPlace()
                    }

                }
    }

    private fun MyPlaceModel.asUserPlace(): UserPlace {
        return UserPlace(
                name,
                description,
                latitude,
                longitude,
                photoPath,
                this.visible,
                id
        )
    }
}
