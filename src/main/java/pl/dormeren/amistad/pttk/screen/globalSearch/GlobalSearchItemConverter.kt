/*
 * Extends the simple item converter with one more column, item.type, and copies its value into the
 * entity's custom attributes.
 */
package pl.dormeren.amistad.pttk.screen.globalSearch

import android.database.Cursor
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem

class GlobalSearchItemConverter : SimpleItemConverter() {

    override fun getColumns(): MutableList<String> {
        val test = super.getColumns()
        test.add("item.type")
        return test
    }

    override fun convert(cursor: Cursor, entity: SimpleItem): Int {
        var index = super.convert(cursor, entity)
        // The index that super returns is used as the slot for the column appended in getColumns.
        // A value of -1 leaves the attribute unset. The incremented index is returned to the
        // caller.
        getIndexes()[index++].let {
            if (it != -1) {
                entity.customAttributes["item.type"] = cursor.getString(it)
            }
        }
        return index
    }
}
