package pl.norririo.library.lists.recyclerView.expandable

import android.view.View
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.bignerdranch.expandablerecyclerview.model.Parent

/**
 * The holder of a parent row of an expandable list.
 */
abstract class BaseParentViewHolder<P : Parent<C>, C>(itemView: View) : ParentViewHolder<P, C>(itemView) {

    /** Shows [parent], the parent at [position], which has children. */
    abstract fun bind(position: Int, parent: P)

    /** Shows [parent], which has no children; the same as [bind] unless overridden. */
    open fun bindEmpty(position: Int, parent: P) = bind(position, parent)
}
