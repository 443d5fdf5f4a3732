package pelrenex.client

import pelrenex.FcmReceiverUIBackground

/**
 * How the application takes part in push: not at all, with the CMS push, or with a plain receiver.
 */
sealed class PushSettings {

    /** Builds notifications from push messages; null when push is off. */
    open val notificationCreator: FcmReceiverUIBackground? = null

    class NoPush : PushSettings()

    class WithPush(override val notificationCreator: FcmReceiverUIBackground) : PushSettings()

    class WithSimplePush(
        val dataReceiver: PushReceiver,
        override val notificationCreator: FcmReceiverUIBackground,
    ) : PushSettings()
}
