package pl.dormeren.amistad.pttk.userrepository.userPlace

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * The places the user saved on the map.
 */
interface UserPlaceRepository {
    fun getMyPlaces(): Single<List<UserPlace>>

    fun observePlace(id: Long): Flow<UserPlace>

    suspend fun update(userPlace: UserPlace)

    fun removeMyPlace(userPlace: UserPlace): Completable

    /**
     * Emits the id of the saved place.
     */
    fun saveMyPlace(userPlace: UserPlace): Single<Long>

    fun observeMyPlaces(): Flowable<List<UserPlace>>
}
