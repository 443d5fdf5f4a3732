// Stand-in for github.com.coneey.rxaudiomanager.simpleMediaManager.SimpleMediaManager of RxAudioController (Coneys), which no registry serves.
package github.com.coneey.rxaudiomanager.simpleMediaManager

import android.content.Context
import android.media.MediaPlayer
import github.com.coneey.rxaudiomanager.mediaListener.MediaInfo
import github.com.coneey.rxaudiomanager.mediaListener.MediaState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException

/**
 * Plays raw resources through [player] and reports its states.
 */
class SimpleMediaManager(val player: MediaPlayer, val context: Context) {

    private val infoSubject = BehaviorSubject.createDefault(MediaInfo(MediaState.STOPPED))

    /**
     * The player's current state on subscription, then each change.
     */
    val mediaInfoObservable: Observable<MediaInfo> = infoSubject

    private var loaded = false

    init {
        player.setOnCompletionListener { infoSubject.onNext(MediaInfo(MediaState.COMPLETED)) }
        player.setOnErrorListener { _, _, _ ->
            infoSubject.onNext(MediaInfo(MediaState.ERROR))
            true
        }
    }

    /**
     * Loads the raw resource [resourceId] into the player and prepares it; [start] plays it.
     */
    fun loadResourceMusic(resourceId: Int) {
        player.reset()
        loaded = false
        try {
            context.resources.openRawResourceFd(resourceId).use {
                player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            player.prepare()
            loaded = true
        } catch (e: IOException) {
            infoSubject.onNext(MediaInfo(MediaState.ERROR))
        }
    }

    /**
     * Plays the loaded resource; does nothing after a failed load.
     */
    fun start() {
        if (!loaded) return
        player.start()
        infoSubject.onNext(MediaInfo(MediaState.RUNNING))
    }
}
