/*
 * Builder for planner queries that adds the type column or a filter on planner.type.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class PlannerSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "planner.id"

    override fun getTableName(): String = "planner"

    /**
     * func gets the column name and its option is passed to the base addFilterOption.
     */
    fun filterByType(func: (String) -> FilterOption): PlannerSqlBuilder{
        addFilterOption(
            func("planner.type")
        )
        return this
    }

    fun withType(): PlannerSqlBuilder{
        columns.add(
            "planner.type"
        )
        return this
    }

}
