package pelrenex

import android.os.Bundle

/**
 * One push message as the messaging service delivers it: the sender, the key of the screen it
 * targets (null when it targets none) and its data.
 */
class Message(
    private val from: String,
    private val target: String?,
    private val payload: Bundle,
) {

    fun from(): String = from

    fun target(): String? = target

    fun payload(): Bundle = payload
}
