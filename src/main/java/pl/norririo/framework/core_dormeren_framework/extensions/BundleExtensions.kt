package pl.norririo.framework.core_dormeren_framework.extensions

import android.os.Bundle

import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionSortOption
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia

private const val ITEM_ID = "item_id"
private const val ID = "id"
private const val SORT_OPTIONS = "sort_options"
private const val MULTIMEDIA = "multimedia"

fun Bundle.putItemId(id: Int): Bundle {
    putInt(ITEM_ID, id)
    return this
}

/**
 * -1 when there is no bundle or no item id in it.
 */
fun Bundle?.getItemId(): Int = this?.getInt(ITEM_ID, -1) ?: -1

fun Bundle.putId(id: Int): Bundle {
    putInt(ID, id)
    return this
}

/**
 * -1 when the bundle has no id.
 */
fun Bundle.getId(): Int = getInt(ID, -1)

fun Bundle.putSortOptions(options: List<CollectionSortOption>): Bundle {
    putParcelableArrayList(SORT_OPTIONS, ArrayList(options))
    return this
}

/**
 * An empty list when the bundle has no sort options.
 */
fun Bundle.getSortOptions(): List<CollectionSortOption> =
    getParcelableArrayList<CollectionSortOption>(SORT_OPTIONS).orEmpty()

/**
 * The multimedia stored under "multimedia", if any.
 */
val Bundle?.multimedia: Multimedia?
    get() = this?.getParcelable(MULTIMEDIA)
