/*
 * Hosts the screen for saving a recorded trip, supplying SaveRecordedTripFragment as its content
 * and a fixed recorded_route title; PttkRecorder opens it with the route id.
 */
package pl.dormeren.amistad.pttk.screen.map.tripRecording

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core_dormeren_framework.state.TitleProvider
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class SaveRecordedTripActivity : BaseDormerenActivity() {
    override var dataFragment: AbstractPostFragment = SaveRecordedTripFragment()
    override val titleProvider: RxRelay<String> = TitleProvider.withSimple(R.string.recorded_route)
}
