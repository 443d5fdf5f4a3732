/*
 * Whether points A and B were both set at the last check.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

enum class NavigationPointState {
    READY,
    NOT_READY
}
