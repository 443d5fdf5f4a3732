/*
 * Callbacks for selected-route panel height changes and elevation-chart point picks.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import pl.norririo.library.latLngAlt.LatLngAlt

interface SelectedRoutePort {
    fun panelHeightChange(height: Int)
    fun pointSelectedOnHeightChart(latLngAlt: LatLngAlt)
}
