/*
 * Lists the category kinds, each pairing a lowercase text key with a string resource id for
 * display; fromString maps a text back to a constant through EnumConverter, defaulting to ERROR.
 */
package pl.norririo.framework.core_dormeren_framework.types

import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.library.androidUtilsLibrary.EnumConverter

enum class CategoryType(val text: String, val textId : Int) {
    PLACE("object", R.string.category_type_object),
    TRIP("trip", R.string.category_type_trip),
    EVENT("event", R.string.category_type_event),
    ARTICLE("article", R.string.category_type_article),
    SHOW("show", R.string.category_type_error),
    ERROR("error", R.string.category_type_error); // fallback for unknown values in fromString

    /**
     * Returning text means string templates and concatenation produce the lowercase key, not the
     * constant name.
     */
    override fun toString(): String {
        return text
    }

    companion object {
        fun fromString(string: String): CategoryType = EnumConverter(ERROR).convert(values(), string)
    }
}
