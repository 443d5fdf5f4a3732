package pelrenex

import io.reactivex.Observable

/**
 * A screen in the foreground that push messages are offered to.
 */
interface FcmReceiverUIForeground {

    /** Whether the message targeted at [key] belongs to this screen. */
    fun matchesTarget(key: String): Boolean

    /** Receives the messages whose target this screen matches. */
    fun onTargetNotification(oMessage: Observable<Message>?)

    /** Receives the messages whose target this screen does not match. */
    fun onMismatchTargetNotification(oMessage: Observable<Message>?)
}
