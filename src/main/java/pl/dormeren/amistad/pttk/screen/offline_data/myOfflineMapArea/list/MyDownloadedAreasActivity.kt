/*
 * Hosts the downloaded-areas list: its title stream starts with the my_downloaded_areas text, and
 * a MyDownloadedAreasFragment fills it.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.list

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class MyDownloadedAreasActivity : BaseDormerenActivity() {

    /**
     * Lazy because getString needs the activity's resources, which exist only after creation.
     */
    override val titleProvider: RxRelay<String> by lazy {
        RxRelay { it.startWith(getString(R.string.my_downloaded_areas)) }
    }

    override var dataFragment: AbstractPostFragment = MyDownloadedAreasFragment()

}
