/*
 * Holds the shared-preferences file name and the keys the push client stores values under;
 * renaming a value leaves data saved under the old name unread.
 */
package pelrenex.client.constants

/**
 * Keys of the push client's shared preferences.
 */
object PushMemoryConstants {
    const val APP_SHARED_PREF_KEY = "pelrenex_push_memory"
    const val EVENT_SET = "event_set"
    const val REGISTERED = "registered"
    const val SUB_TO_BROADCAST = "subscribed_to_broadcast"
    const val BROADCAST_LISTENING = "broadcast_listening"
    const val SENDER_ID = "sender_id"
    const val GOOGLE_PLAY_SERVICES_SUPPORT = "google_play_services_support"
    const val SUBSCRIBER_ID = "subscriber_id"
}
