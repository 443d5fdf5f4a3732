package pl.norririo.framework.core_dormeren_framework.collectionSort

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sort options picked in the sort dialog find their comparators by id and direction, and the
 * list is sorted by the first picked comparator, ties broken by the next.
 */
@RunWith(RobolectricTestRunner::class)
class EntitySorterTest {

    private data class Place(val name: String, val weight: Int)

    @Test
    fun pickedOptionsSortTheList() {
        val byName = CollectionComparator<Place>("Name", 1, false) { a, b -> a.name.compareTo(b.name) }
        val byWeight = CollectionComparator<Place>("Weight", 2, false) { a, b -> a.weight.compareTo(b.weight) }
        val manager = CollectionComparatorManager(listOf(byName, byWeight))

        val picked = listOf(CollectionSortOption("Weight", 2, true), CollectionSortOption("Name", 1, false))
            .mapNotNull { manager.getByCollectionSortOption(it) }
            .map { if (it.reversed) Comparator(it.comparator).reversed() else Comparator(it.comparator) }

        val sorter = EntitySorter<Place>()
        sorter.setSortComparators(picked)
        val sorted = sorter.sort(mutableListOf(Place("b", 1), Place("c", 3), Place("a", 1), Place("d", 3)))

        assertEquals(listOf("c", "d", "a", "b"), sorted.map { it.name })
    }
}
