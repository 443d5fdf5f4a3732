/*
 * Hosts CategoryLegacyListFragment and takes its title relay from the activity-scoped
 * CategoryViewModel, the same instance the fragment publishes its title into.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.legacy

import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity
import pl.dormeren.amistad.pttk.screen.listCategory.viewModel.CategoryViewModel

class CategoryLegacyListActivity : BaseDormerenActivity() {
    /**
     * Scoped to this activity, so the fragment's ViewModelProviders.of(activity!!) returns this
     * same instance.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(CategoryViewModel::class.java) }
    override val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }

    override var dataFragment: AbstractPostFragment = CategoryLegacyListFragment()

}
