package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import pl.norririo.framework.core_dormeren_framework.router.navigation.TripNavigationType
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment

/**
 * Starts and stops navigation along a trip's segments from the trip detail map.
 */
interface TripNavigator {
    fun navigateByType(navigationType: TripNavigationType, segments: List<MapSegment>)

    fun isNavigating(): Boolean

    fun stopNavigation()
}
