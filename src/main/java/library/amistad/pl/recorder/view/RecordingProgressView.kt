package library.amistad.pl.recorder.view

import library.amistad.pl.recorder.session.SessionState

/**
 * Shows the progress of a recording session: the elapsed time and the session state.
 */
interface RecordingProgressView {
    /**
     * [time] is the recorded time in seconds.
     */
    fun onTimeChanged(time: Long)

    fun onStateChanged(sessionState: SessionState)
}
