/*
 * Hosts the planner trip list. The activity inflates its content with the planner toolbar, uses
 * PlannerTripsFragment as its data fragment and shows the translated "favourite" string as its
 * first title.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trails

import androidx.lifecycle.ViewModelProviders

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemListViewModel

class TripPlannerActivity : BaseDormerenActivity() {

    /**
     * Built lazily because it needs the activity as its context, which is only usable once the
     * activity exists.
     */
    override val inflater: CoreInflater by lazy {
        CoreInflater(this).withToolbar(R.layout.toolbar_planner)
    }

    override var dataFragment: AbstractPostFragment = PlannerTripsFragment()
    override val titleProvider: RxRelay<String> by lazy {
        // The subject starts with the favourite label, so any subscriber gets that title first,
        // before any later value.
        RxRelay<String> { subject ->
            subject.startWith(this.getString(pl.norririo.library.translationsLibrary.R.string.favourite))
        }
    }

    /**
     * Taken from ViewModelProviders scoped to this activity. It is created on first access and the
     * same instance survives configuration changes.
     */
    val viewModel: ItemListViewModel by lazy {
        ViewModelProviders.of(this).get(ItemListViewModel::class.java)
    }

}
