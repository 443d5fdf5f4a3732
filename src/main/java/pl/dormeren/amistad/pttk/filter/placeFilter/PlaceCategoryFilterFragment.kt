/*
 * Supplies the shared category filter screen with a place-specific header prompt and a
 * place-category view model scoped to the host activity, so other users of that activity get the
 * same instance.
 */
package pl.dormeren.amistad.pttk.filter.placeFilter

import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.filter.CategoryFilterFragment

class PlaceCategoryFilterFragment : CategoryFilterFragment() {

    override val headerText: String by lazy {
        getString(R.string.msg_select_place_categories_display_on_the_map)
    }

    override val viewModel: AbstractCategoryListViewModel by lazy {
        // Needs the fragment to be attached, since activity!! throws on first access when there is
        // no activity.
        ViewModelProviders.of(activity!!).get(PlaceCategoryFilterViewModel::class.java)
    }

}
