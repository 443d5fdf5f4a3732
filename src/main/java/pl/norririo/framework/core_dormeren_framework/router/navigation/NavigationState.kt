/*
 * Values that NavigationRoute.state() returns or stores as its last state.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

enum class NavigationState {
    NONE,
    WAITING_FOR_LOCATION,
    NAVIGATING,
    OUT_OF_ROUTE,
    FINISHED
}
