/*
 * Shows a category list from the activity-scoped filter view model and turns the user's picks into
 * a filter option on item.category_id. In onViewCreated the adapter is built around the shared
 * view holder manager and subscribed to categoryModelEmitter. Each loaded list passes through the
 * linkBeforeParentListSet hook before reaching the adapter. The manager's pick callback forwards
 * the adapter's current list to onPickedCategoryStateChanged. gatherFilterOptions reads the
 * adapter's state, or the fragment arguments when no view was created, and onDestroy disposes the
 * subscription.
 */
package pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.baseViewModel.DormerenFilterViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.BaseCategoryRecyclerAdapter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.extensions.getCategoryId
import pl.norririo.framework.dormeren_framework.extensions.getCategoryIds
import pl.norririo.framework.dormeren_framework.filterAndSort.FilterTitledView
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.onClick

open class BaseFilterCategoryDialog : DialogFragment(), FilterTitledView {

    /**
     * Built on first use, which here is onViewCreated, so layoutInflater is read only once the
     * fragment is attached.
     */
    protected open val viewHolderManagerBase by lazy { BaseFilterCategoryViewHolderManager(layoutInflater) }

    /**
     * Stays null until onViewCreated, and gatherFilterOptions uses that null to choose the
     * argument-based fallback.
     */
    protected var adapter: BaseCategoryRecyclerAdapter? = null
    var disposable: Disposable? = null

    private val titleSubject: PublishSubject<String> = PublishSubject.create()


    @LayoutRes
    private val layoutId = R.layout.fragment_tree_category_list

    @LayoutRes
    open fun getLayoutId(): Int = layoutId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container)
    }

    protected open val viewModel by lazy {
        // Scoped to the activity, so every fragment of that activity gets the same instance; it
        // requires the fragment to be attached.
        ViewModelProviders.of(activity!!).get(DormerenFilterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An override of viewHolderManagerBase must also be an ExpandableViewHolderManager of
        // these types, or this cast throws.
        adapter = BaseCategoryRecyclerAdapter(
            mutableListOf(),
            viewHolderManager = viewHolderManagerBase as ExpandableViewHolderManager<ExpandableItemCategory, ItemCategory>
        )
        requireView().findViewById<RecyclerView>(R.id.category_list).layoutManager =
            LinearLayoutManager(
                activity!!
            )
        // A zero change duration makes item updates redraw at once, without the change animation.
        requireView().findViewById<RecyclerView>(R.id.category_list).itemAnimator?.changeDuration =
            0
        requireView().findViewById<RecyclerView>(R.id.category_list).adapter = adapter

        // Delivery is moved to the main thread because the adapter is updated inside the
        // subscriber.
        disposable = viewModel
            .categoryModelEmitter
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { categoryModel ->
                when (categoryModel) {
                    is ListScreenModel.Loaded<*> -> {
                        val categoryList =
                            (categoryModel as ListScreenModel.Loaded<ExpandableItemCategory>).data
                        adapter?.setParentList(
                            linkBeforeParentListSet(
                                categoryList.toMutableList()
                            ),
                            true
                        )
                    }
                    else -> Unit
                }
            }


        // Reads the adapter's current parent list when the manager reports a change, and does
        // nothing while the adapter is null.
        viewHolderManagerBase.onPickedCategoryListChange = {
            adapter?.parentList?.let {
                onPickedCategoryStateChanged(it)
            }
        }

        // Submit only closes the dialog; the chosen filter is read later through
        // gatherFilterOptions.
        requireView().findViewById<View>(R.id.submit).onClick {
            dismiss()
        }


    }


    /**
     * Default passes the list through unchanged; subclasses can adjust it before the adapter
     * receives it.
     */
    open fun linkBeforeParentListSet(parentList: MutableList<ExpandableItemCategory>): MutableList<ExpandableItemCategory> {
        return parentList
    }

    open fun onPickedCategoryStateChanged(list: MutableList<ExpandableItemCategory>) {

    }

    override fun gatherFilterOptions(): FilterOption {
        return adapter?.let {
            viewHolderManagerBase.gatherFilterOptions(it.parentList)
        } ?: run {
            // Without an adapter, fall back to the categories passed in the arguments
            val categoryId = arguments?.getCategoryId()
            val categoryIds = arguments?.getCategoryIds()
            // A categoryId of 0 counts as absent: with id 5 the result is EQ 5; with 0 or null and
            // ids [1, 2] it is IN [1, 2]; with neither it is NEQ -1.
            if (categoryId != null && categoryId != 0) {
                FilterOption.EQ(
                    column = "item.category_id",
                    value = categoryId
                )
            } else if (!categoryIds.isNullOrEmpty()) {
                FilterOption.IN(
                    column = "item.category_id",
                    values = categoryIds
                )
            } else {
                FilterOption.NEQ(
                    column = "item.category_id",
                    value = -1
                )
            }
        }
    }

    override fun getButtonTitleEmitter(): Observable<String> {
        return titleSubject
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the category subscription made in onViewCreated.
        disposable?.dispose()
    }
}
