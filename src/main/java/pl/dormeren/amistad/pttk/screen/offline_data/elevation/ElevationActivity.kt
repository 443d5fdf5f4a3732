/*
 * Hosts the elevation-data screen, giving the base activity its fragment and a title.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.elevation

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class ElevationActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = ElevationFragment()

    /**
     * Lazy, so the height-data string is read only on first access, once resources are available.
     */
    override val titleProvider: RxRelay<String> by lazy {
        RxRelay<String> { it.startWith(getString(R.string.height_data)) }
    }
}
