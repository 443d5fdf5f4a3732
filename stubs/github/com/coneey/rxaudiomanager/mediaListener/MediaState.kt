// Stand-in for github.com.coneey.rxaudiomanager.mediaListener.MediaState of RxAudioController (Coneys), which no registry serves.
package github.com.coneey.rxaudiomanager.mediaListener

/**
 * The state of a media manager's player: STOPPED before anything plays.
 */
enum class MediaState {
    STOPPED, RUNNING, ERROR, COMPLETED
}
