package pl.norririo.framework.core.taskSystem;

import android.os.Parcelable;

/**
 * A kind of work that a background task service can be asked to do. Callers put it into a Bundle
 * under its key with a weight (see putServiceTask); the service runs the tasks whose weight is above
 * zero. Declared in Java so that Kotlin callers can read both {@code task.key} and {@code getKey()}.
 */
public interface ServiceTask extends Parcelable {

    /** The Bundle key of this task; unique among the tasks of one service. */
    String getKey();

    TaskType getType();
}
