/*
 * Reuses the web view screen but swaps in the about-app fragment as the content it hosts.
 */
package pl.dormeren.amistad.pttk.screen.general

import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.aboutApp.BaseAboutAppFragment

open class AboutAppActivity : WebViewActivity() {

    override var dataFragment: AbstractPostFragment = BaseAboutAppFragment()

}
