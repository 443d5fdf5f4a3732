package pl.dormeren.amistad.pttk.filter.tripFilter

import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel

/**
 * Trail categories of the map filter. The map starts with every trail shown, so every category
 * starts checked.
 */
class TripCategoryFilterViewModel : AbstractCategoryListViewModel() {
    override var initialParentState = true
}
