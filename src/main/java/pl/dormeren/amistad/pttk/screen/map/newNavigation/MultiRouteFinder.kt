package pl.dormeren.amistad.pttk.screen.map.newNavigation

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_dormeren_framework.router.navigation.RouteFinder
import pl.dormeren.amistad.pttk.v2.route.attributes.RouteAttributes

class MultiRouteFinder(val routeFinder: RouteFinder) {

    suspend fun findRoute(parts: FindRouteParts): MultiPartRoute {
        // If one part's search throws, coroutineScope cancels the other searches and rethrows.
        return coroutineScope {
            // Parts are searched one after another on the shared router, results are awaited in order
            val results = parts.collection.map {
                async(DispatcherProvider.default) {
                    // RouteFinder keeps its search state on the shared segments: one search at a time.
                    synchronized(RouteFinder::class.java) { routeFinder.findRoute(it.start, it.end) }
                }
            }.map { it.await() }
            // Parts whose search returns null are dropped, so the result can hold fewer routes
            // than parts. Kept routes stay in part order.
            val collectedRoutes = results.filterNotNull().associateWith { route ->
                RouteAttributes.createFrom(route.points)
            }
            MultiPartRoute(routeMap = collectedRoutes)
        }
    }
}
