/*
 * Wraps a subject that callers push into and exposes it through a transform applied once at
 * construction, which by default leaves it unchanged.
 */
package pl.norririo.framework.core.RxRelay

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class RxRelay<T : Any>(
    val subject: Subject<T> = BehaviorSubject.create(),
    queueModifier: (Subject<T>) -> Observable<T> = { it }
) {
    val observable: Observable<T> = queueModifier(subject)
    fun pushToRelay(next: T) {
        subject.onNext(next)
    }
}
