/*
 * Hosts the offline-data screen, giving the base activity its fragment and a title.
 */
package pl.dormeren.amistad.pttk.screen.offline_data

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class OfflineDataActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = OfflineDataFragment()

    /**
     * Lazy, so the title string is read only on first access, once the activity can resolve
     * resources.
     */
    override val titleProvider: RxRelay<String> by lazy {
        RxRelay<String> { it.startWith(getString(R.string.offline_data)) }
    }
}
