package pl.norririo.library.lists.recyclerView.normal

import android.view.ViewGroup

/**
 * Makes the view holders of a list with several kinds of rows: [getType] tells the kind of an
 * item, [createViewHolder] makes a holder for a kind.
 */
abstract class ViewHolderManager<T> {

    /** A new holder for rows of [viewType] inside [parent]. */
    abstract fun createViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder<T>

    /** The view type of [item] at [position]. */
    abstract fun getType(item: T, position: Int): Int

    /** Called by adapters to get a holder for [viewType]. */
    fun create(viewType: Int, parent: ViewGroup): BaseViewHolder<T> = createViewHolder(viewType, parent)
}
