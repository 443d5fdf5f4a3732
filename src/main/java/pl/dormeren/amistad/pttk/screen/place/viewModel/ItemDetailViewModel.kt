/*
 * Backs the item detail screen with two repositories. The inherited one turns rows into Item
 * through ItemConverter. The second one turns rows into SimpleTrip through PttkTripConverter.
 */
package pl.dormeren.amistad.pttk.screen.place.viewModel

import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaSqlBuilder
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemDetailViewModel
import pl.norririo.framework.dormeren_framework.converters.ItemConverter
import pl.norririo.framework.dormeren_framework.entities.Item
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.dormeren.amistad.pttk.screen.trip_list.PttkTripConverter

class ItemDetailViewModel : AbstractItemDetailViewModel<Item>(ItemRepository(ItemConverter())) {

    /**
     * Kept separate from the inherited repository because trips need their own converter and so
     * cannot share the Item one.
     */
    val tripsInItemRepository: ItemRepository<SimpleTrip> =
        ItemRepository(PttkTripConverter())

    /**
     * The multimedia query adds author, type and item id to its columns and sorts by the ordinary
     * column in ascending order.
     */
    override fun getMultimediaSqlBuilder(): MultimediaSqlBuilder =
        MultimediaSqlBuilder().withAuthor().withType().withItemId().sortByOrdinary { SortOption.ASC(it) }

}
