package pl.norririo.framework.core_dormeren_framework.router

/**
 * Stages of building the basic (GPX) router and the navigation router.
 */
enum class RouterState {
    PREPARING,
    CREATED,
    NAVIGATION_PREPARING,
    NAVIGATION_CREATED
}
