package pl.norririo.framework.core_dormeren_framework.collectionSort

/**
 * Finds the comparator behind a sort option picked by the user.
 */
class CollectionComparatorManager<T>(private val comparators: List<CollectionComparator<T>>) {

    /**
     * A copy of the comparator with the option's id, turned the option's way; null when no
     * comparator has that id.
     */
    fun getByCollectionSortOption(option: CollectionSortOption): CollectionComparator<T>? =
        comparators.find { it.id == option.id }
            ?.let { it.copy().also { copy -> copy.reversed = option.reversed } }
}
