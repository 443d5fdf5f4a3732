/*
 * Shows a list of simple items in a RecyclerView, fed by the view model's list emitter.
 * onViewCreated sets up the adapter, the orientation, optional swipe-to-delete, the item stream,
 * name filtering and the empty-state watcher, and only then calls the superclass. Loaded models
 * from the emitter go through linkBeforeItemsLoaded and onItemsLoaded before the adapter populates
 * the list; when population finishes, the activity state becomes SUCCESS and currentListTag is
 * reset. Edits such as filtering, swipe removal and putPreparedItems push new Loaded models back
 * into the repository or view model instead of changing the adapter directly.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.list.NameFilterer
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.types.PlannerType
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.extensions.getListOrientation
import pl.norririo.framework.dormeren_framework.planner.PlannerManager
import pl.norririo.library.lists.recyclerView.ScreenModelTag
import pl.norririo.library.lists.recyclerView.ScreenModelTag.EMPTY_TAG
import pl.norririo.library.lists.recyclerView.ScreenModelTag.SCROLL_TO_TOP
import pl.norririo.library.lists.recyclerView.normal.MultiViewRecyclerAdapter
import pl.norririo.library.state.ResponseState
import pl.norririo.library.state.ResponseState.EMPTY
import pl.norririo.library.state.ResponseState.LOADING
import pl.norririo.framework.core_dormeren_framework.view.SwipeToDelete

abstract class AbstractSimpleItemListFragment<T: AbstractSimpleItem>: ArgumentProcessorFragment() {

    open val enablePlanner = false

    abstract val viewModel: AbstractItemListViewModel<T>

    /**
     * Lazy, so the subclass's viewModel is only read on first use, after construction has
     * finished.
     */
    protected val customListSubject by lazy { viewModel.itemRepository.customListRelay.subject }

    protected val itemListEmitter by lazy { viewModel.listEmitter }

    abstract var itemSqlBuilder: ItemSqlBuilder

    /**
     * Inflated on first access and attached to the fragment's root view, so it needs the view to
     * exist and to be a ViewGroup.
     */
    protected val emptyLayout by lazy {
        layoutInflater.inflate(emptyLayoutId, (view as ViewGroup), false).apply {
            (view as ViewGroup).addView(this)
        }
    }

    abstract val adapter: MultiViewRecyclerAdapter<T>

    protected val collectionFilterer by lazy { viewModel.itemRepository.collectionFilterer }

    open val observeListImmediately = true

    open val emptyLayoutId = R.layout.empty_list_layout

    open val listId = R.id.list

    abstract val listView: RecyclerView

    abstract val layoutManager: RecyclerView.LayoutManager

    open val tryToLoadTitle = true

    open val swipeToDeleteMargin = 30

    override val layoutId = R.layout.base_fragment_list

    /**
     * Sent to the adapter with each batch; the name filter sets it to SCROLL_TO_TOP, and it
     * returns to EMPTY_TAG once population finishes.
     */
    var currentListTag: ScreenModelTag = EMPTY_TAG

    protected open val swipeHandler: ItemTouchHelper.SimpleCallback by lazy {
        object : SwipeToDelete(requireContext(), margin = swipeToDeleteMargin) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The swiped row's item id is looked up in the adapter before removeAtPosition
                // drops it from the list.
                PlannerManager.removeFromPlanner(adapter.objects[viewHolder.adapterPosition].id, PlannerType.REGULAR_DORMEREN)
                removeAtPosition(viewHolder.adapterPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts in LOADING; SUCCESS comes later, either from the populate-finish callback or from
        // showing the empty layout.
        forceActivityState(LOADING)
        listView.adapter = adapter
        prepareListOrientation(arguments)
        if(enablePlanner)
            ItemTouchHelper(swipeHandler).attachToRecyclerView(listView)
        // When false, none of the stream, filter or empty-state subscriptions are created here.
        if(observeListImmediately) {
            observeItemList(adapter)
            // Each filter result is published as a Loaded model, tagged so the list scrolls back
            // to the top.
            NameFilterer(viewModel, collectionFilterer).prepareNameCollectionFiltering("item_translation.name", {
                currentListTag = SCROLL_TO_TOP
                customListSubject.onNext(ListScreenModel.Loaded(it))
            }).addTo(compositeDisposable)
            observeEmptyState()
        }
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        // Reloads with the stored builder unchanged, so the planner-backed list is queried again
        // every time the fragment resumes.
        if(enablePlanner)
            loadItems { it }
    }


    fun putPreparedItems(preparedItems: List<AbstractSimpleItem>) {
        try {
            // Each element is cast to T and the whole list is wrapped as a Loaded model for the
            // view model.
            @Suppress("UNCHECKED_CAST")
            viewModel.putListScreenModel(ListScreenModel.Loaded(preparedItems.map { it as T }))
        } catch (e: ClassCastException) {
            println("Wrong items")
        }
    }

    open fun observeEmptyState() {
        // Only EMPTY and LOADING states pass the filter, and distinctUntilChanged drops equal
        // repeats; EMPTY shows the empty layout, while LOADING hides it.
        itemListEmitter
            .doOnNext { println("EMPTY STATE OBSERVER BEFORE FILTER $it") }
            .filter { it.toState() is EMPTY || it.toState() is LOADING}
            .doOnNext { println("EMPTY STATE OBSERVER AFTER FILTER $it") }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throw it },
                onNext = {
                    if(it.toState() is EMPTY)
                        showEmptyLayout(true)
                    else
                        showEmptyLayout(false)
                }
            )
            .addTo(compositeDisposable)
    }

    open fun observeItemList(listAdapter: MultiViewRecyclerAdapter<T>) {
        // A model reaches the adapter only if it is a Loaded model whose toState() is LOADING; it
        // is paired with the currentListTag value current at that moment.
        val flowableStreamOfItems = itemListEmitter
            .subscribeOn(Schedulers.computation())
            .flatMap { if( it is ListScreenModel.Loaded) Observable.just(it) else Observable.empty() }
            .subscribeOn(Schedulers.computation())
            .filter { it.toState() == ResponseState.LOADING }
            .concatMap {
                // linkBeforeItemsLoaded runs on the computation scheduler, while onItemsLoaded
                // runs afterwards on the main thread.
                Observable.just(
                    linkBeforeItemsLoaded(it.data).toMutableList() to currentListTag
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onItemsLoaded(it.first) } //call items loaded listener
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { println("DATA ARRIVED ${it.first}") }
        // Clearing the tag after each population stops a later batch from reusing SCROLL_TO_TOP.
        listAdapter.setOnListPopulateFinish {
            forceActivityState(ResponseState.SUCCESS)
            currentListTag = EMPTY_TAG
        }
        // The target RecyclerView is found by listId inside the fragment view; this lookup is
        // separate from listView.
        compositeDisposable.add(listAdapter.populateList(flowableStreamOfItems, view?.findViewById<View>(listId) as RecyclerView))
    }

    open fun showEmptyLayout(visible: Boolean) {
        println("LIST SHOWING EMPTY LAYOUT! $visible")
        emptyLayout.visibility =
            if (visible) {
                // An empty list never triggers the populate-finish callback, so showing the empty
                // layout marks the state SUCCESS here.
                forceActivityState(ResponseState.SUCCESS)
                View.VISIBLE
            }
            else View.GONE
    }

    open fun setListOrientation(orientation: Int) {
        // Orientation is only applied to these three manager types; any other manager keeps its
        // own setting, but it is still assigned to the list.
        when(val layoutManager = this.layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation = orientation
            is GridLayoutManager -> layoutManager.orientation = orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation = orientation
        }
        listView.layoutManager = layoutManager
    }

    /**
     * Without arguments the list falls back to vertical orientation.
     */
    open fun prepareListOrientation(arguments: Bundle?) = arguments?.let { arguments ->
        setListOrientation(arguments.getListOrientation())
    } ?: setListOrientation(LinearLayoutManager.VERTICAL)



    override fun hasCategoryId(categoryId: Int, savedInstanceState: Bundle?) {
        // The title is fetched only on a fresh start or after a process kill, only when
        // tryToLoadTitle is set, and only for a category id other than -1.
        if((savedInstanceState == null || KillDetector.wasKilled()) && tryToLoadTitle && categoryId != -1)
            viewModel.itemRepository.getTitleByCategoryId(categoryId)
                .subscribe {
                    viewModel.publishTitle(it.name)
                }
                .addTo(compositeDisposable)
    }


    override fun hasCategoryType(type: CategoryType, savedInstanceState: Bundle?) {
        // Same conditions as hasCategoryId, except that the ERROR type is skipped and the title is
        // a string resource instead of a repository query.
        if((savedInstanceState == null || KillDetector.wasKilled()) && tryToLoadTitle && type != CategoryType.ERROR)
            viewModel.publishTitle(getString(type.textId))
    }





    /**
     * Hook called on the main thread with each batch just before the adapter receives it.
     */
    open fun onItemsLoaded(items: List<T>) {}


    /**
     * Hook that can reshape each batch; the default returns it unchanged.
     */
    open fun linkBeforeItemsLoaded(data: List<T>): List<T> = data

    fun setSnapOnList(gravity: Int = Gravity.START) = GravitySnapHelper(gravity).attachToRecyclerView(listView)

    open fun loadItems(sqlBuilderCreator: (ItemSqlBuilder) -> ItemSqlBuilder = {it}) {
        // The result is stored, so later calls, including the one from onResume, build on this
        // builder.
        itemSqlBuilder = sqlBuilderCreator(itemSqlBuilder)
        viewModel.loadItems(itemSqlBuilder)
    }

    fun removeAtPosition(index: Int) {
        // Works on a copy of the adapter's current items; the reduced list also replaces the
        // filterer's collection, so later name filtering no longer shows the removed item.
        val currentList = adapter.objects.toMutableList()
        currentList.removeAt(index)
        viewModel.itemRepository.collectionFilterer.setCollection(currentList)
        viewModel.itemRepository.putListScreenModel(ListScreenModel.Loaded(currentList))
    }

}
