package pl.dormeren.amistad.pttk.screen.trip_list

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.dormeren.amistad.pttk.testing.startContentDatabase
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import pl.norririo.framework.core_database.filterer.Filterer
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

/**
 * The trails of a category (job 15) through the trail list's view model: the length range of the
 * filter panel narrows the query and the list is sorted by length.
 */
@RunWith(RobolectricTestRunner::class)
class TripListTest {

    @Before
    fun start() { startContentDatabase() }

    @Test
    fun walkingTrailsNarrowedByLengthAreSortedByLength() {
        val viewModel = TripListViewModel()
        // TripListFragment's builder, narrowed as ItemListTaskFactory.loadByCategoryIds does for the
        // walking trails (categories 2 and 5)
        val listBuilder = ItemSqlBuilder().withSimple().withCategoryName().withTripAttributes().withPhotoId()
            .withEnumParam(ConstPttkValues.COLOR_PARAM.first, ConstPttkValues.COLOR_PARAM.second)
            .filterByAnyCategoryId { FilterOption.IN(it, listOf(2, 5)) }
        // As the list applies the length bar's pins 8-10 km: a filtered copy of its builder
        val filtered = ItemSqlBuilder().also { listBuilder.copyTo(it) }
        Filterer.OnDatabase(filtered).apply {
            addFilters(listOf(FilterOption.GT("trip.distance", 8 - 1).addAnd(FilterOption.LT("trip.distance", 10 + 1))))
        }.getFilteredBuilder { viewModel.loadItems(it as ItemSqlBuilder) }

        val trips = (viewModel.listEmitter
            .filter { it is ListScreenModel.Loaded }
            .blockingFirst() as ListScreenModel.Loaded<SimpleTrip>).data
        val sorter = viewModel.itemRepository.entitySorter
        sorter.setSortComparators(listOf(Comparator(SimpleTrip.lengthComparator.comparator)))

        // 6.26 km (2004) is left out; 7.32 km (2002) comes before 8.58 km (2001)
        assertEquals(listOf(2002, 2001), sorter.sort(trips.toMutableList()).map { it.id })
    }
}
