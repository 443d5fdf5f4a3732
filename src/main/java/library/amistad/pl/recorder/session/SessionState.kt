/*
 * Lists the session states, each tied to a drawable icon; IDLE reuses the recording icon.
 */
package library.amistad.pl.recorder.session

import androidx.annotation.DrawableRes
import library.amistad.pl.recorder.R

enum class SessionState(@DrawableRes val icon: Int) {
    RECORDING(R.drawable.ic_recording),
    PAUSED(R.drawable.ic_pause_recording),
    STOPPED(R.drawable.ic_stop_recording),
    IDLE(R.drawable.ic_recording)
}
