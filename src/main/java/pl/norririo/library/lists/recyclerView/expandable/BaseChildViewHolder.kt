package pl.norririo.library.lists.recyclerView.expandable

import android.view.View
import com.bignerdranch.expandablerecyclerview.ChildViewHolder

/**
 * The holder of a child row of an expandable list.
 */
abstract class BaseChildViewHolder<in P, C>(itemView: View) : ChildViewHolder<C>(itemView) {

    /** Shows [child], child [childPosition] of [parent], the parent at [parentPosition]. */
    abstract fun bind(parentPosition: Int, childPosition: Int, parent: P, child: C)
}
