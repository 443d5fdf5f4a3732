/*
 * Fills a Planner, created from the id given to createInstance, with planner.type as plain text. A
 * null or unselected type leaves the field unchanged, and one column is reported consumed.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.Planner

/**
 * Reads planner rows: the item id and the planner type.
 */
open class PlannerConverter : ConverterImpl<Planner>() {

    override fun getColumns(): MutableList<String> = mutableListOf("planner.type")

    override fun createInstance(id: Int): Planner = Planner(id)

    override fun convert(cursor: Cursor, entity: Planner): Int {
        cursor.getNullableString(indexes[0])?.let { entity.type = it }
        return 1
    }
}
