package pl.dormeren.amistad.pttk.filter.placeFilter

import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel

/**
 * Place categories of the map filter. The map starts with every place shown, so every category
 * starts checked.
 */
class PlaceCategoryFilterViewModel : AbstractCategoryListViewModel() {
    override var initialParentState = true
}
