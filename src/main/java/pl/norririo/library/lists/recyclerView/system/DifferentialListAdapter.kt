/*
 * Wraps ListAdapter so that list diffing uses the supplied item callback, while view holder
 * creation and view type choice are handed to the ViewHolderManager. Click handlers are attached
 * once per holder at creation. When tapped, they look up the item at the holder's current adapter
 * position, so they report the item shown now rather than the one first bound there. When payloads
 * are present, partial rebinds go to bindWithPayload; otherwise a full bind runs.
 */
package pl.norririo.library.lists.recyclerView.system

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

class DifferentialListAdapter<T : IdentifiableEntity>(
    private val viewHolderManager: ViewHolderManager<T>,
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback(),
    val disableClicks: Boolean = false,
) :
    ListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    var onViewClicked: ((Int, Int, T) -> Unit)? = null

    /**
     * An empty list is submitted as null, so null and empty lists clear the adapter the same way.
     */
    override fun submitList(list: MutableList<T>?) {
        super.submitList(
            if (list.isNullOrEmpty()) null else list
        )
    }

    /**
     * Returns null instead of throwing when the position is outside the current list, for example
     * position 5 on a three-item list.
     */
    fun getItemOnPosition(position: Int): T? {
        return try {
            getItem(position) as T?
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val size = itemCount
        val element = getItem(position)
        holder.bindViewHolder(
            position, element
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return (viewHolderManager.create(viewType, parent) as BaseViewHolder<T>).apply {
            if (disableClicks) {
                setOnClick(null)
            } else {
                setOnClick { view ->
                    val position = adapterPosition
                    // NO_POSITION means the holder is not at a valid adapter position when tapped,
                    // and the click is then dropped.
                    if (position != RecyclerView.NO_POSITION)
                    onViewClicked?.invoke(viewType, position, getItem(position) as T)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.bindWithPayload(position, getItem(position) as T, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        println("Getting for position $position")
        return viewHolderManager.getType(getItem(position) as T, position)
    }
}
