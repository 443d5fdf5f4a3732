/*
 * Extends the base trip conversion with four extra query columns: the category name, two color
 * columns and item.www, which is handed to setTrailCode.
 */
package pl.dormeren.amistad.pttk.screen.trip_list

import android.database.Cursor
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.framework.dormeren_framework.converters.SimpleTripConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.dormeren.amistad.pttk.extension.setTrailCode
import pl.dormeren.amistad.pttk.settings.ConstPttkValues

class PttkTripConverter : SimpleTripConverter() {
    override fun getColumns(): MutableList<String> {
        return super.getColumns().apply {
            add(ItemCategoryTable.Translation.NAME)
            add(ConstPttkValues.COLOR_PARAM.second)
            add(ConstPttkValues.COLOR_PARAM.second.toString() + "_value")
            add("item.www")
        }
    }

    // Reads the extra columns in the order they are appended in getColumns()
    override fun convert(cursor: Cursor, entity: SimpleTrip): Int {
        // left is the cursor-column position after the base columns, and each step below reads
        // indexes[left] and advances it. With left = 10, the extras occupy 10 to 13 and 14 is
        // returned. An index of -1 marks an absent column.
        var left = super.convert(cursor, entity)

        fun getString(): String {
            left += 1
            return indexes[left - 1].takeIf { it != -1 }?.let { index ->
                (cursor.getString(index) ?: "").also { entity.customAttributes[columns[left - 1]] = it }
            } ?: ""
        }

        getString()

        // The COLOR_PARAM column is read as text and the _value column as an int; the pair (int,
        // text) is stored only when the int is not -1.
        val colorValue = indexes[left++].let { if (it != -1) cursor.getString(it) else null } ?: ""
        indexes[left++].let { if (it != -1) cursor.getInt(it) else -1 }
                .let { if (it != -1) entity.customAttributes[ConstPttkValues.COLOR_PARAM.second] = it to colorValue }
        indexes[left++].let { if (it != -1) entity.setTrailCode(cursor.getNullableString(it)) }

        return left

    }
}
