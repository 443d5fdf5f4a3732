package pl.dormeren.amistad.pttk.screen.place.placeList

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.dormeren.amistad.pttk.testing.startContentDatabase
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemListViewModel
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.types.ItemType
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

/**
 * The places of one category (job 14) come from the content database built from the assets
 * through the list's view model, and the list's default sort puts the nearest first.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceListTest {

    @Before
    fun start() { startContentDatabase() }

    @Test
    fun placesOfACategoryAreSortedByDistanceFromTheUser() {
        val viewModel = ItemListViewModel()
        // PlaceListFragment's builder, narrowed as ItemListTaskFactory.loadByCategoryId does for
        // category 101 (huts)
        val builder = ItemSqlBuilder().withSimple().withCity().filterByType { FilterOption.EQ(it, ItemType.PLACE) }
            .filterByAnyCategoryId { FilterOption.EQ(it, 101) }
        val places = (viewModel.loadItems(builder)
            .filter { it is ListScreenModel.Loaded }
            .blockingFirst() as ListScreenModel.Loaded<SimpleItem>).data

        // The user stands at Hala Krzywa; the list fills in each place's distance from there.
        val user = Location("test").apply { latitude = 49.5510; longitude = 19.8020 }
        val withDistances = places.map { place ->
            val metres = FloatArray(1)
            Location.distanceBetween(user.latitude, user.longitude, place.position!!.latitude, place.position!!.longitude, metres)
            place.copy(distanceFromUser = "${metres[0].toLong()} m", numberDistanceFromUser = metres[0].toLong())
        }
        // The list's default sort: the second of SimpleItem.comparators
        val sorter = viewModel.itemRepository.entitySorter
        sorter.setSortComparators(listOf(Comparator(SimpleItem.comparators[1].comparator)))

        assertEquals(listOf(1011, 1001, 1002), sorter.sort(withDistances.toMutableList()).map { it.id })
    }
}
