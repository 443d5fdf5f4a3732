/*
 * Holds one recording session: a route, a point flow and a state kept in a BehaviorSubject, read
 * by both state and stateEmitter, with IDLE as the value before anything is pushed. The timer only
 * counts ticks while the state is RECORDING.
 */
package library.amistad.pl.recorder.session

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import library.amistad.pl.recorder.point.RoutePoint
import library.amistad.pl.recorder.route.RecordedRoute

class RouteRecordingSession(
    val route: RecordedRoute,
    val pointEmitter: Flow<RoutePoint>
) {

    private val stateSubject: BehaviorSubject<SessionState> = BehaviorSubject.create()

    var state: SessionState
        get() = stateSubject.value ?: SessionState.IDLE
        set(value) = stateSubject.onNext(value)

    var sessionTime = 0L

    val timeEmitter = Observable.interval(1, TimeUnit.SECONDS, Schedulers.newThread())
        .startWith(0L)
        .filter { state == SessionState.RECORDING }
        .map {
            // The post-increment emits the count before adding one, so the first recorded tick
            // emits 0 and leaves sessionTime at 1.
            sessionTime++
        }
    val stateEmitter: Observable<SessionState> = stateSubject
}
