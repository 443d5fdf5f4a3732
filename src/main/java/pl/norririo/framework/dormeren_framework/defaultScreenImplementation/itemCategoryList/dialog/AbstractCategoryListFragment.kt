/*
 * Base fragment for a category screen. Only on first creation, once the category type arrives, it
 * narrows two query builders by that type and requests recommended items and top-level categories.
 * Category results return through the view model's emitter, and each Loaded result clears the
 * adapter and re-adds the rows one by one. Recommended items come through an emitter passed to
 * observeRecommendedItems. They either hide their container or fill an auto-scrolling pager that
 * is added as a child fragment. Subclasses supply the view model, the item loader, the page
 * fragment factory and optional hooks.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.lists.recyclerView.normal.AutoNotifyRecyclerAdapter
import pl.norririo.library.photopager.ItemBuilder
import pl.norririo.library.photopager.ItemPager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.state.ResponseState

abstract class AbstractCategoryListFragment : ArgumentProcessorFragment() {
    abstract val categoryViewModel: AbstractCategoryListViewModel

    /**
     * Default item query: name, category, address, photo fields and position, sorted by
     * recommendation descending, with zero-weight items excluded; the type filter is added later
     * in hasCategoryType.
     */
    open val itemSqlBuilder = ItemSqlBuilder().withName().withCategoryId().withAddress().withHasPhoto().withPosition()
        .withPhotoId().sortByRecommended { SortOption.DESC(it) }.filterByWeight { FilterOption.NEQ(it, 0) }
    /**
     * Default category query keeps only categories with no parent, so only top-level ones are
     * loaded.
     */
    open val categorySqlBuilder = CategorySqlBuilder().withName().filterByParentId { FilterOption.ISNULL(it) }

    /**
     * Called with the item builder after the type filter has been added; the subclass decides how
     * it is loaded.
     */
    abstract val loadRecommendedItems: (ItemSqlBuilder) -> Unit

    override fun hasCategoryType(type: CategoryType, savedInstanceState: Bundle?) {
        super.hasCategoryType(type, savedInstanceState)
        // Requests start only on a fresh start; when state is restored, no new request is made
        // here and the builders stay unfiltered by type.
        if (savedInstanceState == null) {
            itemSqlBuilder.filterByType { FilterOption.EQ(it, type) }
            loadRecommendedItems(itemSqlBuilder)

            categorySqlBuilder.filterByType { FilterOption.EQ(it, type) }
            categoryViewModel.loadCategoriesWithChild(categorySqlBuilder)
            categoryViewModel.publishTitle(getString(type.textId))
        }
    }

    open fun observeCategoryList(listAdapter: AutoNotifyRecyclerAdapter<ItemCategoryWithChilds>) {
        categoryViewModel.listWithChildEmitter
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            when (it) {
                                is ListScreenModel.Failure -> {
                                }
                                is ListScreenModel.InProgress -> {
                                }
                                is ListScreenModel.Loaded -> {
                                    // Clearing first stops a repeated Loaded emission from
                                    // duplicating rows; Failure and InProgress are ignored.
                                    listAdapter.setItems(emptyList())
                                    listAdapter.notifyDataSetChanged()

                                    forceActivityState(ResponseState.SUCCESS)
                                    addCategoriesToList(it.data, listAdapter)
                                    onCategoriesLoaded(it.data)
                                }
                            }

                        },
                        onError = {
                            throw it
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Holds the running staggered insert so that a newer Loaded result can cancel it before it
     * finishes.
     */
    private var categoryAdditions: Disposable? = null

    protected fun addCategoriesToList(data: Iterable<ItemCategoryWithChilds>, listAdapter: AutoNotifyRecyclerAdapter<ItemCategoryWithChilds>) {
        // Without this dispose, two insert streams could interleave rows into the same freshly
        // cleared adapter.
        categoryAdditions?.dispose()
        categoryAdditions = Observable.fromIterable(data)
                .concatMap {
                    Observable.just(it)
                            .delay(20, TimeUnit.MILLISECONDS)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listAdapter.addItem(it)
                }
                .addTo(compositeDisposable)
    }

    /**
     * Hook called right after the staggered insert starts, so the adapter may not yet hold every
     * category.
     */
    open fun onCategoriesLoaded(data: Iterable<ItemCategoryWithChilds>) {

    }

    /**
     * onItemClick receives the id of the tapped recommended item; by default it does nothing.
     */
    open fun observeRecommendedItems(emitter: Observable<out ListScreenModel<SimpleItem>>, fragmentContainerId: Int,
                                     onItemClick: (itemId: Int) -> Unit = { }) {
        emitter
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is ListScreenModel.Failure -> {
                        }
                        is ListScreenModel.InProgress -> {
                        }
                        is ListScreenModel.Loaded -> {
                            // Failure and InProgress are ignored; the loaded list is copied into a
                            // mutable list of the base type.
                            prepareRecommendedItems(it.data.toMutableList<AbstractSimpleItem>(), fragmentContainerId, onItemClick)
                        }
                    }
                }
                .addTo(compositeDisposable)
    }

    open fun onRecommendedItemsLoaded(data: List<AbstractSimpleItem>) {

    }

    /**
     * Hook to filter or reorder items; its result is what the hook, the click lookup and the pager
     * all use.
     */
    open fun linkBeforeItemsLoaded(it: List<AbstractSimpleItem>): List<AbstractSimpleItem> {
        return it
    }

    protected open fun hideRecommendedView(fragmentContainerId: Int) {
        // When the fragment has no view yet, nothing is hidden.
        getView()?.findViewById<ViewGroup>(fragmentContainerId)?.visibility = View.GONE
    }

    abstract val fragmentCreator: () -> Fragment

    protected open fun prepareRecommendedItems(entities: MutableList<AbstractSimpleItem>, fragmentContainerId: Int, onItemClick: (itemId: Int) -> Unit) {
        val savedItemsId = linkBeforeItemsLoaded(entities)
        onRecommendedItemsLoaded(savedItemsId)

        // An empty list hides the container instead of adding an empty pager.
        if (savedItemsId.isEmpty()) hideRecommendedView(fragmentContainerId)
        else ItemBuilder()
                .setScrollable(scrollable = true, delay = 5000)
                .build().apply {
                    setOnItemClick {
                        // The page index is looked up in savedItemsId, which works because
                        // loadPagerItems maps ids in the same order.
                        onItemClick(savedItemsId[it].id)
                    }
                    loadPagerItems(this, savedItemsId)
                }.apply {
                    try {
                        // Committing after state has been saved throws IllegalStateException; it
                        // is caught and printed, so the pager is simply not shown.
                        childFragmentManager.beginTransaction().add(fragmentContainerId, this as Fragment).commit()
                    } catch (ignored: IllegalStateException) {
                        println(ignored.printStackTrace())
                    }

                }
    }

    protected open fun loadPagerItems(itemPager: ItemPager, data: List<AbstractSimpleItem>) {
        // Each pager page is a new fragment carrying the item with the page's id
        itemPager.load(data.map { it.id }) {
            fragmentCreator().apply {
                arguments = Bundle().apply {
                    // Finds the item by page id, using the first match if ids repeat; if none
                    // matches, the page gets no "item" argument.
                    data.find { item -> item.id == it }?.let { item -> putParcelable("item", item as Parcelable) }
                }
            }
        }
    }
}
