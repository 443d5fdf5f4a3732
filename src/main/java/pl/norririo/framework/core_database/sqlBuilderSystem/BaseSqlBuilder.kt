package pl.norririo.framework.core_database.sqlBuilderSystem

import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

/**
 * Base of the content database's query builders: adds the current content language, filtering
 * by id, paging and switching DISTINCT off to the plain SqlBuilder.
 */
abstract class BaseSqlBuilder : SqlBuilder() {

    /** Language of translated rows ("pl" until a LanguageManager has set another). */
    protected val language: String
        get() = LanguageManager.currentLocale?.language ?: "pl"

    /** Keeps the rows whose id matches (replacing an earlier id condition). */
    open fun filterById(func: (String) -> FilterOption): BaseSqlBuilder = apply {
        addFilterOption(func(idColumn()))
    }

    /**
     * Adds [option], replacing any earlier condition on the same column, so a reused builder
     * takes the latest value.
     */
    fun addFilterOption(option: FilterOption) {
        removeFilterOption(option.column)
        filterCreator.addToFilter(option)
    }

    fun addSortOption(option: SortOption) {
        sortCreator.addToSorter(option)
    }

    /** At most [limit] rows, skipping the first [offset]. */
    open fun withLimitAndOffset(limit: Int, offset: Int = 0): BaseSqlBuilder = apply {
        this.limit = limit
        this.offset = offset
    }

    /** Keeps duplicate rows (no SELECT DISTINCT). */
    open fun removeDistinct(): BaseSqlBuilder = apply { distinct = false }
}
