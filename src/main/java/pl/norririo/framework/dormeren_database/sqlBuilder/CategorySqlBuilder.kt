/*
 * Builder for item_category queries. It adds columns, joins, filters through filterCreator and
 * sorts through sortCreator, and returns this for chaining. The name comes from
 * item_category_translation, joined for the builder's language. The marker and public_app columns,
 * and the public_app filter, are added only when their settings flags are on; otherwise those
 * calls change nothing. The item-based filters join item, or item and item_has_category, so
 * categories can be found from the items linked to them.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.LeftOuterJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Where

class CategorySqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "item_category.id"

    override fun getTableName(): String = "item_category"

    /**
     * The inner join drops categories that have no translation row in the builder's language.
     */
    fun withName(): CategorySqlBuilder{
        joins.add(InnerJoin(
            table = "item_category_translation",
            onFirstColumn = "item_category.id",
            onSecondColumn = ItemCategoryTable.Translation.ITEM_CATEGORY_ID,
            whereClause = Where.SimpleWhere("${ItemCategoryTable.Translation.LANG} = ?", language)
        ))
        columns.add(ItemCategoryTable.Translation.NAME)
        return this
    }

    fun withType(): CategorySqlBuilder{
        columns.add("item_category.type")
        return this
    }

    fun withParentId(): CategorySqlBuilder{
        columns.add("item_category.parent_id")
        return this
    }

    fun withDateModify(): CategorySqlBuilder{
        columns.add("item_category.date_modify")
        return this
    }

    fun withSequence(): CategorySqlBuilder{
        columns.add("item_category.sequence")
        return this
    }

    fun withIcon(): CategorySqlBuilder{
        columns.add("item_category.icon")
        return this
    }

    /**
     * When itemCategoryMarkerEnabled is off this is a no-op and the rows have no marker column.
     */
    fun withMarker(): CategorySqlBuilder{
        if(DatabaseApplication.settings.itemCategoryMarkerEnabled) {
            columns.add("item_category.marker")
        }
        return this
    }

    fun withPublicApp(): CategorySqlBuilder{
        if(DatabaseApplication.settings.publicAppEnabled){
            columns.add("item_category.public_app")
        }
        return this
    }

    /**
     * Sequence is not included here; call withSequence separately when it is needed.
     */
    fun withAll(): CategorySqlBuilder {
        withName()
        withParentId()
        withPublicApp()
        withDateModify()
        withType()
        withIcon()
        withMarker()
        return this
    }

    /**
     * func gets the column name and builds the option. For example, { FilterOption.EQ(it, "x") }
     * becomes an equality on item_category.type with "x".
     */
    fun filterByType(func: (String) -> FilterOption): CategorySqlBuilder{
        filterCreator.addToFilter("item_category.type", func)
        return this
    }

    fun filterByParentId(func: (String) -> FilterOption): CategorySqlBuilder{
        filterCreator.addToFilter("item_category.parent_id", func)
        return this
    }

    /**
     * The inner join on item.category_id keeps only categories that some item points to, and the
     * filter is then applied to item.id.
     */
    fun filterByItemId(func: (String) -> FilterOption): CategorySqlBuilder{
        joins.add(InnerJoin(
            table = "item",
            onFirstColumn = "item.category_id",
            onSecondColumn = "item_category.id"
        ))
        filterCreator.addToFilter("item.id", func)
        return this
    }

    /**
     * Both joins are left outer joins, so a category with no direct item or no item_has_category
     * row is not removed by the join itself. func runs twice and the results are joined with
     * addOr, so a category matches when the item refers to it through category_id or through
     * item_has_category.
     */
    fun filterByItemIdFromItemHasCategory(func: (String) -> FilterOption): CategorySqlBuilder{
        joins.add(LeftOuterJoin(
            table = "item",
            onFirstColumn = "item.category_id",
            onSecondColumn = "item_category.id"
        ))
        joins.add(LeftOuterJoin(
            table = "item_has_category",
            onFirstColumn = "item_category.id",
            onSecondColumn = "item_has_category.category_id"
        ))
        filterCreator.addToFilter(
            func("item.id")
                .addOr(
                    func("item_has_category.item_id"
            )
        ))
        return this
    }

    /**
     * When publicAppEnabled is off no filter is added, and every category passes.
     */
    fun filterByPublicApp(func: (String) -> FilterOption): CategorySqlBuilder{
        if(DatabaseApplication.settings.publicAppEnabled){
            filterCreator.addToFilter("item_category.public_app", func)
        }
        return this
    }

    /**
     * Filtering on the translated name needs the same language-limited translation join that
     * withName adds.
     */
    fun filterByName(func: (String) -> FilterOption): CategorySqlBuilder{
        filterCreator.addToFilter(ItemCategoryTable.Translation.NAME, func)

        tables.add("item_category_translation")
        joins.add(InnerJoin(
            table = "item_category_translation",
            onFirstColumn = "item_category.id",
            onSecondColumn = ItemCategoryTable.Translation.ITEM_CATEGORY_ID,
            whereClause = Where.SimpleWhere("${ItemCategoryTable.Translation.LANG} = ?", language)
        ))
        return this
    }

    /**
     * func gets the column name and returns the SortOption passed to sortCreator.
     */
    fun sortBySequence(func: (String) -> SortOption): CategorySqlBuilder{
        sortCreator.addToSorter(func("item_category.sequence"))
        return this
    }

    fun sortByParentId(func: (String) -> SortOption): CategorySqlBuilder{
        sortCreator.addToSorter(func("item_category.parent_id"))
        return this
    }

}
