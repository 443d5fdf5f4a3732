/*
 * Wraps a RouteDao by delegation and adds reactive helpers that run its calls on the io scheduler,
 * except createAndSaveRoute, which runs on whichever thread subscribes.
 */
package library.amistad.pl.recorder.route

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RouteRepository(routeDao: RouteDao) : RouteDao by routeDao {

    internal fun createAndSaveRoute(): Single<RecordedRoute> {
        return Single.create {
            val route = RecordedRoute.create()
            route.id = insertRoute(route)
            it.onSuccess(route)
        }
    }

    fun observeRoute(route: RecordedRoute): Flowable<RecordedRoute> {
        return observeRoute(route.id).subscribeOn(Schedulers.io())
    }

    fun getActiveOrCreate(): Single<RecordedRoute> {
        // createAndSaveRoute only builds a Single here; a route is inserted only if getActiveRoute
        // fails and the fallback is then subscribed.
        return getActiveRoute().onErrorResumeNext(createAndSaveRoute())
    }

    fun updateRoute(route: RecordedRoute): Completable {
        println("UPDATING ROUTE $route")
        return Completable.fromAction { update(route) }.subscribeOn(Schedulers.io())
    }

    fun deleteRoute(route: RecordedRoute): Completable{
        return Completable.fromAction{ removeRoute(route) }.subscribeOn(Schedulers.io())
    }

    fun deleteRoute(id: Long): Completable {
        return Completable.fromAction { removeRoute(id) }.subscribeOn(Schedulers.io())
    }
}
