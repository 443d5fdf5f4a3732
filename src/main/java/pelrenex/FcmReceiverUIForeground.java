package pelrenex;

import io.reactivex.Observable;

/**
 * A screen in the foreground that push messages are offered to. Java, so implementers may take
 * the target key as either String or String?.
 */
public interface FcmReceiverUIForeground {

    /** Whether the message targeted at the given key belongs to this screen. */
    boolean matchesTarget(String key);

    /** Receives the messages whose target this screen matches. */
    void onTargetNotification(Observable<Message> oMessage);

    /** Receives the messages whose target this screen does not match. */
    void onMismatchTargetNotification(Observable<Message> oMessage);
}
