/*
 * Base fragment for a category filter screen, with the view model, list, adapter and view-holder
 * manager supplied by subclasses. On view creation it binds the adapter to the list and fills it
 * from each Loaded state emitted by the view model. hasCategoryType starts one query for the root
 * categories of a type. gatherFilterOptions then turns the adapter's current parent list into a
 * FilterOption through the manager.
 */
package pl.norririo.framework.dormeren_framework.filterAndSort

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.filterAndSort.FilterView
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.BaseCategoryRecyclerAdapter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryViewHolderManager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow

abstract class AbstractCategoryFilterFragment : ArgumentProcessorFragment(), FilterView {

    abstract val viewModel: AbstractCategoryListViewModel
    abstract val categoryList: RecyclerView
    abstract val adapter: BaseCategoryRecyclerAdapter
    abstract val viewHolderManager: BaseFilterCategoryViewHolderManager

    /**
     * Makes hasCategoryType act only on its first call for this fragment instance, even if the
     * call is repeated.
     */
    var firstTime: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryList.adapter = adapter
        categoryList.layoutManager = LinearLayoutManager(context)
        // States are observed on the main thread because setObjects touches the adapter;
        // InProgress and Failure do nothing, so the list keeps whatever it last showed.
        val disposable = viewModel.expandableListEmitter.observeOn(AndroidSchedulers.mainThread()).subscribeOrThrow {
            when (it) {
                is ListScreenModel.InProgress -> {
                }
                is ListScreenModel.Loaded -> {
                    setObjects(it.data)
                }
                is ListScreenModel.Failure -> {
                }
            }
        }
        compositeDisposable.add(disposable)
    }

    private fun setObjects(data: List<ExpandableItemCategory>) {
        // Hands the adapter a mutable copy, so the emitted list itself is not the one stored.
        adapter.setParentList(data.toMutableList(), true)
        adapter.notifyParentDataSetChanged(true)
    }

    override fun hasCategoryType(type: CategoryType, savedInstanceState: Bundle?) {
        if (!firstTime) return
        firstTime = false
        // Queries only when there is no saved state or KillDetector reports a kill; a plain
        // recreation with saved state issues no new query here.
        if (savedInstanceState == null || KillDetector.wasKilled()) {
            // Selects named categories whose type equals the given type and whose parent id is
            // null, that is, top-level categories.
            val sqlBuilder =
                CategorySqlBuilder().withName().filterByType { FilterOption.EQ(it, type) }
                    .filterByParentId { FilterOption.ISNULL(it) }
            viewModel.loadCategoriesWithChild(sqlBuilder)
        }
    }

    override fun gatherFilterOptions(): FilterOption {
        val parent = adapter.parentList
        // Throws NullPointerException if the manager returns null for the current parent list.
        return viewHolderManager.gatherFilterOptions(parent)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Prints this instance to standard output each time its view is destroyed.
        println("DESTROYING FILTER FRAGMENT $this")
    }
}
