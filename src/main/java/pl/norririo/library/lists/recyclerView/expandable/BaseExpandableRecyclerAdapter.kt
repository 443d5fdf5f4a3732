/*
 * Adapts a list of parents and their children for an expandable list, leaving holder creation and
 * view types to an ExpandableViewHolderManager that is linked to this adapter when it is built.
 * When binding, a parent with an empty child list goes to bindEmpty. Each child bind and child
 * view-type lookup fetches the parent from parentList by position, so child holders and the
 * manager also get the parent.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.ViewGroup
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.model.Parent

/**
 * An expandable list whose holders and view types come from [manager]. A parent without
 * children is shown with [BaseParentViewHolder.bindEmpty].
 */
open class BaseExpandableRecyclerAdapter<P : Parent<C>, C : Any>(
    parentList: List<P>,
    private val manager: ExpandableViewHolderManager<P, C>
) : ExpandableRecyclerAdapter<P, C, BaseParentViewHolder<P, C>, BaseChildViewHolder<in P, C>>(parentList) {

    init {
        // Runs in the constructor, before any holder is made. A second adapter built with the same
        // manager makes the manager point at that newer adapter.
        manager.adapter = this
    }

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): BaseParentViewHolder<P, C> =
        manager.createParentViewHolder(viewType, parentViewGroup)

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): BaseChildViewHolder<in P, C> =
        manager.createChildViewHolder(viewType, childViewGroup)

    override fun onBindParentViewHolder(parentViewHolder: BaseParentViewHolder<P, C>, parentPosition: Int, parent: P) {
        // A parent with zero children goes to bindEmpty, which falls back to bind unless the
        // holder overrides it.
        if (parent.childList.isEmpty()) parentViewHolder.bindEmpty(parentPosition, parent)
        else parentViewHolder.bind(parentPosition, parent)
    }

    override fun onBindChildViewHolder(childViewHolder: BaseChildViewHolder<in P, C>, parentPosition: Int, childPosition: Int, child: C) =
        childViewHolder.bind(parentPosition, childPosition, parentList[parentPosition], child)

    override fun getParentViewType(parentPosition: Int): Int =
        manager.getParentType(parentPosition, parentList[parentPosition])

    override fun getChildViewType(parentPosition: Int, childPosition: Int): Int =
        manager.getChildType(parentPosition, childPosition, parentList[parentPosition].childList[childPosition])
}
