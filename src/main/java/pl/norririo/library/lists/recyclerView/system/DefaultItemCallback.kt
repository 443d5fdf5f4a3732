/*
 * A DiffUtil item callback for IdentifiableEntity lists: rows match when their ids are equal, and
 * equal entities need no rebind.
 */
package pl.norririo.library.lists.recyclerView.system

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import pl.norririo.library.baseEntity.IdentifiableEntity

/**
 * Matches entities by id and treats equal entities as unchanged.
 */
class DefaultItemCallback<T : IdentifiableEntity> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.equalsById(newItem)

    /**
     * Same id with unequal entities makes DiffUtil rebind that row.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
