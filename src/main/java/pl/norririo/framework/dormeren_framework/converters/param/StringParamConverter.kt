/*
 * Fills a StringParam with item id, param id and value by position in getColumns; unselected or
 * null columns leave the fields unchanged.
 */
package pl.norririo.framework.dormeren_framework.converters.param

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.param.StringParam

/**
 * Reads text params: item id, param id and value (StringParamSqlBuilder).
 */
open class StringParamConverter : ConverterImpl<StringParam>() {

    override fun getColumns(): MutableList<String> =
        mutableListOf("item_param_string.item_id", "item_param_string.param_id", "item_param_string.value")

    override fun createInstance(id: Int): StringParam = StringParam(id)

    override fun convert(cursor: Cursor, entity: StringParam): Int {
        // StringParamSqlBuilder.withItemId adds item id and param id together, so that one call
        // sets both indexes.
        indexes[0].takeIf { it != -1 }?.let { entity.itemId = cursor.getInt(it) }
        indexes[1].takeIf { it != -1 }?.let { entity.paramId = cursor.getInt(it) }
        cursor.getNullableString(indexes[2])?.let { entity.value = it }
        // Three columns consumed.
        return 3
    }
}
