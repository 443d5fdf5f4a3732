/*
 * Marks the role a route node plays: ordinary, start, finish, or error.
 */
package pl.norririo.framework.core_dormeren_framework.types

enum class RouteNodeType {
    NORMAL, START, FINISH, ERROR
}
