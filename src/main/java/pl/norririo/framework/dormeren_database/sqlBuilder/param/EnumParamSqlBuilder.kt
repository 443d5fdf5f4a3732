package pl.norririo.framework.dormeren_database.sqlBuilder.param

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Where

/**
 * Queries the values of enumerated params (enum_param_value: value id and name per language),
 * optionally the one an item has chosen (its value in item_param_int).
 */
class EnumParamSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "enum_param_value.value"

    override fun getTableName(): String = "enum_param_value"

    fun withValue() = apply { columns.add("enum_param_value.value") }

    fun withName() = apply {
        columns.add("enum_param_value.name")
        addFilterOption(FilterOption.EQ("enum_param_value.lang", language))
    }

    fun withParamId() = apply { columns.add("enum_param_value.param_id") }

    /** The values chosen by the matching items. */
    fun filterByItemId(func: (String) -> FilterOption) = apply {
        joins.add(InnerJoin(
            table = "item_param_int",
            onFirstColumn = "item_param_int.value",
            onSecondColumn = "enum_param_value.value",
            whereClause = Where.SimpleWhere("item_param_int.param_id = enum_param_value.param_id")
        ))
        columns.add("item_param_int.item_id")
        addFilterOption(func("item_param_int.item_id"))
    }

    fun filterByParamId(func: (String) -> FilterOption) = apply { addFilterOption(func("enum_param_value.param_id")) }

    override fun removeDistinct(): EnumParamSqlBuilder = apply { super.removeDistinct() }
}
