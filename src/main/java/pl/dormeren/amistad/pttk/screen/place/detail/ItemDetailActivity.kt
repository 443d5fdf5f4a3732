/*
 * Shows item details by hosting ItemDetailFragment, takes the screen title from the
 * activity-scoped ItemDetailViewModel, and turns off the toolbar of the inherited inflater.
 */
package pl.dormeren.amistad.pttk.screen.place.detail

import androidx.lifecycle.ViewModelProviders

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemDetailViewModel

class ItemDetailActivity : BaseDormerenActivity() {

    override var dataFragment: AbstractPostFragment = ItemDetailFragment()

    override val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }

    /**
     * Lazy, so the ViewModel is requested on first use rather than while the activity's fields are
     * being initialised.
     */
    private val viewModel: ItemDetailViewModel by lazy { ViewModelProviders.of(this).get(ItemDetailViewModel::class.java) }

    /**
     * Takes the base inflater once and sets hasToolbar to false on it before it is used.
     */
    override val inflater: CoreInflater by lazy { super.inflater.apply { hasToolbar = false } }
}
