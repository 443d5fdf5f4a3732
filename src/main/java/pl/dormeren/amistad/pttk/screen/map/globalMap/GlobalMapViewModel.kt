package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractMapViewModel
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.dormeren.amistad.pttk.screen.trip_list.PttkTripConverter

/**
 * State of the global map screen: trips are read with the app's trip converter, POIs as simple
 * items. Shared through the activity by GlobalMapActivity, its fragment and the trip panel.
 */
class GlobalMapViewModel : AbstractMapViewModel<SimpleTrip, SimpleItem>(
    ItemRepository(PttkTripConverter()),
    ItemRepository(SimpleItemConverter()),
    ItemRepository(PttkTripConverter()),
)
