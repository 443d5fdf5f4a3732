package pl.norririo.framework.core.RxRelay

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class BiRxRelay<T : Any, R : Any>(
    val subject: Subject<T> = BehaviorSubject.create(),
    mappingFunction: (Subject<T>) -> Observable<R>
) {
    /**
     * mappingFunction runs once, at construction; observers see pushes only through its result.
     */
    val observable: Observable<R> = mappingFunction(subject)
    fun pushToRelay(next: T) {
        subject.onNext(next)
    }
}
