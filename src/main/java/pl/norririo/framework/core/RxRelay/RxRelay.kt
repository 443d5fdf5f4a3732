package pl.norririo.framework.core.RxRelay

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class RxRelay<T>(
    val subject: Subject<T> = BehaviorSubject.create(),
    observableCreator: (Subject<T>) -> Observable<T> = { it }
) {
    val observable: Observable<T> = observableCreator(subject)
    fun pushToRelay(next: T) {
        subject.onNext(next)
    }
}
