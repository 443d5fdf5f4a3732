// Stand-in for github.com.coneey.rxaudiomanager.MediaManagerFactory of RxAudioController (Coneys), which no registry serves.
package github.com.coneey.rxaudiomanager

import android.content.Context
import android.media.MediaPlayer
import github.com.coneey.rxaudiomanager.simpleMediaManager.SimpleMediaManager

/**
 * Creates media managers.
 */
class MediaManagerFactory {
    companion object {
        /** A manager that plays through a new [MediaPlayer]. */
        fun getMediaManager(context: Context): SimpleMediaManager =
            SimpleMediaManager(MediaPlayer(), context)
    }
}
