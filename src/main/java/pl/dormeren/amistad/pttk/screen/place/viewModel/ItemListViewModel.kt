package pl.dormeren.amistad.pttk.screen.place.viewModel

import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.repository.ItemRepository

/**
 * List of places (simple items) from the content database: place lists, favourites and the
 * recommended items of the category screen.
 */
class ItemListViewModel : AbstractItemListViewModel<SimpleItem>(ItemRepository(SimpleItemConverter()))
