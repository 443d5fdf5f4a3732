package pl.norririo.traseo.core.architecture

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-shot events: each event is delivered once, to one collector, and events emitted while
 * nobody collects wait in a buffer instead of being lost or replayed.
 */
class EventFlow<T> {

    private val channel = Channel<T>(Channel.BUFFERED)

    fun asFlow(): Flow<T> = channel.receiveAsFlow()

    suspend fun emitEvent(event: T) {
        channel.send(event)
    }
}
