/*
 * Three constants with no data or behaviour of their own.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

enum class TripNavigationType {
    ON_TRIP_BY_ROUTER,
    TO_START_BY_GOOGLE,
    TO_START_BY_ROUTER
}
