package pl.norririo.framework.dormeren_framework.entities.abstractEntities

import java.util.Date

/** Key of the item's modification date in customAttributes (as converters fill it). */
private const val DATE_MODIFY = "item.date_modify"

/** Key of the item's expiry date in customAttributes. */
private const val DATE_EXPIRE = "item.date_expire"

/**
 * The item's modification date, when the query selected it (a Date, or epoch milliseconds).
 */
val AbstractSimpleItem.dateModify: Date?
    get() = when (val value = customAttributes[DATE_MODIFY]) {
        is Date -> value
        is Long -> Date(value)
        else -> null
    }

fun AbstractSimpleItem.setDateExpire(date: Date) {
    customAttributes[DATE_EXPIRE] = date
}
