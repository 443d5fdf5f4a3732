package pl.norririo.framework.core.RxRelay

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class BiRxRelay<T : Any, R : Any>(
    val subject: Subject<T> = BehaviorSubject.create(),
    observableCreator: (Subject<T>) -> Observable<R>
) {
    /**
     * observableCreator runs once, at construction; observers see pushes only through its result.
     */
    val observable: Observable<R> = observableCreator(subject)
    fun pushToRelay(next: T) {
        subject.onNext(next)
    }
}
