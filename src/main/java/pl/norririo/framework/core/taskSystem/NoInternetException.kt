/*
 * A Throwable whose message is the localized no-internet text, so creating one needs a Context.
 */
package pl.norririo.framework.core.taskSystem

import android.content.Context
import pl.norririo.framework.core.R

class NoInternetException(context: Context) :
    Throwable(context.getString(R.string.no_internet_connection))
