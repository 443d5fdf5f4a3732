/*
 * Binds a RecyclerView to two subclass streams: listEmitter models become entity lists pushed
 * through an auto-notifying adapter, and stateEmitter toggles an empty placeholder. On view
 * creation the adapter is built first, then the list is wired, empty state is observed and clicks
 * are routed to onEntityClicked. When the adapter reports a finished population, the subclass hook
 * runs and the activity state is forced to SUCCESS. Every subscription is added to
 * compositeDisposable.
 */
package pl.norririo.framework.core_dormeren_framework.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.ScreenModelTag
import pl.norririo.library.lists.recyclerView.normal.AutoNotifyRecyclerAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.state.ResponseState

abstract class EntityListFragment<T : IdentifiableEntity> : ArgumentProcessorFragment() {

    override val layoutId: Int = R.layout.base_fragment_list

    /**
     * Reads viewHolderManager, so subclasses must have it ready before onViewCreated runs.
     */
    protected open fun createAdapter() = AutoNotifyRecyclerAdapter(viewHolderManager, false)
    /**
     * Resolved from the current view on each access, which requires the view to exist.
     */
    protected val list get() = view!!.findViewById<RecyclerView>(R.id.list)

    /**
     * Builds a fresh LinearLayoutManager on each access; populateList reads it once.
     */
    open val listLayoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    open val emptyLayoutId: Int = R.layout.empty_list_layout

    // Inflated on first use and attached to the fragment's root view.
    protected val emptyLayout: View by lazy {
        // The root view must be a ViewGroup, or this cast throws on the first showEmptyLayout
        // call.
        val parent = view as ViewGroup
        layoutInflater.inflate(emptyLayoutId, parent, false).also { parent.addView(it) }
    }

    /**
     * distinctUntilChanged drops repeated states, so the placeholder changes only when the state
     * changes. EMPTY shows it, LOADING hides it, and SUCCESS and FAILURE leave it as it was.
     * Stream errors are rethrown on the main thread.
     */
    open fun observeEmptyState() {
        compositeDisposable.add(
            stateEmitter
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throw it },
                    onNext = {
                        when (it) {
                            is ResponseState.EMPTY -> showEmptyLayout(true)
                            is ResponseState.LOADING -> showEmptyLayout(false)
                            ResponseState.SUCCESS -> {
                            }
                            is ResponseState.FAILURE -> {
                            }
                        }
                    }

                )
        )
    }

    open fun showEmptyLayout(visible: Boolean) {
        emptyLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // adapter is lateinit, so it must be assigned before populateList and the click listener
        // use it.
        adapter = createAdapter()
        populateList(listEmitter)
        observeEmptyState()
        adapter.setOnViewClicked { _, _, entity -> onEntityClicked(entity) }
    }

    /**
     * Hook to adjust each loaded list before it reaches the adapter; the default returns it
     * unchanged.
     */
    open fun linkBeforeEntitiesLoaded(it: List<T>) = it

    abstract val viewHolderManager: ViewHolderManager<T>
    lateinit var adapter: AutoNotifyRecyclerAdapter<T>
    abstract val listEmitter: Observable<out ListScreenModel<T>>
    abstract val stateEmitter: Observable<ResponseState>
    protected abstract fun loadEntities()
    abstract fun onEntityClicked(entity: T)
    open fun onListPopulateFinish() {}

    /**
     * Attaches the adapter and layout manager before handing the adapter the converted stream.
     */
    private fun populateList(listEmitter: Observable<out ListScreenModel<T>>) {
        list.adapter = adapter
        list.layoutManager = listLayoutManager
        adapter.setOnListPopulateFinish {
            onListPopulateFinish()
            forceActivityState(ResponseState.SUCCESS)
        }
        compositeDisposable.add(
            adapter.populateList(
                transformToFlowable(listEmitter),
                list
            )
        )
    }

    /**
     * Only Loaded models pass; any other model emits nothing, so the adapter keeps its current
     * items. Each list is copied into a mutable list, run through linkBeforeEntitiesLoaded and
     * paired with EMPTY_TAG. An upstream error becomes one empty list, after which the stream
     * completes. LATEST keeps only the newest list if the adapter falls behind, and each emission
     * is printed.
     */
    protected open fun transformToFlowable(listEmitter: Observable<out ListScreenModel<T>>): Flowable<Pair<List<T>, ScreenModelTag>> =
        listEmitter
            .flatMap {
                if (it is ListScreenModel.Loaded) Observable.just(it.data.toMutableList())
                else Observable.empty()
            }
            .map { linkBeforeEntitiesLoaded(it) to ScreenModelTag.EMPTY_TAG }
            .onErrorReturn { arrayListOf<T>() to ScreenModelTag.EMPTY_TAG }
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { println("DATA ARRIVED ${it.first}") }
}
