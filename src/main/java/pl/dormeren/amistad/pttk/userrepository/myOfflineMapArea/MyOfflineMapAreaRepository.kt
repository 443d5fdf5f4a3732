package pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The offline map areas the user downloaded.
 */
interface MyOfflineMapAreaRepository {
    /**
     * Emits the id of the saved area.
     */
    fun saveMyArea(area: MyOfflineMapArea): Single<Long>

    suspend fun removeMyArea(areaId: Int)

    fun observeMyAreas(): Flowable<List<MyOfflineMapArea>>

    suspend fun getAllAreas(): List<MyOfflineMapArea>

    /**
     * Every area except the one with [id].
     */
    suspend fun getAreasBut(id: Int): List<MyOfflineMapArea>
}
