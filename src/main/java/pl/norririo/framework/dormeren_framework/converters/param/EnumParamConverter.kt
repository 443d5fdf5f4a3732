/*
 * Fills an EnumParam from one cursor row by position in getColumns. Int columns are read whenever
 * they are selected, and the name only when it is non-null.
 */
package pl.norririo.framework.dormeren_framework.converters.param

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.param.EnumParam

/**
 * Reads enum param values (EnumParamSqlBuilder): value, name, param id and, when filtered by
 * item, the item id.
 */
open class EnumParamConverter : ConverterImpl<EnumParam>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        "enum_param_value.value",
        "enum_param_value.name",
        "enum_param_value.param_id",
        "item_param_int.item_id"
    )

    override fun createInstance(id: Int): EnumParam = EnumParam(id)

    override fun convert(cursor: Cursor, entity: EnumParam): Int {
        indexes[0].takeIf { it != -1 }?.let { entity.value = cursor.getInt(it) }
        cursor.getNullableString(indexes[1])?.let { entity.name = it }
        indexes[2].takeIf { it != -1 }?.let { entity.paramId = cursor.getInt(it) }
        // item_param_int.item_id is selected only after EnumParamSqlBuilder.filterByItemId joins
        // that table; otherwise index 3 is -1 and itemId stays as it is.
        indexes[3].takeIf { it != -1 }?.let { entity.itemId = cursor.getInt(it) }
        // Four columns consumed.
        return 4
    }
}
