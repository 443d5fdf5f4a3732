/*
 * Fills a MultimediaContent, created from the id given to createInstance, from its single content
 * column. A null or unselected value leaves the entity's content unchanged, and convert reports
 * one column consumed.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.MultimediaContent

/**
 * Reads a multimedia entry's stored content (MultimediaContentSqlBuilder.withContent).
 */
open class MultimediaContentConverter : ConverterImpl<MultimediaContent>() {

    override fun getColumns(): MutableList<String> = mutableListOf("multimedia_content.content")

    override fun createInstance(id: Int): MultimediaContent = MultimediaContent(id)

    override fun convert(cursor: Cursor, entity: MultimediaContent): Int {
        cursor.getNullableString(indexes[0])?.let { entity.content = it }
        return 1
    }
}
