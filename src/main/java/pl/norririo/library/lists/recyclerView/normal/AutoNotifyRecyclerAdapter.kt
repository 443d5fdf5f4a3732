package pl.norririo.library.lists.recyclerView.normal

import androidx.recyclerview.widget.DiffUtil
import pl.norririo.library.baseEntity.IdentifiableEntity

/**
 * A [MultiViewRecyclerAdapter] that compares each new batch with the shown items and notifies
 * only the rows that were added, removed, moved or changed. Entities are matched by id, other
 * items by equality. [detectMoves] also reports moved rows.
 */
open class AutoNotifyRecyclerAdapter<T>(manager: ViewHolderManager<T>, private val detectMoves: Boolean = true) :
    MultiViewRecyclerAdapter<T>(manager) {

    /** Appends [item] as the last row. */
    fun addItem(item: T) {
        objects = objects + item
        notifyItemInserted(objects.size - 1)
    }

    override fun replaceObjects(items: List<T>) {
        val old = objects
        val new = items.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = sameItem(old[oldPosition], new[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
            override fun getChangePayload(oldPosition: Int, newPosition: Int) = changePayload(old[oldPosition], new[newPosition])
        }, detectMoves)
        objects = new
        diff.dispatchUpdatesTo(this)
    }

    /** The payload for a partial rebind of a changed row; null for a full bind. */
    protected open fun changePayload(old: T, new: T): Any? = null

    private fun sameItem(old: T, new: T): Boolean =
        if (old is IdentifiableEntity && new is IdentifiableEntity) old.equalsById(new) else old == new
}
