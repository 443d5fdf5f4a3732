/*
 * Writes one fixed-text line per push event (configuration picked, token result, message arrival
 * or error, event subscription) through BaseLogger.logln, prefixed with the push tag. A line is
 * printed only when the app is a develop build and pushLog was true at construction.
 */
package pl.norririo.framework.core_dormeren_framework.logger

import android.os.Bundle

class PushLogger constructor(pushLog: Boolean) : BaseLogger("PUSH LOGGER -> "), IPushLogger {

    /**
     * Replaces BaseLogger's enabled default of true, so pushLog false silences every method here
     * even in develop builds.
     */
    init {
        enabled = pushLog
    }

    override fun noPushLog() {
        logln("NoPush configurations picked. Nothing happening")
    }

    override fun simplePushLog() {
        logln("SimplePush configurations picked. Notification creator will be used both foreground and background.")
    }

    override fun withPushLog() {
        logln("WithPush configurations picked. Notification creator will be used both foreground and background.Connection to dormeren push from CMS will be created")
    }

    override fun tokenReceived(token: String) {
        logln("TOKEN RECEIVED $token")
    }

    override fun tokenError(message: String?) {
        logln("TOKEN RECEIVE ERROR $message")
    }

    override fun pushMessageError(message: String?) {
        logln("PUSH MESSAGE ERROR $message")
    }

    override fun pushArrived(it: Bundle) {
        // The key list is appended straight after the Bundle's own text, with no separator between
        // them.
        logln("PUSH MESSAGE ARRIVED Bundle = $it" + "Keyset = ${it.keySet().toList()}")
    }

    override fun mismatchPush(simpleName: String) {
        logln("CLASS $simpleName MISMATCHED NOTIFICATION")
    }

    override fun pushSubscribeSuccessfully(eventName: String) {
        logln("SUBSCRIBED TO EVENT $eventName")
    }

    override fun pushSubscribeFail(eventName: String) {
        logln("FAILED TO SUBSCRIBE TO EVENT $eventName")
    }

}
