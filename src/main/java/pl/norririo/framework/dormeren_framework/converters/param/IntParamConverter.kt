/*
 * Fills an IntParam with item id, param id and value, each read with getInt only when
 * IntParamSqlBuilder selected that column; unselected columns leave the field as it is.
 */
package pl.norririo.framework.dormeren_framework.converters.param

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.dormeren_framework.entities.param.IntParam

/**
 * Reads integer params: item id, param id and value (IntParamSqlBuilder).
 */
open class IntParamConverter : ConverterImpl<IntParam>() {

    override fun getColumns(): MutableList<String> =
        mutableListOf("item_param_int.item_id", "item_param_int.param_id", "item_param_int.value")

    override fun createInstance(id: Int): IntParam = IntParam(id)

    override fun convert(cursor: Cursor, entity: IntParam): Int {
        // withItemId and withParamId are separate builder calls, so either index may be -1 on its
        // own.
        indexes[0].takeIf { it != -1 }?.let { entity.itemId = cursor.getInt(it) }
        indexes[1].takeIf { it != -1 }?.let { entity.paramId = cursor.getInt(it) }
        indexes[2].takeIf { it != -1 }?.let { entity.value = cursor.getInt(it) }
        // Three columns consumed, matching getColumns.
        return 3
    }
}
