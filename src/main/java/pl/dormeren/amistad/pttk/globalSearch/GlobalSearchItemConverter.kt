/*
 * Extends the base simple-item cursor conversion with an "item.type" column and stores its string
 * in the entity's custom attributes, where GlobalSearchModel.Item reads it back as a CategoryType.
 */
package pl.dormeren.amistad.pttk.globalSearch

import android.database.Cursor
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem

class GlobalSearchItemConverter : SimpleItemConverter() {

    override val columns: MutableList<String>
        get() = super.columns.apply { add("item.type") }

    // Reads the extra "item.type" column that follows the base columns
    override fun convert(cursor: Cursor, entity: SimpleItem): Int {
        return (super.convert(cursor, entity) + 1).also {
            // With a base result of 5, this returns 6 and reads indexes[5]; an index of -1 means
            // the cursor lacks the column, so the attribute is left unset.
            with(indexes[it - 1].toInt()) {
                if (this != -1) {
                    entity.customAttributes["item.type"] = cursor.getString(this)
                }
            }
        }
    }
}
