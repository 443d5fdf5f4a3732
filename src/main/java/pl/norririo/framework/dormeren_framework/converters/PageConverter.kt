/*
 * Fills a Page from one cursor row, reading four text columns by position in getColumns and
 * leaving fields unchanged where the value is null or unselected.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.Page

/**
 * Reads pages as PageSqlBuilder selects them: name, content, images and slug.
 */
open class PageConverter : ConverterImpl<Page>() {

    override fun getColumns(): MutableList<String> =
        mutableListOf("page.name", "page.content", "page.images", "page.slug")

    override fun createInstance(id: Int): Page = Page(id)

    override fun convert(cursor: Cursor, entity: Page): Int {
        cursor.getNullableString(indexes[0])?.let { entity.name = it }
        cursor.getNullableString(indexes[1])?.let { entity.content = it }
        // images stays raw JSON text; PageImageDownloadTask parses it into addresses.
        cursor.getNullableString(indexes[2])?.let { entity.images = it }
        cursor.getNullableString(indexes[3])?.let { entity.slug = it }
        // Four columns consumed.
        return 4
    }
}
