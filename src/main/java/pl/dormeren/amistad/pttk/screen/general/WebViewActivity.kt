/*
 * Hosts a web view fragment and passes a title from the launching intent's extras into a relay the
 * base activity declares. Subclasses change what is shown by overriding dataFragment.
 */
package pl.dormeren.amistad.pttk.screen.general

import android.os.Bundle
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.webViewScreen.WebViewBaseFragment
import pl.norririo.library.androidUtilsLibrary.title
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

open class WebViewActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = WebViewBaseFragment()
    override val titleProvider: RxRelay<String> = RxRelay()


    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            it.title.let { title ->
                if (title.length > 0) {
                    titleProvider.pushToRelay(title)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }
}
