package pl.dormeren.amistad.pttk.screen.map.routeDialog.selected

import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute

/**
 * Actions of the selected route options dialog, carried out by the map that shows the route.
 */
interface SelectedRouteOptionDialogPort {
    fun onNavigateButtonClick(selectedRoute: SelectedRoute)
    fun onReverseRouteClick(selectedRoute: SelectedRoute)
    fun onSaveAsGpx(route: SelectedRoute)
    fun uploadTrip(route: SelectedRoute)

    /**
     * Called when the dialog closes without a choice; nothing to do by default.
     */
    fun onDismiss() {}
}
