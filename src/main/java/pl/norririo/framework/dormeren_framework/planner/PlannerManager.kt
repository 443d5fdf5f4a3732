/*
 * Tracks whether items are in the planner and tells observers when that changes. Add and remove
 * calls run repository writes in GlobalScope coroutines and then push CHANGED into one shared
 * subject. Every observing stream starts with START, re-runs a repository query on each signal,
 * and delivers results on the Android main thread.
 */
package pl.norririo.framework.dormeren_framework.planner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.norririo.framework.dormeren_database.types.PlannerType
import pl.norririo.framework.dormeren_database.types.PlannerType.REGULAR_DORMEREN
import pl.norririo.framework.dormeren_framework.planner.PlannerState.CHANGED
import pl.norririo.framework.dormeren_framework.planner.PlannerState.START
import pl.norririo.framework.dormeren_framework.repository.PlannerRepository

object PlannerManager {

    /**
     * BehaviorSubject replays its latest value, so a subscriber arriving after a change gets START
     * and then CHANGED and runs two queries; toSerialized lets coroutines on different threads
     * call onNext safely.
     */
    internal val plannerState: Subject<PlannerState> = BehaviorSubject.create<PlannerState>().toSerialized()

    internal val repository = PlannerRepository()

    fun observeItem(
        id: Int,
        plannerType: PlannerType = REGULAR_DORMEREN
    ): Observable<Boolean> {
        return plannerState
            .startWith(START)
            .switchMapSingle {
                repository.isInPlanner(id, plannerType)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observePlanner(): Observable<PlannerState> {
        return plannerState
            .startWith(START)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addToPlanner(
        id: Int,
        plannerType: PlannerType = REGULAR_DORMEREN
    ) {
        GlobalScope.launch {
            repository.addToPlanner(id, plannerType)
            // Emitted only after the write returns, so observers re-query data that already
            // includes it.
            plannerState.onNext(CHANGED)
        }
    }

    fun removeFromPlanner(
        id: Int,
        plannerType: PlannerType = REGULAR_DORMEREN
    ) {
        GlobalScope.launch {
            repository.removeFromPlanner(id, plannerType)
            plannerState.onNext(CHANGED)
        }
    }

    fun itemCountInPlanner(): Observable<Int> {
        return plannerState
            .startWith(START)
            .switchMapSingle {
                repository.itemsInPlanner()
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

}
