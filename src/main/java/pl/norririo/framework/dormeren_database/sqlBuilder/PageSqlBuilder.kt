/*
 * Builder for page queries. Language is a column of page itself, so withName and withContent each
 * add an EQ filter on page.lang with the builder's language instead of joining a translation
 * table. withImages and filterBySlug work on page columns alone.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class PageSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "page.id"

    override fun getTableName(): String = "page"

    fun withName(): PageSqlBuilder{
        columns.add("page.name")
        // Only rows in the builder's language are returned once the name is requested.
        filterCreator.addToFilter(FilterOption.EQ("page.lang", language))
        return this
    }

    fun withContent(): PageSqlBuilder{
        columns.add("page.content")
        filterCreator.addToFilter(FilterOption.EQ("page.lang", language))
        return this
    }

    fun withImages(): PageSqlBuilder{
        columns.add("page.images")
        return this
    }

    fun filterBySlug(func: (String) -> FilterOption): PageSqlBuilder{
        filterCreator.addToFilter("page.slug", func)

        return this
    }

}
