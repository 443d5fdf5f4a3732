/*
 * Adds an optional extra parent row with its own view holder to the expandable category list, and
 * sends row clicks to a category id callback and to an OnCategoryClickHandler.
 * enableAllItemViewHolder stores the extra row's position, object and view holder factory.
 * getParentViewType, isParentViewType and onCreateParentViewHolder then send that position through
 * a view type of its own. Child rows report their own id when clicked. A parent row becomes
 * clickable only when it has no children, and it then reports the parent category id.
 * setParentList puts the extra row back at the front whenever a new list lacks it.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy

import android.view.ViewGroup

import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager

open class BaseCategoryRecyclerAdapter(
    parentList: List<ExpandableItemCategory>,
    viewHolderManager: ExpandableViewHolderManager<ExpandableItemCategory, ItemCategory>
) : BaseExpandableRecyclerAdapter<ExpandableItemCategory, ItemCategory>(parentList, viewHolderManager) {

    /**
     * Stays -1 until enableAllItemViewHolder sets it, and is read only while
     * allItemViewHolderCreator is non-null.
     */
    private var allItemPosition = -1
    private var allItemViewHolderCreator:((ViewGroup) -> BaseParentViewHolder<ExpandableItemCategory, ItemCategory>)? = null
    private var allItemObject:ExpandableItemCategory? = null
    /**
     * If the base adapter ever returned this same type for another parent row, that row would also
     * be built by the extra row's creator.
     */
    private val ALL_ITEM_VIEW_TYPE = 69

    /**
     * When a row is clicked, both this listener and onCategoryClickHandler are called if they are
     * set, with the listener running first.
     */
    private var onCategoryClickListener:((Int) -> Unit)? = null
    //Can be changed via property
    private var onCategoryClickHandler: OnCategoryClickHandler? = null

    fun getOnCategoryClickListener() = onCategoryClickListener

    fun setOnCategoryClickListener(onCategoryClickListener: ((Int) -> Unit)? ) {
        this.onCategoryClickListener = onCategoryClickListener
    }

    fun getOnCategoryClickHandler():OnCategoryClickHandler? = onCategoryClickHandler

    fun setOnCategoryClickHandler(onCategoryClickHandler: OnCategoryClickHandler? ) {
        this.onCategoryClickHandler = onCategoryClickHandler
    }

    /**
     * Appends the object to parentList. allItemPosition is used as given and is not checked
     * against the index where the object ends up.
     */
    fun enableAllItemViewHolder(allItemPosition:Int,allItemObject:ExpandableItemCategory,allItemViewHolderCreator:(ViewGroup) -> BaseParentViewHolder<ExpandableItemCategory, ItemCategory>){
        this.allItemPosition = allItemPosition
        this.allItemViewHolderCreator = allItemViewHolderCreator
        this.allItemObject = allItemObject
        parentList.add(allItemObject)
    }

    override fun getParentViewType(parentPosition: Int): Int {
        // Both conditions must hold. For example, with allItemPosition 0 and a creator set, only
        // parent 0 gets ALL_ITEM_VIEW_TYPE, and every other parent keeps the base type.
        return if(allItemViewHolderCreator!=null && allItemPosition == parentPosition){
            ALL_ITEM_VIEW_TYPE
        }else{
            super.getParentViewType(parentPosition)
        }
    }

    override fun isParentViewType(viewType: Int): Boolean {
        // Makes the base adapter treat the extra type as a parent row, so it is created through
        // onCreateParentViewHolder below.
        return if(viewType == ALL_ITEM_VIEW_TYPE){
            true
        }
        else{
            super.isParentViewType(viewType)
        }
    }

    override fun onCreateParentViewHolder(
        parentViewGroup: ViewGroup,
        viewType: Int
    ): BaseParentViewHolder<ExpandableItemCategory, ItemCategory> {
        return if(viewType ==ALL_ITEM_VIEW_TYPE && allItemViewHolderCreator!=null){
            allItemViewHolderCreator!!(parentViewGroup)
        }
        else{
             super.onCreateParentViewHolder(parentViewGroup, viewType)
        }
    }



    override fun onBindChildViewHolder(
        childViewHolder: BaseChildViewHolder<in ExpandableItemCategory, ItemCategory>,
        parentPosition: Int,
        childPosition: Int,
        child: ItemCategory
    ) {
        super.onBindChildViewHolder(childViewHolder, parentPosition, childPosition, child)
        // The category is looked up by position in parentList rather than taken from child, so
        // parentList must still match the positions being bound.
        val category = parentList[parentPosition].childList[childPosition]
        // The click listener is attached only if a callback was set at bind time. Rows bound
        // before either setter was called get no click listener until they are bound again.
        if (onCategoryClickHandler != null || onCategoryClickListener != null) {
            childViewHolder.itemView.setOnClickListener {
                onCategoryClickListener?.invoke(category.id)
                onCategoryClickHandler?.onCategoryClick(category.id)
            }
        }
    }

    override fun onBindParentViewHolder(
        parentViewHolder: BaseParentViewHolder<ExpandableItemCategory, ItemCategory>,
        parentPosition: Int,
        parent: ExpandableItemCategory
    ) {
        super.onBindParentViewHolder(parentViewHolder, parentPosition, parent)
        val category = parentList[parentPosition]
        // Only parents without children are made clickable here. Parents with children keep the
        // base adapter's behaviour, and the id comes from the wrapped parentCategory.
        if(category.childList.isEmpty()){
            val categoryId = category.itemCategory.parentCategory.id
            parentViewHolder.itemView.setOnClickListener {
                onCategoryClickListener?.invoke(categoryId)
                onCategoryClickHandler?.onCategoryClick(categoryId)
            }
        }
    }

    override fun setParentList(
        parentList: MutableList<ExpandableItemCategory>,
        preserveExpansionState: Boolean
    ) {
        val allItemObj = allItemObject
        // contains uses data class equality, so an equal object already in the list is not added
        // twice. For example, a new list [A, B] becomes [All, A, B], and the passed list itself is
        // changed.
        if(allItemObj!=null && !parentList.contains(allItemObj)){
            parentList.add(0,allItemObj)
        }
        super.setParentList(parentList, preserveExpansionState)
    }
}
