package pelrenex.client

import android.app.Application
import io.reactivex.Observable
import pelrenex.FcmReceiverUIBackground
import pelrenex.Message
import pelrenex.TokenUpdate
import pelrenex.service.PushService

/**
 * Receives what the messaging service sends to this device: its token and its push messages.
 */
interface PushReceiver {

    /**
     * Registers with the messaging service: the token goes to [onTokenReceive]; each message
     * passes [onNotification], then [background] builds its notification.
     */
    fun register(application: Application, background: FcmReceiverUIBackground) {
        onTokenReceive(PushService.token(application).map { TokenUpdate(it) })
        onNotification(PushService.messages())
            .subscribe({ background.parseNotificationData(it) }, { it.printStackTrace() })
    }

    /** Sees each incoming message first; what it returns goes on to the notification. */
    fun onNotification(oMessage: Observable<Message>): Observable<Message>

    fun onTokenReceive(oTokenUpdate: Observable<TokenUpdate>)
}
