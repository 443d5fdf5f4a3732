/*
 * Hosts the recorded-trip list screen by giving the base activity a RecordedTripListFragment as
 * its data fragment and a fixed title from the recorded_routes string resource.
 */
package pl.dormeren.amistad.pttk.screen.recorded_trip_list

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core_dormeren_framework.state.TitleProvider
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class RecordedTripListActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = RecordedTripListFragment()

    override val titleProvider: RxRelay<String> = TitleProvider.withSimple(R.string.recorded_routes)

}
