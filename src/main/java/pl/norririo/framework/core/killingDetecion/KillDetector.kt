package pl.norririo.framework.core.killingDetecion

/**
 * Tells whether the system killed the process and restored the app straight into a screen.
 * The flag lives only in memory: it is set when the app starts normally (through the splash), so
 * after a restored process it is missing again.
 */
object KillDetector {

    private var prepared = false

    fun prepare() {
        prepared = true
    }

    fun wasKilled(): Boolean = !prepared
}
