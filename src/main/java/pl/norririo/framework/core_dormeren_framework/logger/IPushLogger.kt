package pl.norririo.framework.core_dormeren_framework.logger

import android.os.Bundle

/**
 * Log lines of the push set-up and of push messages.
 */
interface IPushLogger {
    fun noPushLog()
    fun simplePushLog()
    fun withPushLog()
    fun tokenReceived(token: String)
    fun tokenError(message: String?)
    fun pushMessageError(message: String?)
    fun pushArrived(it: Bundle)
    fun mismatchPush(simpleName: String)
    fun pushSubscribeSuccessfully(eventName: String)
    fun pushSubscribeFail(eventName: String)
}
