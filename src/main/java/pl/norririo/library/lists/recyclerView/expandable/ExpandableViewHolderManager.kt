package pl.norririo.library.lists.recyclerView.expandable

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bignerdranch.expandablerecyclerview.model.Parent

/**
 * Makes the parent and child holders of an expandable list and tells their view types.
 * [adapter] is set by the adapter that uses this manager.
 */
abstract class ExpandableViewHolderManager<P : Parent<C>, C : Any>(val layoutInflater: LayoutInflater) {

    /** The adapter using this manager, once there is one. */
    var adapter: BaseExpandableRecyclerAdapter<P, C>? = null

    /** A new parent holder for [viewType]. */
    abstract fun createParentViewHolder(viewType: Int, parent: ViewGroup?): BaseParentViewHolder<P, C>

    /** A new child holder for [viewType]. */
    abstract fun createChildViewHolder(viewType: Int, parent: ViewGroup?): BaseChildViewHolder<P, C>

    /** The view type of [parent] at [parentPosition]. */
    abstract fun getParentType(parentPosition: Int, parent: Parent<C>): Int

    /** The view type of [child], child [childPosition] of the parent at [parentPosition]. */
    abstract fun getChildType(parentPosition: Int, childPosition: Int, child: C): Int
}
