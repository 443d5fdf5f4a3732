/*
 * Shows whether a recording session exists: either none or one current session.
 */
package library.amistad.pl.recorder.session

sealed class SessionHolder {
    object None : SessionHolder()
    class Current(val session: RouteRecordingSession) : SessionHolder()
}
