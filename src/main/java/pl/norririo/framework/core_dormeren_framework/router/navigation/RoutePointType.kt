/*
 * Point kinds: RouteFinder tags crossings CROSS, and RouteSoundSet picks sounds from a command's
 * kind.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

enum class RoutePointType {
    NORMAL,
    START,
    FINISH,
    TURN,
    CROSS,
    DANGER,
    ATTRACTION
}
