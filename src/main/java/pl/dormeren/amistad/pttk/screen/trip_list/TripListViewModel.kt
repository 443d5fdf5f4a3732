package pl.dormeren.amistad.pttk.screen.trip_list

import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.ItemRepository

/**
 * Trail list of a category: trips from the content database read by [PttkTripConverter], so the
 * colour parameter selected by the list's builder reaches the rows.
 */
class TripListViewModel : AbstractItemListViewModel<SimpleTrip>(ItemRepository(PttkTripConverter()))
