package pl.dormeren.amistad.pttk.userdatabase

import androidx.room.Room
import library.amistad.pl.recorder.RecorderDatabase
import library.amistad.pl.recorder.point.RoutePoint
import library.amistad.pl.recorder.route.RouteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSegments
import pl.dormeren.amistad.pttk.userrepository.userPlace.RoomUserPlaceRepository
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace

/**
 * The user's stores written and read back through their repositories on the real Room databases,
 * which run on the hand-written *_Impl classes.
 */
@RunWith(RobolectricTestRunner::class)
class UserDataStoresTest {

    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun recordedRouteIsReadBackWithItsPoints() {
        val database = Room.inMemoryDatabaseBuilder(application, RecorderDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val repository = RouteRepository(database.routeDao)

        // No route is being recorded, so a new one is created and becomes the active one.
        val route = repository.getActiveOrCreate().blockingGet()
        assertEquals(route.id, repository.getActiveOrCreate().blockingGet().id)
        // While it has no points yet, a tap on the map looks for it among segments without bounds.
        assertNull(route.toSegments().single().northEast)

        route.points.add(RoutePoint(50.06, 19.94, 220.0))
        route.points.add(RoutePoint(50.07, 19.95, 231.5))
        route.endTime = route.startTime + 60_000L
        route.name = "Kopiec"
        repository.updateRoute(route).blockingAwait()

        val stored = repository.getRoute(route.id).blockingGet()
        assertEquals(listOf(50.06 to 19.94, 50.07 to 19.95), stored.points.map { it.latitude to it.longitude })
        assertEquals(231.5, stored.points[1].altitude, 0.0)
        assertEquals("Kopiec", stored.name)
        assertEquals(listOf(route.id), repository.getRoutes().blockingFirst().map { it.id })
        database.close()
    }

    @Test
    fun ownPlaceIsReadBackWithItsId() {
        val database = Room.inMemoryDatabaseBuilder(application, PttkUserDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val repository = RoomUserPlaceRepository(database.myPlaceDao)

        val id = repository.saveMyPlace(UserPlace("Schronisko", "Na grani", 49.23, 19.98, null, true))
            .blockingGet()

        val stored = repository.observeMyPlaces().blockingFirst().single()
        assertEquals(id, stored.id)
        assertEquals(UserPlace("Schronisko", "Na grani", 49.23, 19.98, null, true, id), stored)
        database.close()
    }
}
