/*
 * Builder for multimedia queries. Data, role and the translated title are added only when their
 * settings flags are on; otherwise those calls are no-ops and the columns are missing from the
 * result. Filters on item id, type and role go to filterCreator, and ordering by
 * multimedia.ordinary goes to sortCreator. Every method returns this so calls can be chained.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.dormeren_database.tables.dormerenTable.MultimediaTable
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.LeftOuterJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Where

class MultimediaSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "multimedia.id"

    fun withAuthor(): MultimediaSqlBuilder{
        columns.add("multimedia.author")
        return this
    }

    fun withData(): MultimediaSqlBuilder{
        if(DatabaseApplication.settings.multimediaDataEnabled) {
            columns.add("multimedia.data")
        }
        return this
    }

    fun withType(): MultimediaSqlBuilder{
        columns.add("multimedia.type")
        return this
    }

    fun withRole(): MultimediaSqlBuilder{
        if(DatabaseApplication.settings.multimediaRoleEnabled) {
            columns.add("multimedia.role")
        }
        return this
    }

    fun withItemId(): MultimediaSqlBuilder{
        columns.add("multimedia.item_id")
        return this
    }

    /**
     * The left outer join keeps multimedia with no translation in the builder's language, and for
     * those rows the title comes back as NULL.
     */
    fun withTitle(): MultimediaSqlBuilder{
        if(DatabaseApplication.settings.multimediaTranslationEnabled) {
            joins.add(LeftOuterJoin(
                table = "multimedia_translation",
                onFirstColumn = "multimedia.id",
                onSecondColumn = MultimediaTable.Translation.MULTIMEDIA_ID,
                whereClause = Where.SimpleWhere("${MultimediaTable.Translation.LANG} = ?", language)
            ))
            columns.add(MultimediaTable.Translation.TITLE)
        }
        return this
    }

    fun filterByItemId(func: (String) -> FilterOption): MultimediaSqlBuilder{
        filterCreator.addToFilter("multimedia.item_id", func)
        return this
    }

    fun filterByType(func: (String) -> FilterOption): MultimediaSqlBuilder{
        filterCreator.addToFilter("multimedia.type", func)
        return this
    }

    /**
     * Unlike withRole, this filter is added whatever multimediaRoleEnabled is set to.
     */
    fun filterByRole(func: (String) -> FilterOption): MultimediaSqlBuilder{
        filterCreator.addToFilter("multimedia.role", func)
        return this
    }

    override fun getTableName(): String = "multimedia"

    /**
     * The column name and func go to sortCreator, which builds the SortOption.
     */
    fun sortByOrdinary(func: (String) -> SortOption): MultimediaSqlBuilder{
        sortCreator.addToSorter("multimedia.ordinary", func)
        return this
    }

}
