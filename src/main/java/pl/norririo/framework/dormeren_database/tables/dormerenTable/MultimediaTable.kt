/*
 * Holds qualified multimedia_translation column names for select lists and filters;
 * MultimediaConverter reads TITLE.
 */
package pl.norririo.framework.dormeren_database.tables.dormerenTable

/**
 * Column names of the multimedia tables.
 */
object MultimediaTable {
    object Translation {
        const val MULTIMEDIA_ID = "multimedia_translation.multimedia_id"
        const val LANG = "multimedia_translation.lang"
        const val TITLE = "multimedia_translation.title"
    }
}
