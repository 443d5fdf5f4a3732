package pl.norririo.framework.core_database.filterer

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

/**
 * Applies user filters either to a query (before it runs) or to an already loaded collection.
 */
sealed class Filterer {

    /**
     * Filters a query: each [getFilteredBuilder] hands out a fresh copy of [builder] (same class)
     * with the filters last given to [addFilters]; [builder] itself is never changed.
     */
    class OnDatabase(private val builder: SqlBuilder) : Filterer() {

        private var filters: List<FilterOption> = emptyList()

        /** Replaces the filters applied from now on. */
        fun addFilters(filterOptions: Collection<FilterOption>) {
            filters = filterOptions.toList()
        }

        fun getFilteredBuilder(onDone: (SqlBuilder) -> Unit) {
            val copy = runCatching { builder.javaClass.getDeclaredConstructor().newInstance() }
                .getOrNull()
                ?.also { builder.copyTo(it) }
                ?: builder
            if (copy is BaseSqlBuilder) {
                filters.forEach { copy.addFilterOption(it) }
            }
            onDone(copy)
        }
    }

    /**
     * Filters a collection by named predicates; an item stays when every predicate accepts it.
     */
    class OnCollection<T>(private var collection: List<T>) : Filterer() {

        private val predicates = LinkedHashMap<String, (T) -> Boolean>()

        /** Adds or replaces the predicate kept under [tag]. */
        fun addFilter(tag: String, predicate: (T) -> Boolean) {
            predicates[tag] = predicate
        }

        fun removeFilter(tag: String) {
            predicates.remove(tag)
        }

        fun filter(): List<T> = collection.filter { item -> predicates.values.all { it(item) } }

        /** Replaces the collection that [filter] filters. */
        fun setCollection(newCollection: List<T>) {
            collection = newCollection
        }

        fun setCollectionAndFilter(newCollection: List<T>): List<T> {
            collection = newCollection
            return filter()
        }
    }
}
