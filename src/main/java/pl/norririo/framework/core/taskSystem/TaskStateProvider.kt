package pl.norririo.framework.core.taskSystem

import android.content.Context
import pl.norririo.framework.core.R

/**
 * The states that the notification services show for a retry and for a failure. Equal contexts
 * give equal states, so a pushed state can be recognised by comparison.
 */
object TaskStateProvider {

    fun getRetryTask(context: Context): TaskState =
        TaskState(R.string.attempt_to_resume_update, context, indeterminate = true)

    fun noInternetErrorTask(context: Context): TaskState =
        TaskState(R.string.msg_no_internet_connection_or_other_error_try_again, context, finished = true)
}

/** The default state shown when a task fails for another reason than a missing connection. */
val errorTask = TaskState(message = "", finished = true)
