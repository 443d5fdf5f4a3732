/*
 * Sends an incoming push payload to one of four notification hooks that subclasses implement. The
 * hook is chosen by which keys the bundle holds: a real sensor id comes first, then a url, then a
 * numeric item id, and anything else gets a plain notification.
 */
package pelrenex.client

import android.os.Bundle

abstract class AbstractPushDataParser {

    fun parseData(from: String, data: Bundle) {
        val message = data.getString(MESSAGE_KEY)
        val sensorId = data.getString(SENSOR_ID)
        val soundUri = data.getString(SOUND_KEY)
        val urlUri = data.getString(URL_KEY)
        val itemId = data.getString(ITEM_ID_KEY)


        // A sensor id of "0" counts as no sensor, so the payload falls through to the url and item
        // checks.
        if (sensorId != null && sensorId != "0") {
            createSmogNot(message!!, soundUri)
        } else if (urlUri != null) {
            createUrlNot(message!!, urlUri)
        } else {
            // A missing item id, or one that is not a number such as "abc", throws here and ends
            // in createNormalNot. Any exception thrown inside createItemNot lands there too.
            try {
                createItemNot(message!!, itemId!!.toLong())
            } catch (e: Exception) {
                createNormalNot(message!!)
            }
        }

    }

    protected abstract fun createSmogNot(message: String, withSound: String?)
    protected abstract fun createUrlNot(message: String, url: String)
    protected abstract fun createItemNot(message: String, itemId: Long)
    protected abstract fun createNormalNot(message: String)

    companion object {
        val MESSAGE_KEY = "message"
        val URL_KEY = "url"
        val ITEM_ID_KEY = "item_id"
        val SOUND_KEY = "withSound"
        val SENSOR_ID = "sensor_id"
    }
}
