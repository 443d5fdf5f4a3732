/*
 * Hosts the place-creation form fragment as its data fragment and supplies a title stream whose
 * first emission is the my-places string, before anything later queued.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.create

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class CreateUserPlaceActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = CreateUserPlaceFragment()
    override val titleProvider: RxRelay<String> by lazy {
        RxRelay<String>(queueModifier = { it.startWith(getString(R.string.my_places)) })
    }

}
