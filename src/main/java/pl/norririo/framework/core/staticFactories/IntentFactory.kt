package pl.norririo.framework.core.staticFactories

import android.content.Context
import android.content.Intent
import android.os.Bundle

object IntentFactory {

    /**
     * An explicit intent for [target] carrying [bundle] as its extras.
     */
    fun createWithBundle(context: Context, target: Class<*>, bundle: Bundle): Intent =
        Intent(context, target).putExtras(bundle)
}
