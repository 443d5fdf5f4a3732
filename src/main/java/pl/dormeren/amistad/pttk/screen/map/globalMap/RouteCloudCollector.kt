/*
 * Collects route cloud events as a flow collector and, for loaded route details, selects that trip
 * on the fragment's trip selector.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import kotlinx.coroutines.flow.FlowCollector

import pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud.PttkRouteCloudEvent

internal class RouteCloudCollector(
    private val fragment: GlobalMapFragment,
) : FlowCollector<PttkRouteCloudEvent> {
    override suspend fun emit(value: PttkRouteCloudEvent) {
        // Only DetailLoaded is handled; its header becomes a simple trip, passed together with its
        // segments.
        when (value) {
            is PttkRouteCloudEvent.DetailLoaded ->
                fragment.tripSelector.selectTrip(
                    value.detail.header.asSimpleTrip(),
                    value.detail.segments,
                )
        }
    }
}
