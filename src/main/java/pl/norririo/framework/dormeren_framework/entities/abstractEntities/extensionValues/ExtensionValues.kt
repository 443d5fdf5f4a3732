package pl.norririo.framework.dormeren_framework.entities.abstractEntities.extensionValues

import java.util.Date
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

/** Key of the item's modification date in customAttributes (as converters fill it). */
private const val DATE_MODIFY = "item.date_modify"

/** Key of the item's expiry date in customAttributes. */
private const val DATE_EXPIRE = "item.date_expire"

/**
 * The item's modification date, when the query selected it (a Date, or epoch milliseconds).
 * Without one it is the epoch (Date(0)), the oldest possible date.
 */
val AbstractSimpleItem.dateModify: Date
    get() = when (val value = customAttributes[DATE_MODIFY]) {
        is Date -> value
        is Long -> Date(value)
        else -> Date(0L)
    }

fun AbstractSimpleItem.setDateExpire(date: Date) {
    customAttributes[DATE_EXPIRE] = date
}
