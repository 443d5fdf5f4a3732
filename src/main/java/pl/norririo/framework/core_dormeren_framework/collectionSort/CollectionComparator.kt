package pl.norririo.framework.core_dormeren_framework.collectionSort

/**
 * A sort order the user can pick for a list: [name] is shown in the sort dialog, [id] identifies
 * it in a CollectionSortOption, [isDescOrderFirst] is the direction first offered.
 */
data class CollectionComparator<T>(
    val name: String,
    val id: Int,
    val isDescOrderFirst: Boolean,
    val comparator: (T, T) -> Int
) {
    /**
     * Whether the list is sorted against [comparator]; starts as [isDescOrderFirst].
     */
    var reversed: Boolean = isDescOrderFirst

    fun createCollectionSortOption(): CollectionSortOption = CollectionSortOption(name, id, reversed)
}
