/*
 * Drives navigation along one route, one position at a time. Each position moves the user on the
 * NavigationRoute, then the resulting state and distance feed AudioManager. The returned
 * NavigationMessage bundles status, distances, speed and the sounds drained for that step. Audio
 * is built once from the route's sound sets.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.library.latLngAlt.LatLngAlt

class Navigation(val route: Route) {

    private var navigationRoute =  NavigationRoute(route.points)

    private var audioManager = AudioManager(navigationRoute.soundSetList)

    private var availableSounds = AvailableSounds(BaseDormerenApplication.application, audioManager)

    constructor(segments: List<RouteSegment>, start: LatLngAlt, destination: LatLngAlt)
            : this(RouteFinder(segments).findRoute(start, destination)!!)

    fun updatePosition(position: LatLngAlt): NavigationMessage {

        navigationRoute.moveUserToLocation(position)

        // This must follow the move and come before getSounds below, so the message carries this
        // step's announcements.
        audioManager.updateAudio(navigationRoute.state(), navigationRoute.currentDistance)

        return NavigationMessage(navigationRoute.state(),
                    navigationRoute.getStatusText(DatabaseInterferer.Memory.context) ?: "",
                    navigationRoute.getStatusImageResourceId(),
                    navigationRoute.currentDistance,
                    navigationRoute.currentSpeed,
                    navigationRoute.totalDistance(),
                    availableSounds.getSounds())

    }

}
