/*
 * Converts lists of integer ids to and from one underscore-joined string column, so [3, 17] is
 * stored as "3_17".
 */
package pl.dormeren.amistad.pttk.userdatabase.converter

import androidx.room.TypeConverter

class ItemIdConverter {

    @TypeConverter
    fun toPoints(idsJson: String): List<Int> {
        // A single part that does not parse as an Int makes the whole result empty, not partial.
        return try {
            idsJson.split(ITEM_ID_SEPARATOR).map {
                it.toInt()
            }
        } catch (ignored: Throwable) {
            emptyList()
        }
    }

    @TypeConverter
    fun fromPoints(ids: List<Int>): String {
        return ids.joinToString(ITEM_ID_SEPARATOR)
    }

}

private const val ITEM_ID_SEPARATOR = "_"
