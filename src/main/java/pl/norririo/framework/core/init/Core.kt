/*
 * Holds the app-wide version, id and context; read only after they are assigned.
 */
package pl.norririo.framework.core.init

import android.content.Context

object Core {
    lateinit var APP_VERSION: String
    lateinit var APP_ID: String
    lateinit var appContext: Context
        /**
         * Only this module can assign the context.
         */
        internal set
}
