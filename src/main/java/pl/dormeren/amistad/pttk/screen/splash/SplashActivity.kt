/*
 * Shows the splash layout and starts the initialization foreground service with the launch bundle
 * while the screen is at least started. When onFinished is called, it hides the progress view and
 * opens the intro screen.
 */
package pl.dormeren.amistad.pttk.screen.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.splash.AbstractSplashActivity
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.backgroundTasks.PttkInitializatorService
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity

class SplashActivity : AbstractSplashActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onFinished(extras: Bundle?) {
        findViewById<View>(R.id.progress_root).visibility = View.GONE
        // finishAffinity closes this activity and those beneath it in the same task before the
        // intro opens, so Back from the intro does not come back here.
        finishAffinity()
        (this as Context).startWithDefaultAnimation(Intent(this, IntroActivity::class.java))
    }

    override suspend fun initStartTasks(bundle: Bundle) {
        // The service is launched only while the activity is started or resumed; otherwise nothing
        // is started.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ContextCompat.startForegroundService(
                    this,
                    Intent(this, PttkInitializatorService::class.java).apply { putExtras(bundle) })
        }
    }

    override fun onEnterForeground() {

    }
}
