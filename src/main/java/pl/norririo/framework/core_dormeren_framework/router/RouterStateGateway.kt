package pl.norririo.framework.core_dormeren_framework.router

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Announces how far the router is built. A new subscriber gets the latest state at once.
 */
object RouterStateGateway {
    /** Serialized, as routers are built on background threads. */
    val routerState: Subject<RouterState> = BehaviorSubject.create<RouterState>().toSerialized()
}
