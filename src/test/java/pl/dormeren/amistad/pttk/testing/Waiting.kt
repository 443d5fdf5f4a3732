package pl.dormeren.amistad.pttk.testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, letting its clock advance so layout passes and delayed posts run, while
 * background threads work, until [condition] holds or [millis] have passed.
 */
fun waitUntil(millis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
