/*
 * Maps multimedia kinds to numeric codes and derives a column name for each kind, with ERROR as
 * the catch-all entry.
 */
package pl.norririo.framework.core_database.types

import pl.norririo.library.androidUtilsLibrary.EnumConverter

enum class MultimediaType(val value: Int, val text: String) {
    IMAGE(1, "photo"),
    SOUND(3, "sound"),
    PDF(6, "pdf"),
    YOUTUBE(7, "youtube"),
    OLD_PHOTO(8, "oldphoto"),
    STREAM(10, "stream"),
    PANORAMA(4, "panorama"),
    ERROR(-1, "error");

    private val multimediaAlias = "multimedia_column"
    /**
     * For example, SOUND gives "multimedia_column_sound".
     */
    val specificColumnName = "${multimediaAlias}_$text"

    /**
     * Returns the numeric code, for example "6" for PDF, not the entry name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(i: Int): MultimediaType {
            return EnumConverter(ERROR).convert(values(), i.toString())
        }
        /**
         * Drops ERROR and returns the other seven column names in declaration order, as a mutable
         * list.
         */
        fun getColumns() = values().filter { it != ERROR }.map { it.specificColumnName }.toMutableList()
    }
}
