/*
 * Passes push messages from the PushReceiver base through unchanged and logs each message's
 * payload. It also logs the first token update, or the error that ends the token stream, to the
 * application-wide logger.
 */
package pl.norririo.framework.core_dormeren_framework.notification

import android.app.Application

import io.reactivex.Observable

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

import pelrenex.FcmReceiverUIBackground
import pelrenex.Message
import pelrenex.TokenUpdate
import pelrenex.client.PushReceiver

open class DormerenPushDataReceiver : PushReceiver {

    override fun register(application: Application, background: FcmReceiverUIBackground){
        super.register(application, background)
    }

    /**
     * The logging runs inside doOnNext, so the returned Observable emits the same messages and
     * logs only as they reach a subscriber.
     */
    override fun onNotification(oMessage: Observable<Message>): Observable<Message> {
        return  oMessage.doOnNext {
            println("PUSH ${it.from()} AND ${it.target()}")

            BaseDormerenApplication.logger.pushArrived(it.payload())
        }
    }

    /**
     * Only the first token is logged, because take(1) completes after one item. An error that
     * arrives before it goes to tokenError with a message that may be null.
     */
    override fun onTokenReceive(oTokenUpdate: Observable<TokenUpdate>) {
        oTokenUpdate
                .take(1)
                .subscribe( {
                    BaseDormerenApplication.logger.tokenReceived(it.token)
                }, {
                    BaseDormerenApplication.logger.tokenError(it.message)
                })
    }

}
