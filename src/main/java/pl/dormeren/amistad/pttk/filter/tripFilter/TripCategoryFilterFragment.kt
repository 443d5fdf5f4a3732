/*
 * Supplies the shared category filter screen with a trail-type header prompt and a trip-category
 * view model scoped to the host activity, so others in that activity share it.
 */
package pl.dormeren.amistad.pttk.filter.tripFilter

import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.filter.CategoryFilterFragment

class TripCategoryFilterFragment : CategoryFilterFragment() {

    override val headerText: String by lazy {
        getString(R.string.msg_choose_types_of_trails_on_map)
    }

    override val viewModel: AbstractCategoryListViewModel by lazy {
        // Needs an attached fragment, because activity!! throws on first access without one.
        ViewModelProviders.of(activity!!).get(TripCategoryFilterViewModel::class.java)
    }

}
