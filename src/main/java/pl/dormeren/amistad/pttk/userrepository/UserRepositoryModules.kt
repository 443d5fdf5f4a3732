/*
 * Lists the Koin modules for the user's data: PttkDatabaseModule first, then one module that binds
 * each repository interface to its Room implementation.
 */
package pl.dormeren.amistad.pttk.userrepository

import org.koin.core.module.Module
import org.koin.dsl.module

import pl.dormeren.amistad.pttk.userdatabase.PttkDatabaseModule
import pl.dormeren.amistad.pttk.userrepository.gpx.GpxTripRepository
import pl.dormeren.amistad.pttk.userrepository.gpx.RoomGpxTripRepository
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapAreaRepository
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.RoomMyMapAreaRepository
import pl.dormeren.amistad.pttk.userrepository.userPlace.RoomUserPlaceRepository
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository
import pl.dormeren.amistad.pttk.userrepository.userTrip.RoomUserTripRepository
import pl.dormeren.amistad.pttk.userrepository.userTrip.UserTripRepository

/**
 * The user database and the Room repositories bound to their interfaces.
 */
object UserRepositoryModules {

    /**
     * invoke lets callers write UserRepositoryModules() and load the returned list.
     */
    operator fun invoke(): List<Module> = listOf(
        PttkDatabaseModule(),
        module {
            // Each single creates one instance on first request and then shares it. get() resolves
            // the constructor argument from the loaded modules at that moment.
            single<GpxTripRepository> { RoomGpxTripRepository(get()) }
            single<UserTripRepository> { RoomUserTripRepository(get()) }
            single<UserPlaceRepository> { RoomUserPlaceRepository(get()) }
            single<MyOfflineMapAreaRepository> { RoomMyMapAreaRepository(get()) }
        }
    )
}
