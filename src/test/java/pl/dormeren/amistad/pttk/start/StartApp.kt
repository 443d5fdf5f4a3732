package pl.dormeren.amistad.pttk.start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.net.URI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.dormeren.amistad.pttk.testing.connectToInternet
import server.TrailServer

/**
 * The start command (README): starts the server stand-in, launches the app's launcher activity
 * under Robolectric as a device's launcher would, lets the app's own flow run (activities it
 * starts are opened in turn, services it starts are run), and writes a PNG of each screen it
 * reaches to target/screens/, printing the screen's class. Not part of the test run: `mvn -B test
 * -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private val seconds = System.getProperty("start.seconds", "20").toLong()

    @Test
    fun start() {
        val server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        try {
            connectToInternet()
            val app = RuntimeEnvironment.getApplication()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            var intent: Intent? = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
                .let { launcher.setClassName(it.packageName, it.name) }
            var count = 0
            while (intent != null) {
                val activity = open(intent)
                count++
                snapshot(activity, count)
                intent = waitForNextActivity(app)
            }
        } finally {
            server.stop()
        }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Runs what the app does in the background until it opens another screen or goes quiet. */
    private fun waitForNextActivity(app: android.app.Application): Intent? {
        val shadowApp = shadowOf(app)
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            idle()
            shadowApp.nextStartedService?.let { runService(it) }
            shadowApp.nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun runService(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Service>
        println("Service started: ${type.name}")
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    private fun snapshot(activity: Activity, index: Int) {
        val root: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(index, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen ${activity.javaClass.name}: $file")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
