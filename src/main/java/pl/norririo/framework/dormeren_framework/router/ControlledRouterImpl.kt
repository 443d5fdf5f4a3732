package pl.norririo.framework.dormeren_framework.router

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.NavigationRouter
import pl.norririo.framework.core_dormeren_framework.router.RouterIngredients
import pl.norririo.framework.core_dormeren_framework.router.RouterState
import pl.norririo.framework.core_dormeren_framework.router.RouterStateGateway
import pl.norririo.framework.core_dormeren_framework.router.base.ControlledRouter
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.dormeren.core_framework.router.Router

/**
 * An implementation class used to create and manage router based on preferences. User has possibility to create basic
 * router ([Router]) or more advanced ([NavigationRouter]) from database
 *
 * @see ControlledRouter
 */
open class ControlledRouterImpl : ControlledRouter {

    /**
     * Navigation router, null until [createNavigationRouter] is called
     *
     * @see NavigationRouter
     */
    protected var navigationRouter: NavigationRouter? = null

    /**
     * Basic router, null until [createBasicRouter] is called
     *
     * @see Router
     */
    protected var router: Router? = null

    /**
     * Stores navigation runnables posted before the navigation router is created.
     * The create method runs them and clears the list.
     *
     * @see NavigationRouter
     * @see post
     */
    private val navigationRouterRunnables = arrayListOf<NavigationRouter.() -> Unit>()

    /**
     * Stores basic runnables posted before the router is created.
     * The create method runs them and clears the list.
     *
     * @see Router
     * @see post
     */
    private val basicRouterRunnables = arrayListOf<Router.() -> Unit>()

    /**
     * @see ControlledRouter.initListeners
     */
    override fun initListeners() {
        // Either action rebuilds both routers through the service. The empty error handler stops a
        // stream error from being rethrown as unhandled, but that error still ends the
        // subscription.
        UpdateFinishedGateway.databaseUpdateEmitter.subscribe({
            if (it == "action_database_switched" || it == "action_router_item_inserted") {
                RouterInitializationService.defaultStart()
            }
        }, {})
    }

    private fun postOnNavigationRouter(onRouterRunnable: NavigationRouter.() -> Unit) {
        // apply returns the non-null router, so the runnable is queued only while no navigation
        // router exists.
        navigationRouter?.apply(onRouterRunnable) ?: navigationRouterRunnables.add(onRouterRunnable)
    }

    private fun postOnBasicRouter(onRouterRunnable: Router.() -> Unit) {
        router?.apply(onRouterRunnable) ?: basicRouterRunnables.add(onRouterRunnable)
    }

    /**
     * When [RouterType] from router settings is not [RouterType.NONE], runs [onRouterRunnable] on the matching router
     * instance, or queues it until that instance is created. Otherwise nothing happens.
     *
     * @param onRouterRunnable runnable that receives the [Router] instance
     */
    @Synchronized
    override fun post(onRouterRunnable: (Router) -> Unit) {
        when (BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType) {
            RouterType.NAVIGATION -> postOnNavigationRouter(onRouterRunnable)
            RouterType.GPX -> postOnBasicRouter(onRouterRunnable)
            // With NONE the runnable is neither run nor queued, so a suspended getRouter or
            // getAllSegments caller is not resumed.
            RouterType.NONE -> return
        }
    }

    /**
     * Creates a new [navigationRouter] instance, replacing any previous one, and runs the runnables queued for it.
     *
     * @param ingredients parameters required to create instance
     * @see NavigationRouter
     */
    @Synchronized
    override fun createNavigationRouter(ingredients: RouterIngredients) {
        // CREATED is emitted only after the field is set. Because post is synchronized too, it
        // cannot queue a runnable between the assignment and the drain.
        RouterStateGateway.routerState.onNext(RouterState.NAVIGATION_PREPARING)
        this.navigationRouter = NavigationRouter(ingredients)
        RouterStateGateway.routerState.onNext(RouterState.NAVIGATION_CREATED)
        // Queued runnables run under the lock, in posting order. A runnable that calls post runs
        // at once because the router is already set, so the list is not changed mid-iteration.
        navigationRouterRunnables.forEach { it.invoke(this.navigationRouter!!) }
        navigationRouterRunnables.clear()
    }

    /**
     * Basic counterpart of createNavigationRouter: emits PREPARING and CREATED, replaces any
     * earlier router and drains its queue once.
     */
    @Synchronized
    override fun createBasicRouter(segments: List<RouteSegment>) {
        RouterStateGateway.routerState.onNext(RouterState.PREPARING)
        this.router = Router(segments)
        RouterStateGateway.routerState.onNext(RouterState.CREATED)
        basicRouterRunnables.forEach { it.invoke(this.router!!) }
        basicRouterRunnables.clear()
    }

    override fun isAlive(): Boolean {
        // The fields are never set back to null here, so once either router is created this stays
        // true.
        return router != null || navigationRouter != null
    }

    /**
     * Suspends until the router is available and returns its segments.
     *
     * @see ControlledRouter.getAllSegments
     */
    override suspend fun getAllSegments(): List<RouteSegment> {
        // The continuation resumes either on the calling thread or later on the thread that
        // creates the router.
        return suspendCoroutine { continuation ->
            post {
                continuation.resume(it.allSegments)
            }
        }
    }

    /**
     * Suspends until the router is available and returns it.
     *
     * @see ControlledRouter.getRouter
     */
    override suspend fun getRouter(): Router {
        return suspendCoroutine {
            post { router ->
                it.resume(router)
            }
        }
    }

}
