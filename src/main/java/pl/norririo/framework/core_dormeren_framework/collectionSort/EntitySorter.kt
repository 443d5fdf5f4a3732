package pl.norririo.framework.core_dormeren_framework.collectionSort

/**
 * Sorts lists by the comparators last set: the first decides, each next one breaks the ties
 * of the ones before it.
 */
class EntitySorter<T> {

    @Volatile
    private var comparators: List<Comparator<T>> = emptyList()

    fun setSortComparators(comparators: List<Comparator<T>>) {
        this.comparators = comparators
    }

    /**
     * Sorts [list] in place (stable) and returns it; without comparators it stays as it is.
     */
    fun sort(list: MutableList<T>): List<T> {
        val current = comparators
        if (current.isNotEmpty()) {
            list.sortWith(current.reduce { acc, next -> acc.then(next) })
        }
        return list
    }
}
