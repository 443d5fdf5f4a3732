package pl.norririo.traseo.core.architecture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * One-shot events: each event goes once to every collector present (a widget resolves it and its
 * screen collects it too); an event emitted while nobody collects waits for a collector instead of
 * being lost or replayed.
 */
class EventFlow<T> {

    private val events = MutableSharedFlow<T>(extraBufferCapacity = 64)

    fun asFlow(): Flow<T> = events

    suspend fun emitEvent(event: T) {
        events.subscriptionCount.first { it > 0 }
        events.emit(event)
    }
}
