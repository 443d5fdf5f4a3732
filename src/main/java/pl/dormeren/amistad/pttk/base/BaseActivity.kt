/*
 * Gives activities built on AbstractBaseActivity a CoreInflater that adds the app toolbar layout,
 * created lazily on first use.
 */
package pl.dormeren.amistad.pttk.base

import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core_dormeren_framework.base.AbstractBaseActivity
import pl.dormeren.amistad.pttk.R

abstract class BaseActivity : AbstractBaseActivity() {

    override val inflater: CoreInflater by lazy {
        CoreInflater(this)
            .withToolbar(R.layout.toolbar)
    }
}
