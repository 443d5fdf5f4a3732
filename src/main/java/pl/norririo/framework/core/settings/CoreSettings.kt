package pl.norririo.framework.core.settings

import pl.norririo.framework.core.R

/**
 * App-wide defaults of the core module.
 */
object CoreSettings {

    /** The opened activity slides in from the right... */
    var defaultEnterActivityAnimation: Int = R.anim.slide_in_right

    /** ...pushing the current one out to the left. */
    var defaultExitActivityAnimation: Int = R.anim.slide_out_left
}
