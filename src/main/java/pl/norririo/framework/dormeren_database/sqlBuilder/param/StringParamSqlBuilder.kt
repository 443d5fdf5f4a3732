/*
 * Builds queries over item_param_string that are always sorted ascending by param id from
 * construction on; the filterBy* calls pass their column name to the caller's lambda, which
 * returns the FilterOption to add.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder.param

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption

/**
 * Queries items' text params (item_param_string) in the current language, ordered by param id.
 */
class StringParamSqlBuilder : BaseSqlBuilder() {

    init {
        addSortOption(SortOption.ASC("item_param_string.param_id"))
    }

    override fun idColumn(): String = "item_param_string.item_id"

    override fun getTableName(): String = "item_param_string"

    /**
     * Adds item id and param id together, matching StringParamConverter's first two columns.
     */
    fun withItemId() = apply { columns.addAll(listOf("item_param_string.item_id", "item_param_string.param_id")) }

    fun withValue() = apply {
        columns.add("item_param_string.value")
        // Only withValue adds the language filter, so a query built without it returns rows of
        // every language.
        addFilterOption(FilterOption.EQ("item_param_string.lang", language))
    }

    fun filterByItemId(func: (String) -> FilterOption) = apply { addFilterOption(func("item_param_string.item_id")) }

    fun filterByParamId(func: (String) -> FilterOption) = apply { addFilterOption(func("item_param_string.param_id")) }
}
