package pl.dormeren.amistad.pttk.v2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.result.ViewResult

/**
 * Subclasses implement [renderState] and may override:
 *  [start]
 *  [resolveEvent]
 *  [statesAreEquivalent]
 */
abstract class Widget<State, Result : ViewResult<State>, Event : Any>(
    protected val widgetModel: StateModel<State, Result, Event>
) {
    val eventFlow = widgetModel.eventFlow

    /**
     * Called at the end of [startRendering]; does nothing by default.
     */
    open fun start(coroutineScope: LifecycleCoroutineScope) {
    }

    abstract suspend fun renderState(state: State)

    open suspend fun resolveEvent(event: Event) {}

    /**
     * Defaults to equals. Override this to skip renders for changes the widget does not show.
     */
    open fun statesAreEquivalent(state: State, newState: State) = state == newState

    /**
     * 1) starts collecting the [StateModel.stateFlow]
     * calling [renderState] with the newest [State],
     * each time it is not equivalent to the previous one according to [statesAreEquivalent]
     *
     * 2) start collecting the [StateModel.eventFlow]
     * calling [resolveEvent] with the newest [Event]
     *
     * 3) calls [start]
     */
    fun startRendering(coroutineScope: LifecycleCoroutineScope) {
        // State and event collection each run in their own coroutine because collect suspends
        // until its flow ends. A slow renderState does not hold back resolveEvent.
        coroutineScope.launch {
            // Each new state is compared with the last one let through. Returning true from
            // statesAreEquivalent drops newState unrendered.
            widgetModel.stateFlow
                .distinctUntilChanged { state, newState ->
                    statesAreEquivalent(
                        state,
                        newState
                    )
                }
                .collect { newState -> renderState(newState) }
        }
        coroutineScope.launch {
            widgetModel.eventFlow.collect { event -> resolveEvent(event) }
        }
        // Called right after both launches, without waiting for any state or event.
        start(coroutineScope)
    }
}
