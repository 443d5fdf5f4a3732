/*
 * Builder for location queries. It offers the name, position and radius columns, a filter on the
 * name and a sort on the radius, and every method returns this for chaining.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption

class LocationSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "location.id"

    override fun getTableName(): String = "location"

    fun withName(): LocationSqlBuilder{
        columns.add("location.name")
        return this
    }

    /**
     * A position is two columns, latitude then longitude.
     */
    fun withPosition(): LocationSqlBuilder{
        columns.add("location.latitude")
        columns.add("location.longitude")
        return this
    }

    fun withRadius(): LocationSqlBuilder{
        columns.add("location.radius")
        return this
    }

    /**
     * The option built for location.radius goes through the base addSortOption instead of
     * sortCreator directly.
     */
    fun sortByRadius(sortOption: (String) -> SortOption): LocationSqlBuilder{
        addSortOption(sortOption("location.radius"))
        return this
    }

    fun filterByName(func: (String) -> FilterOption): LocationSqlBuilder{
        filterCreator.addToFilter("location.name", func)
        return this
    }

    fun withAll(): LocationSqlBuilder {
        withName()
        withPosition()
        withRadius()
        return this
    }

}
