/*
 * Five route point slots, whose tag is just the constant's name.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

enum class FindRoutePoint {
    A, B, C, D, E;

    val tag = this.name
}
