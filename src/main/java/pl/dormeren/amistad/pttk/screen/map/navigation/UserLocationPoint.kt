/*
 * Turns the device's last known location into a navigation point for one route slot. create reads
 * the location through the shared permission helper and builds the point with
 * NavigationPointsCreator. It then switches to the main dispatcher, where the result either fills
 * the findRoutePoint slot in the given manager or shows the failure message as a toast.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRoutePoint
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationPointsManager
import pl.dormeren.amistad.pttk.screen.map.newNavigation.pointCreator.NavigationPointsCreator
import pl.dormeren.amistad.pttk.screen.map.newNavigation.pointCreator.PointCreatorResult

class UserLocationPoint(private val findRoutePoint: FindRoutePoint) {

    suspend fun create(pointCreator: NavigationPointsManager) {
        val location = getLastLocation(CoroutinePermissions.instance)
        val result = NavigationPointsCreator.createMyLocationPoint(location)
        // Both outcomes touch UI state, the manager's points or a toast, so they run on the main
        // dispatcher whichever dispatcher called create.
        withContext(DispatcherProvider.main) {
            when (result) {
                is PointCreatorResult.Success -> pointCreator.setPoint(findRoutePoint, result)
                is PointCreatorResult.Failure -> toast(BaseDormerenApplication.application, result.errorMessage)
            }
        }
    }
}
