/*
 * Maps one settings row into a SettingEntity. It reads the serviceTask and value columns and
 * stores them as a single key/value entry in the entity's customAttributes.
 */
package pl.norririo.framework.dormeren_framework.settings

import android.database.Cursor

import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.dormeren_framework.entities.SettingEntity

class SettingsConverter : ConverterImpl<SettingEntity>() {

    override fun createInstance(id: Int): SettingEntity {
        return SettingEntity()
    }

    override fun getColumns(): MutableList<String> {
        return mutableListOf("serviceTask", "value")
    }

    override fun convert(cursor: Cursor, entity: SettingEntity): Int {
        // an index of -1 means the column is missing from the cursor
        val serviceTaskIndex = indexes[0]
        val serviceTask: String? = if (serviceTaskIndex != -1) cursor.getString(serviceTaskIndex) else null
        val valueIndex = indexes[1]
        val value: String? = if (valueIndex != -1) cursor.getString(valueIndex) else null
        // A row that lacks either column, or holds null in it, adds nothing. A repeated
        // serviceTask key overwrites the earlier value.
        if (serviceTask != null && value != null) {
            entity.customAttributes[serviceTask] = value
        }
        return 2
    }

}
