/*
 * Stores and reads the user's saved offline map areas through MyMapAreaDao, copying
 * MyOfflineMapArea and MyOfflineMapAreaModel into each other field by field. Writes and one-shot
 * reads run off the caller's thread. The save does this with an RxJava Single subscribed on
 * Schedulers.io(). The removal and list queries switch the coroutine to DispatcherProvider.IO. The
 * observing stream comes back from the DAO with only a conversion applied to each emission, so it
 * runs on whatever thread the DAO's Flowable uses. Reads copy the stored id into each area, but
 * the save does not pass one.
 */
package pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.dormeren.amistad.pttk.userdatabase.dao.MyMapAreaDao
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.myOfflineMapArea.MyOfflineMapAreaModel

class RoomMyMapAreaRepository(
    private val myMapAreaDao: MyMapAreaDao

) : MyOfflineMapAreaRepository {

    /**
     * Nothing reaches the DAO until the Single is subscribed. The area's id is not copied, so the
     * model's own default applies, and the Long emitted is whatever MyMapAreaDao.save returns.
     */
    override fun saveMyArea(area: MyOfflineMapArea): Single<Long> {
        return Single.fromCallable {
            myMapAreaDao.save(
                MyOfflineMapAreaModel(
                    name = area.name,
                    latitude = area.latitude,
                    longitude = area.longitude,
                    neLatitude = area.neLatitude,
                    neLongitude = area.neLongitude,
                    minZoom = area.minZoom,
                    maxZoom = area.maxZoom,
                    size = area.size
                )
            )
        }.subscribeOn(Schedulers.io())
    }

    override suspend fun removeMyArea(areaId: Int) {
        withContext(DispatcherProvider.IO) {
            myMapAreaDao.removeMyArea(areaId)
        }
    }

    /**
     * Each list the DAO emits is converted as a whole, so subscribers get a fresh list of areas,
     * ids included, on every emission. No subscribeOn is applied here.
     */
    override fun observeMyAreas(): Flowable<List<MyOfflineMapArea>> {
        return myMapAreaDao.observeAllAreas()
            .map { list ->
                list.map { model ->
                    MyOfflineMapArea(
                        name = model.name,
                        latitude = model.latitude,
                        longitude = model.longitude,
                        neLatitude = model.neLatitude,
                        neLongitude = model.neLongitude,
                        minZoom = model.minZoom,
                        maxZoom = model.maxZoom,
                        size = model.size,
                        id = model.id
                    )
                }
            }
    }

    override suspend fun getAllAreas(): List<MyOfflineMapArea> {
        return withContext(DispatcherProvider.IO) {
            myMapAreaDao.getAllAreas()
                .map { model ->
                    MyOfflineMapArea(
                        name = model.name,
                        latitude = model.latitude,
                        longitude = model.longitude,
                        neLatitude = model.neLatitude,
                        neLongitude = model.neLongitude,
                        minZoom = model.minZoom,
                        maxZoom = model.maxZoom,
                        size = model.size,
                        id = model.id
                    )
                }
        }
    }

    /**
     * Uses the same conversion as getAllAreas, applied to the rows that the DAO's getAreasBut
     * query returns for the given id.
     */
    override suspend fun getAreasBut(id: Int): List<MyOfflineMapArea> {
        return withContext(DispatcherProvider.IO) {
            myMapAreaDao.getAreasBut(id)
                .map { model ->
                    MyOfflineMapArea(
                        name = model.name,
                        latitude = model.latitude,
                        longitude = model.longitude,
                        neLatitude = model.neLatitude,
                        neLongitude = model.neLongitude,
                        minZoom = model.minZoom,
                        maxZoom = model.maxZoom,
                        size = model.size,
                        id = model.id
                    )
                }
        }
    }
}
