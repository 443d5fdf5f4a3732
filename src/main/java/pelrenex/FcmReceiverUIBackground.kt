package pelrenex

/**
 * Builds the notification for a push message that no screen in the foreground took.
 */
interface FcmReceiverUIBackground {

    fun parseNotificationData(message: Message)
}
