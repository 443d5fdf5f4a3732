package pl.norririo.library.lists.recyclerView.normal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that shows one entity of type [T].
 */
abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows [entity], the item at [position]. */
    abstract fun bind(position: Int, entity: T)

    /** Called by adapters for a full bind. */
    fun bindViewHolder(position: Int, entity: T) = bind(position, entity)

    /** A partial rebind with the diff [payloads]; a full [bind] unless overridden. */
    open fun bindWithPayload(position: Int, t: T, payloads: MutableList<Any>) = bind(position, t)

    /** Sets the click listener of the whole row; null makes the row not clickable. */
    fun setOnClick(listener: ((View) -> Unit)?) {
        if (listener == null) {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        } else {
            itemView.setOnClickListener { listener(it) }
        }
    }
}
