package pl.norririo.framework.dormeren_database.sqlBuilder.route

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.LeftOuterJoin

/**
 * What segments are drawn with: one row per segment and trip running along it, with the trip's
 * param value (its colour) as "value" and its category's line style as "css_class", next to
 * "route_segment_id" (plain names: build it simple).
 */
class DrawIngredientsSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "trip_has_route_segment.route_segment_id"

    override fun getTableName(): String = "trip_has_route_segment"

    /** The trips' int param that [func] selects by its param id column. */
    fun withIntParam(func: (String) -> FilterOption): DrawIngredientsSqlBuilder = apply {
        joins.add(InnerJoin(
            table = "item_param_int",
            onFirstColumn = "item_param_int.item_id",
            onSecondColumn = "trip_has_route_segment.trip_id"
        ))
        addFilterOption(func("item_param_int.param_id"))
        columns.add("item_param_int.value AS value")
    }

    fun withCategoryCssClass(): DrawIngredientsSqlBuilder = apply {
        joins.add(LeftOuterJoin(table = "item", onFirstColumn = "item.id", onSecondColumn = "trip_has_route_segment.trip_id"))
        joins.add(LeftOuterJoin(table = "item_category", onFirstColumn = "item_category.id", onSecondColumn = "item.category_id"))
        columns.add("item_category.css_class AS css_class")
    }
}
