// Stand-in for the remote messaging service (Firebase Cloud Messaging) that the pelrenex push
// client registers with: it issues this device's token and delivers the messages sent to it.
package pelrenex.service

import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import pelrenex.Message
import java.util.UUID

object PushService {

    private const val PREFS = "push_service"
    private const val TOKEN = "token"

    private val inbox = PublishSubject.create<Message>()

    /** This device's token: made on first registration, then kept like the service keeps it. */
    fun token(context: Context): Observable<String> = Observable.fromCallable {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(TOKEN, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(TOKEN, it).apply()
        }
    }

    /** The messages sent to this device, as they arrive. */
    fun messages(): Observable<Message> = inbox

    /** Sends a message to this device, as the service does when the server pushes one. */
    fun send(message: Message) = inbox.onNext(message)
}
