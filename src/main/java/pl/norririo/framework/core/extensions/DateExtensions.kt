/*
 * Adds int days through Calendar in the default time zone; negative values go back.
 */
package pl.norririo.framework.core.extensions

import java.util.Calendar
import java.util.Date

fun Date.daysLater(int: Int) : Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, int)
    return cal.time
}
