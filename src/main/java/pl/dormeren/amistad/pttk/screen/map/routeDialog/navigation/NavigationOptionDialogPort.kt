package pl.dormeren.amistad.pttk.screen.map.routeDialog.navigation

import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation

/**
 * Actions of the navigation options dialog, carried out by the map that shows the route.
 */
interface NavigationOptionDialogPort {
    fun onSaveAsGpx(route: Navigation)
    fun shareNavigationRoute(route: Navigation)
}
