/*
 * Base for models that hold a StateFlow of state and a separate stream of one-off events. Results
 * given to emitResult or sendResult go through one rendezvous channel. A single collector, started
 * at construction, turns each result into a new state with toViewState on the current value, emits
 * it, then calls newResult, so one collector makes all state changes in turn.
 */
package pl.dormeren.amistad.pttk.v2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.traseo.core.architecture.EventFlow

abstract class StateModel<State, Result: ViewResult<State>, Event: Any>(
    defaultState: State
): Model() {

    protected val mutableStateFlow = MutableStateFlow(defaultState)
    val stateFlow: StateFlow<State> = mutableStateFlow

    protected val mutableEventChannel = EventFlow<Event>()
    val eventFlow: Flow<Event> = mutableEventChannel.asFlow()

    protected val resultChannel = Channel<Result>()

    init {
        launch {
            resultChannel
                .consumeAsFlow()
                .collect { result ->
                    val viewState = result.toViewState(stateFlow.value)
                    mutableStateFlow.emit(viewState)
                    // Runs after the emit, so overrides already see the new stateFlow.value.
                    newResult(result)
                }
        }
    }

    protected fun emitResult(result: Result) {
        launch {
            resultChannel.send(result)
        }
    }

    protected open fun newResult(result: Result) {}

    protected fun emitEvent(event: Event) {
        launch {
            mutableEventChannel.emitEvent(event)
        }
    }

    /**
     * Suspends until the collector takes the result, while emitResult returns at once.
     */
    suspend fun sendResult(result: Result) {
        resultChannel.send(result)
    }
}
