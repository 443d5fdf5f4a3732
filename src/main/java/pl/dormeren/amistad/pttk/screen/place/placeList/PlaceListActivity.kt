/*
 * Hosts the place list screen without a filter panel, with a PlaceListFragment as its data
 * fragment and a lazily created ItemListViewModel scoped to this activity.
 */
package pl.dormeren.amistad.pttk.screen.place.placeList

import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.base.BaseDormerenListActivity
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemListViewModel

class PlaceListActivity : BaseDormerenListActivity() {
    override val enableFilterPanel = false

    override var dataFragment: AbstractPostFragment = PlaceListFragment()


    /**
     * The fragment asks its activity's provider for this same class, so both share one view model
     * instance.
     */
    override val viewModel by lazy {
        ViewModelProviders.of(this).get(ItemListViewModel::class.java)
    }


}
