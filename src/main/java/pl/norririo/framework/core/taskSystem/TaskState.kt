/*
 * Describes one task's progress report: its message, percent progress and finished/indeterminate
 * flags, built from either a plain string or a string resource.
 */
package pl.norririo.framework.core.taskSystem

import android.content.Context
import androidx.annotation.StringRes

data class TaskState(
    val message: String,
    var progress: Int = 0,
    val finished: Boolean = false,
    val indeterminate: Boolean = false,
){
    internal var showInProgressBar = true
    internal var showCancelButton = true
    constructor(
        @StringRes messageResource: Int,
        context: Context,
        finished: Boolean = false,
        indeterminate: Boolean = false,
        progress: Int = 0,
    ): this(context.getString(messageResource),progress,finished,indeterminate)

    fun setProgress(number: Number, of: Number) {
        progress = calcProgress(number, of)
    }

    companion object{
        /**
         * Returns a percentage truncated toward zero: 1 of 3 gives 33.33 and then 33. With of = 0
         * the result is Infinity, so a positive number yields Int.MAX_VALUE.
         */
        fun calcProgress(number: Number, of: Number): Int {
            return (number.toDouble()/of.toDouble()*100).toInt()
        }
    }
}
