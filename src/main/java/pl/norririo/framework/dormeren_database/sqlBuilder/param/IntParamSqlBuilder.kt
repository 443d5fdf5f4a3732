/*
 * Builds queries over item_param_int, one row per item and param: each with* call appends one
 * column to the select list, and each filterBy* call passes its column name to the caller's
 * lambda, which returns the FilterOption to add.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder.param

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

/**
 * Queries items' integer params (item_param_int).
 */
class IntParamSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "item_param_int.item_id"

    override fun getTableName(): String = "item_param_int"

    fun withItemId() = apply { columns.add("item_param_int.item_id") }

    fun withParamId() = apply { columns.add("item_param_int.param_id") }

    fun withValue() = apply { columns.add("item_param_int.value") }

    fun filterByItemId(func: (String) -> FilterOption) = apply { addFilterOption(func("item_param_int.item_id")) }

    fun filterByParamId(func: (String) -> FilterOption) = apply { addFilterOption(func("item_param_int.param_id")) }
}
