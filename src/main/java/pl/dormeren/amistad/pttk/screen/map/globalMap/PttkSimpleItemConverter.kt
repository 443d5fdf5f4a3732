/*
 * Extends the framework's conversion of a cursor row into a SimpleItem with two extras loaded for
 * each item: an elevation parameter and the name of the item's category.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.database.Cursor

import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.framework.dormeren_framework.repository.param.IntParamRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.dormeren.amistad.pttk.extension.addAltitude
import pl.dormeren.amistad.pttk.extension.addCategoryName
import pl.dormeren.amistad.pttk.settings.ConstPttkValues

class PttkSimpleItemConverter : SimpleItemConverter() {
    /**
     * Each row triggers two more blocking repository reads after the base conversion. Any
     * exception from them is caught and ignored, so the item then keeps only its base fields, and
     * the base converter's row count is returned unchanged.
     */
    override fun convert(cursor: Cursor, entity: SimpleItem): Int {
        val updatedRows = super.convert(cursor, entity)
        try {
            val sklElevation = IntParamRepository(entity.id).loadParam(ConstPttkValues.ELEVATION_PARAM_ID.first).blockingGet().value
            // An elevation of 0 counts as no value and is not added.
            if (sklElevation != 0) {
                entity.addAltitude(sklElevation)
            }
            val sql = CategorySqlBuilder().withName().filterById { FilterOption.EQ(it, entity.categoryId) }.buildSql()
            val categoryName = CategoryRepository().simpleGetAndConvertItem(sql)?.name
            // If the category lookup finds no row, no category name is added.
            if (categoryName != null) {
                entity.addCategoryName(categoryName)
            }
        } catch (exception: Throwable) {
        }
        return updatedRows
    }
}
