/*
 * A base activity for list screens that connects a list view model to a toolbar, an optional
 * sliding filter panel and an optional name search field. onCreate installs the filter fragment on
 * a fresh start and watches the filter view model's processing state to close the panel. When the
 * panel is off, it hides the toolbar's panel button instead. Search text flows into the view
 * model's name filter relay, and intent extras start category loading tasks on the data fragment,
 * queued until that fragment's view exists. Back presses close the panel first, then the search
 * view, and only then fall through to default handling.
 */
package pl.dormeren.amistad.pttk.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.base.postableFragment.BaseFragmentTransmitter
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core_dormeren_framework.base.AbstractBaseDormerenActivity
import pl.norririo.framework.core_dormeren_framework.view_model.BaseFilterViewModel
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractSimpleItemListFragment
import pl.norririo.framework.dormeren_framework.extensions.getCategoryId
import pl.norririo.framework.dormeren_framework.extensions.getCategoryType
import pl.norririo.framework.dormeren_framework.extensions.getCategoryIds
import pl.norririo.framework.dormeren_framework.taskFactories.ItemListTaskFactory
import pl.norririo.library.animated_search_view_library.AnimatedSearchView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.filter.FilterFragment

abstract class BaseDormerenListActivity : AbstractBaseDormerenActivity() {
    override val layoutId: Int = R.layout.activity_list
    abstract val viewModel: AbstractItemListViewModel<*>
    /**
     * Delegating lazily defers reading viewModel until the title is first requested.
     */
    override val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }
    open val filterViewModel: BaseFilterViewModel by lazy {
        ViewModelProviders.of(this).get(BaseFilterViewModel::class.java)
    }
    open val enableNameFiltering = true
    open val enableFilterPanel = true
    override val inflater by lazy {
        CoreInflater(this).withToolbar(R.layout.list_toolbar).withSlidingPanel(R.layout.sliding_panel, R.layout.sliding_panel_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (enableFilterPanel) {
            val filterFragment = FilterFragment().apply {
                arguments = intent.extras
            }
            // After recreation the fragment manager restores the filter fragment itself, so the
            // replace transaction runs only when there is no saved state.
            if (savedInstanceState == null)
                supportFragmentManager.beginTransaction().replace(R.id.filter_fragment_container, filterFragment).commit()
            // The watcher and the touch lock are set up on a fresh start, or after recreation only
            // when KillDetector.wasKilled() returns true.
            if (savedInstanceState == null || KillDetector.wasKilled()) {
                // Hides the sliding panel whenever the filter state emits false. The subscription
                // is disposed in onDestroy, so it lasts for the life of the activity.
                filterViewModel.processingStateEmitter.subscribeBy(onError = { throw it }, onNext = {
                    if (!it)
                        inflater.slidingPanelView?.hide()
                }).addTo(onDestroyCompositeDisposable)
                inflater.slidingPanelView?.setTouchEnabled(false)
            }
        } else {
            // With the filter panel disabled, the toolbar's panel button is removed; the safe
            // calls skip this if the toolbar or button is absent.
            inflater.toolbarView?.findViewById<View>(R.id.toolbar_sliding_panel_button)?.visibility = View.GONE
        }

        if (enableNameFiltering)
            prepareFiltering(dataFragment)
        // Category tasks run only when the launching intent carries extras.
        intent.extras?.let { handleTasks(it) }
    }

    // Runs the category loading tasks once the list fragment's view has been created
    open fun handleTasks(arguments: Bundle) {

        // Each of the three task kinds is checked on its own, so a fragment with several tasks
        // runs them in order: category type, then category ids (with null entries dropped), then
        // single category id.
        val func = { fragment: AbstractSimpleItemListFragment<*> ->
            run {
                if (fragment.taskExists(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_TYPE)) ItemListTaskFactory.loadByCategoryType.first(arguments.getCategoryType(), fragment)
                if (fragment.taskExists(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_IDS)) ItemListTaskFactory.loadByCategoryIds.first(arguments.getCategoryIds().filterNotNull(), fragment)
                if (fragment.taskExists(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_ID)) ItemListTaskFactory.loadByCategoryId.first(arguments.getCategoryId(), fragment)
            }
        }

        (dataFragment.onViewCreatedTransmitter as BaseFragmentTransmitter<AbstractPostFragment>)
                .also { transmitter ->
                    val fragment = transmitter.fragment
                    // Only AbstractSimpleItemListFragment instances get tasks. If the transmitter
                    // has not fired yet, func is queued in fragmentRunnables; otherwise the view
                    // already exists and func runs at once.
                    if (fragment is AbstractSimpleItemListFragment<*>)
                        if (!transmitter.methodExecuted) transmitter.fragmentRunnables += func as (AbstractPostFragment) -> Unit else func(fragment)
                }
    }

    /**
     * The raw text is pushed as is, so clearing the field pushes an empty string.
     */
    protected fun onSearchTextChanged(text: String) {
        viewModel.nameFilterRelay.pushToRelay(text)
    }

    private fun prepareFiltering(dataFragment: Fragment) {
        // The search field is wired only when the data fragment is an AbstractItemListFragment and
        // the layout has the search view. textChanges also emits the current text on subscribe.
        if (dataFragment is AbstractItemListFragment<*>)
            findViewById<AnimatedSearchView>(R.id.list_search_view)?.also { v ->
                RxTextView.textChanges(v.editText).subscribeBy(onError = { throw it }, onNext = { onSearchTextChanged(it.toString()) })
                        .addTo(onDestroyCompositeDisposable)
            }
    }

    /**
     * Back handling goes in priority order: a visible sliding panel collapses first, then an
     * expanded search view, and only then does the activity handle back normally.
     */
    override fun onBackPressed() {
        val searchView = findViewById<AnimatedSearchView>(R.id.list_search_view)
        if (inflater.slidingPanelView?.isVisible() == true)
            inflater.slidingPanelView?.collapse()
        else if (searchView?.isExpanded() == true)
            searchView?.collapse()
        else super.onBackPressed()
    }
}
