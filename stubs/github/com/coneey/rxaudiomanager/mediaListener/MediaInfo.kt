// Stand-in for github.com.coneey.rxaudiomanager.mediaListener.MediaInfo of RxAudioController (Coneys), which no registry serves.
package github.com.coneey.rxaudiomanager.mediaListener

/**
 * What a media manager reports about its player.
 */
data class MediaInfo(val state: MediaState)
