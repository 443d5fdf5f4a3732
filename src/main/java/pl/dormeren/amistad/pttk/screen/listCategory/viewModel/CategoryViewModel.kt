package pl.dormeren.amistad.pttk.screen.listCategory.viewModel

import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel

/**
 * Categories of one type with their children, for the category screens; nothing is checked at
 * first.
 */
class CategoryViewModel : AbstractCategoryListViewModel()
