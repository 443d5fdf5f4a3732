/*
 * Stores push-registration state in one private SharedPreferences file: registration and broadcast
 * flags, sender and subscriber ids, Play Services support and the set of subscribed event names.
 * getInstance builds a single shared instance on first use. Each property reads straight from the
 * preferences, and each write gets a fresh editor and applies it asynchronously.
 */
package pelrenex.client

import android.content.Context
import android.content.SharedPreferences
import pelrenex.client.constants.PushMemoryConstants

class PushMemory private constructor(context: Context) {

    private val sharedPreferences: SharedPreferences

    internal val subscribedEvents: Set<String>
        get() = sharedPreferences.getStringSet(PushMemoryConstants.EVENT_SET, HashSet())

    /**
     * Every access returns a new Editor, so all puts must go through one reference before apply.
     * Otherwise earlier puts are lost.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    internal var isRegistered: Boolean
        get() = sharedPreferences.getBoolean(PushMemoryConstants.REGISTERED, false)
        set(registered) {
            editor.putBoolean(PushMemoryConstants.REGISTERED, registered).apply()
        }

    internal var isSubscribedToBroadcast: Boolean
        get() = sharedPreferences.getBoolean(PushMemoryConstants.SUB_TO_BROADCAST, false)
        set(subbed) {
            editor.putBoolean(PushMemoryConstants.SUB_TO_BROADCAST, subbed).apply()
        }

    internal var isBroadcastListening: Boolean
        get() = sharedPreferences.getBoolean(PushMemoryConstants.BROADCAST_LISTENING, false)
        set(broadcastListening) {
            editor.putBoolean(PushMemoryConstants.BROADCAST_LISTENING, broadcastListening).apply()
        }

    /**
     * Reads as an empty string until a sender id has been stored.
     */
    internal var senderId: String
        get() = sharedPreferences.getString(PushMemoryConstants.SENDER_ID, "")
        set(senderId) {
            editor.putString(PushMemoryConstants.SENDER_ID, senderId).apply()
        }

    internal val isGooglePlayServicesSupported: Boolean
        get() = sharedPreferences.getBoolean(PushMemoryConstants.GOOGLE_PLAY_SERVICES_SUPPORT, false)

    internal fun setGooglePlayServicesSupport(supported: Boolean?) {
        // The editor is kept in a local so the put and the apply act on the same batch.
        val editor = editor
        editor.putBoolean(PushMemoryConstants.GOOGLE_PLAY_SERVICES_SUPPORT, supported!!)
        editor.apply()
    }

    /**
     * Reads as an empty string until a subscriber id has been stored.
     */
    internal var subscriberId: String
        get() = sharedPreferences.getString(PushMemoryConstants.SUBSCRIBER_ID, "")
        set(subscriberId) {
            editor.putString(PushMemoryConstants.SUBSCRIBER_ID, subscriberId).apply()
        }

    init {
        sharedPreferences = context.getSharedPreferences(PushMemoryConstants.APP_SHARED_PREF_KEY, Context.MODE_PRIVATE)
    }

    internal fun addSubscribedEvent(eventName: String) {
        // getStringSet's result must not be changed in place, so the set is copied, changed, then
        // written back whole. Adding a name already present or removing one that is absent leaves
        // the set as it was.
        val list = HashSet(subscribedEvents)
        list.add(eventName)

        editor.putStringSet(PushMemoryConstants.EVENT_SET, list).apply()
    }

    internal fun removeSubscribedEvent(eventName: String) {
        val list = HashSet(subscribedEvents)
        list.remove(eventName)

        editor.putStringSet(PushMemoryConstants.EVENT_SET, list).apply()
    }

    companion object {

        private var memory: PushMemory? = null

        /**
         * The context passed on the first call is the one used for good; contexts passed later are
         * ignored.
         */
        internal fun getInstance(context: Context): PushMemory {
            if (memory == null) memory = PushMemory(context)
            return memory as PushMemory
        }
    }
}
