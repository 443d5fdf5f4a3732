package pl.norririo.framework.core_dormeren_framework.router.base

import pl.norririo.dormeren.core_framework.router.Router
import pl.norririo.framework.core_dormeren_framework.router.RouterIngredients
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment

/**
 * The app's single router, built in the background and handed to whoever waits for it.
 */
interface ControlledRouter {

    /** Rebuilds the router whenever the content database changes. */
    fun initListeners()

    /** Runs [onRouterRunnable] on the router of the configured type, at once or once it is built. */
    fun post(onRouterRunnable: (Router) -> Unit)

    fun createNavigationRouter(ingredients: RouterIngredients)

    fun createBasicRouter(segments: List<RouteSegment>)

    /** True once a router has been built. */
    fun isAlive(): Boolean

    suspend fun getAllSegments(): List<RouteSegment>

    suspend fun getRouter(): Router
}
