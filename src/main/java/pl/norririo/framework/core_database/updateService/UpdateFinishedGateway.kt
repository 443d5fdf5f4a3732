package pl.norririo.framework.core_database.updateService

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Broadcasts database events ("action_update_finished", "action_database_switched",
 * "action_router_item_inserted") to whoever is subscribed at that moment.
 */
object UpdateFinishedGateway {
    private val subject = PublishSubject.create<String>()

    val databaseUpdateEmitter: Observable<String> = subject

    fun pushNewUpdateResult(action: String) {
        subject.onNext(action)
    }
}
