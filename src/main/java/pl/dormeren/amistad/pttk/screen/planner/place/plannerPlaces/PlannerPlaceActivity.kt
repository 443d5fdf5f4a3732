/*
 * Hosts PlannerPlacesFragment inside the base activity, with a planner toolbar and a fixed
 * favourite-places title.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.plannerPlaces

import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemListViewModel

class PlannerPlaceActivity : BaseDormerenActivity() {

    override val inflater: CoreInflater by lazy { CoreInflater(this).withToolbar(R.layout.toolbar_planner) }

    /**
     * Obtained through the activity-scoped provider, so it is created only on first access and
     * survives configuration changes.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(ItemListViewModel::class.java) }

    override val titleProvider: RxRelay<String> by lazy {
        // startWith puts the favourite-places string first in the stream, so that title is emitted
        // before any other value.
        RxRelay<String> { it.startWith(getString(R.string.favorite_places)) }
    }
    override var dataFragment: AbstractPostFragment = PlannerPlacesFragment()
}
