/*
 * Turns a stream of location updates into navigation messages while navigating, and plays the
 * sound resources those messages carry one after another. startNavigation sets the state,
 * subscribes once to player events, and returns a flow whose items each pass through
 * updateNavigation, which appends resource ids to a shared queue. A playback reaching COMPLETED,
 * or an idle player when the queue was empty, pulls the next id. stopNavigation only resets the
 * state; already queued sounds stay queued.
 */
package pl.norririo.dormeren.core_framework.router.navigation

import android.content.Context

import github.com.coneey.rxaudiomanager.MediaManagerFactory
import github.com.coneey.rxaudiomanager.mediaListener.MediaState
import github.com.coneey.rxaudiomanager.simpleMediaManager.SimpleMediaManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationMessage
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationState
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow

class NavigationManager(val context: Context) {

    /**
     * FIFO of sound resource ids, filled by updateNavigation and drained one at a time by
     * startFirstFromQueue.
     */
    private val queue: Queue<Int> = LinkedList()

    private val mediaPlayer: SimpleMediaManager by lazy {
        MediaManagerFactory.getMediaManager(context)
    }

    /**
     * Keeps repeated startNavigation calls from adding a second completion subscription, which
     * would start more than one queued sound per completion.
     */
    private var isListeningForCompletion = false

    var state: NavigationManagerState = NavigationManagerState.NORMAL
        private set

    val isNavigating: Boolean
        get() = state == NavigationManagerState.NAVIGATING

    fun startNavigation(
        navigation: Navigation,
        locationEmitter: Flow<LocationState>
    ): Flow<NavigationMessage> {
        state = NavigationManagerState.NAVIGATING
        if (!isListeningForCompletion) {
            isListeningForCompletion = true
            mediaPlayer.mediaInfoObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOrThrow {
                    if (it.state == MediaState.COMPLETED) startFirstFromQueue()
                }
        }
        // The filter reads state for every location, so stopNavigation makes an already collected
        // flow drop further locations without cancelling it.
        return locationEmitter
            .filter { state == NavigationManagerState.NAVIGATING }
            .map {
                when (it) {
                    is LocationState.Success -> navigation.updatePosition(it.location.toLatLngAlt())
                    else -> NavigationMessage.createDefault(NavigationState.WAITING_FOR_LOCATION)
                }
            }
            .onEach { updateNavigation(it) }
    }

    private fun startFirstFromQueue() {
        // poll yields null on an empty queue, so a completion with nothing pending starts nothing.
        val next = queue.poll()
        if (next != null) {
            mediaPlayer.loadResourceMusic(next)
            mediaPlayer.start()
        }
    }

    fun stopNavigation() {
        state = NavigationManagerState.NORMAL
    }

    private fun updateNavigation(message: NavigationMessage) {
        // Read before adding, because a non-empty queue means playback is already chained through
        // completion events.
        val isEmpty = queue.isEmpty()
        for (mapSound in message.sounds) {
            if (mapSound.resourcesList.isNotEmpty()) queue.addAll(mapSound.resourcesList)
        }
        // Playback is kicked off only when nothing was queued and the player is idle
        if (isEmpty) {
            if (mediaPlayer.mediaInfoObservable.blockingFirst().state != MediaState.RUNNING) {
                startFirstFromQueue()
            }
        }
    }

    enum class NavigationManagerState {
        NORMAL, NAVIGATING
    }

}
