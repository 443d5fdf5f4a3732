/*
 * Configures a map screen from the task flags carried in the launching or new intent's extras, and
 * surrounds it with a sliding filter panel and a navigation drawer. In onCreate it starts the
 * shared router if it is not alive, then queues task handling on the data fragment's measured-view
 * transmitter. onNewIntent queues a smaller set of tasks on the created-view transmitter. It also
 * shows the tutorial once, unhides every router segment, requests the last location and tints the
 * drawer's recording button from the recording session. Filter requests swap a trip or place
 * filter fragment into the panel, with isTrip and isPlace recording which one is shown.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.recording.RouteRecordingService
import library.amistad.pl.recorder.session.SessionHolder
import library.amistad.pl.recorder.session.SessionState
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.getItemId
import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.core_dormeren_framework.view.ViewStateStrategy
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractMapViewModel
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.extensions.getRawSql
import pl.norririo.framework.dormeren_framework.extensions.getSimpleItem
import pl.norririo.framework.dormeren_framework.extensions.getSimpleItems
import pl.norririo.framework.dormeren_framework.extensions.getTripRawSql
import pl.norririo.framework.dormeren_framework.extensions.putCategoryType
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorLoader
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorPoiLoader
import pl.norririo.framework.dormeren_framework.router.RouterInitializationService
import pl.norririo.framework.dormeren_framework.taskFactories.GlobalMapTaskFactory
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.dormeren.extensions_rx.onMainThread
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.ApplicationPreferences
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity
import pl.dormeren.amistad.pttk.base.MenuButton
import pl.dormeren.amistad.pttk.filter.FilterStarter
import pl.dormeren.amistad.pttk.filter.placeFilter.PlaceCategoryFilterFragment
import pl.dormeren.amistad.pttk.filter.tripFilter.TripCategoryFilterFragment
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSegments
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSimpleTrip
import pl.dormeren.amistad.pttk.screen.filter.MapFilterCategoryDialog
import pl.dormeren.amistad.pttk.screen.tutorial.TutorialDialog
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.v2.navigation.getLatLngAlt
import pl.dormeren.amistad.pttk.v2.navigation.getPointName

class GlobalMapActivity : BaseDormerenActivity(), FilterStarter {

    override val doDispatchResidingMenuEvent: Boolean = false
    override val viewStateStrategy: ViewStateStrategy? = null
    /**
     * isTrip and isPlace track which filter fragment is in the container. Each start call sets one
     * flag and clears the other. Both start false, so the first request of either kind always
     * commits.
     */
    var isTrip = false
    var isPlace = false
    /**
     * Each filter fragment is created once per activity instance with its category type in its
     * arguments. Every replace reuses the same instance, which is why onOptionsLoaded is
     * reassigned before each commit.
     */
    private val filterTripFragment = TripCategoryFilterFragment().apply {
        arguments = Bundle().putCategoryType(CategoryType.TRIP)
    }
    private val filterPlaceFragment = PlaceCategoryFilterFragment().apply {
        arguments = Bundle().putCategoryType(CategoryType.PLACE)
    }

    /**
     * The inflater is built lazily on first access from the parent's inflater, adding the sliding
     * panel and drawer layouts and turning the toolbar off.
     */
    override val inflater: CoreInflater by lazy {
        super.inflater
                .withSlidingPanel(R.layout.sliding_panel, R.layout.sliding_panel_content)
                .withNavigationDrawer(R.layout.base_drawer_layout, R.layout.drawer_menu_content)
                .apply {
                    hasToolbar = false
                }
    }

    /**
     * The ViewModel is resolved lazily, so the first read of titleProvider is what creates it.
     */
    val viewModel: AbstractMapViewModel<SimpleTrip, SimpleItem> by lazy { ViewModelProviders.of(this).get(GlobalMapViewModel::class.java) }
    override var dataFragment: AbstractPostFragment = GlobalMapFragment()
    override val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Extras are required here; launching this activity without them throws a
        // NullPointerException.
        val arguments = intent.extras!!
        // Task handling is only queued on the fragment's transmitter here, so the tutorial,
        // segment and recording steps below run before any map task does.
        checkArguments(arguments)

        if (!ApplicationPreferences.wasGeneralTutorialSeen &&
                supportFragmentManager.findFragmentByTag("tutorial_dialog") == null) {
            // Shown on creation while the general tutorial flag is unset and no tutorial dialog is
            // already present.
            TutorialDialog().show(supportFragmentManager, "tutorial_dialog")
        }

        // The block runs when the controlled router delivers it. It clears the hidden flag on
        // every segment, so segments hidden by an earlier screen reappear.
        BaseDormerenApplication.controlledRouter.post { router ->
            router.allSegments.forEach { it.hidden = false }
        }

        loadLocationToCache()


        observeRecordState()
    }

    private fun loadLocationToCache() {
        // launchWhenCreated suspends the block until the activity is at least CREATED, and
        // lifecycleScope cancels it on destroy. The returned location is not kept.
        lifecycleScope.launchWhenCreated {
            CoroutinePermissions.getInstance() .getLastLocation()
        }
    }

    private fun observeRecordState() {
        // Emissions are delivered on the main thread, and the subscription is disposed through
        // onDestroyCompositeDisposable. The tint is red only for a Current holder whose session
        // state is RECORDING. A different holder type, a null session or any other state gives
        // black_80.
        RouteRecordingService.sessionSubject.onMainThread().subscribeOrThrow {
            val session = (it as? SessionHolder.Current)?.session

            val color = when(session?.state) {
                SessionState.RECORDING -> R.color.red
                else -> pl.norririo.framework.core_dormeren_framework.R.color.black_80
            }

            // The button is looked up again on every emission rather than cached.
            findViewById<MenuButton>(R.id.drawer_recording).setDrawableTint(color)
        }.addTo(onDestroyCompositeDisposable)


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // An intent without extras is ignored. Otherwise only five of the onCreate tasks are
        // handled, and unlike onCreate, SELECT_TRIP_BY_ID here does not call startObserving.
        val arguments = intent?.extras ?: return

        dataFragment.onViewCreatedTransmitter.post<GlobalMapFragment> {

            setMapUpdateStrategy(arguments)

            if(taskExists(PttkTasks.START_WITH_CUSTOM_LOADER, arguments)) {
                startWithCustomLoader(arguments)
            }

            if (taskExists(GlobalMapTasks.SELECT_TRIP_BY_ID, arguments)) {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    tripSelector.selectTrip(arguments.getItemId())
                }
            }

            if (taskExists(GlobalMapTasks.SELECT_POI, arguments)) {
                // SELECT_POI does nothing when the extras hold no simple item.
                arguments.getSimpleItem()?.let { itemSelector.select(it) }
            }

            if (taskExists(PttkTasks.SELECT_RECORDED_TRIP_TASK_BY_ID, arguments)) {
                startWithRecorderTrip(this, arguments)
            }
        }
    }

    private fun startWithRecorderTrip(globalMapFragment: GlobalMapFragment, arguments: Bundle) {
        val routeId = arguments.getItemId()

        // The route is loaded on the io scheduler and handled on the main thread, and the
        // subscription is kept until onDestroy.
        onDestroyCompositeDisposable.add(
                RouteRecorder.repository.getRoute(routeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOrThrow {
                            // Selection waits in a coroutine for the fragment view to be CREATED,
                            // while startObserving below runs synchronously. Observation can
                            // therefore begin before the recorded trip is selected.
                            globalMapFragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {

                                val trip = it.toSimpleTrip()
                                val segments = it.toSegments()

                                globalMapFragment.tripSelector.selectTrip(trip, segments)
                            }

                            globalMapFragment.tripSelector.startObserving()

                        }
        )
    }

    /**
     * Both loaders are required: a missing "trip_selector" or "trip_selector_poi" parcelable
     * throws inside the !!. The trip loader is applied in a coroutine, while the POI loader is
     * applied immediately.
     */
    private fun GlobalMapFragment.startWithCustomLoader(arguments: Bundle) {

        val tripLoader = arguments.getParcelable<TripSelectorLoader<SimpleTrip>>("trip_selector")
        val poisLoader = arguments.getParcelable<TripSelectorPoiLoader>("trip_selector_poi")

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            tripSelector.selectWithLoader(tripLoader!!)

        }
        tripSelector.selectPoisWithLoader(poisLoader!!)
    }

    private fun checkArguments(arguments: Bundle) {
        // The router is started before any task is queued, so the tasks below find it running.
        if (!BaseDormerenApplication.controlledRouter.isAlive()) {
            RouterInitializationService.defaultStart()

        }

        dataFragment.onViewMeasuredTransmitter.post<GlobalMapFragment> {
            // Inside with, this@post is the fragment and this is the task factory. The tasks run
            // in the fixed order of the checks below, and several may apply to one intent.
            with(GlobalMapTaskFactory) {

                setMapUpdateStrategy(arguments)

                if(taskExists(PttkTasks.START_WITH_CUSTOM_LOADER)) {
                    startWithCustomLoader(arguments)

                }

                if (taskExists(GlobalMapTasks.PREPARE_GLOBAL_NAVIGATION_ROUTER)) {
                    prepareGlobalNavigationRouter(this@post, this, arguments)
                }

                if (taskExists(GlobalMapTasks.PREPARE_GLOBAL_GPX_ROUTER)) {
                    prepareGlobalRouter(this@post, this, arguments)
                }

                if (taskExists(GlobalMapTasks.SHOW_ALL_POIS)) {
                    defaultShowPoiTask(this@post)
                }

                if (taskExists(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)) {
                    tripSelector.startObserving()
                }

                if (taskExists(GlobalMapTasks.PUT_POIS_AS_SIMPLE_ITEMS)) {
                    putPoisTask.first(arguments.getSimpleItems(), this@post)
                }

                if (taskExists(GlobalMapTasks.LOAD_POIS_FROM_RAW_SQL)) {
                    // Raw SQL is read from the activity's intent extras rather than from
                    // arguments. The !! throws if that intent has none.
                    loadPoisTask.first(intent.extras!!.getRawSql(), this@post)
                }

                if (taskExists(GlobalMapTasks.ENABLE_POI_FILTER)) {
                    enablePoiFilterTask.first(this@post)
                }

                if (taskExists(GlobalMapTasks.SELECT_TRIP_BY_ID)) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {

                        tripSelector.selectTrip(arguments.getItemId())
                    }
                    // startObserving is called right after the selection coroutine is launched,
                    // not after it finishes.
                    tripSelector.startObserving()
                }

                if(taskExists(PttkTasks.SELECT_RECORDED_TRIP_TASK_BY_ID)) {
                    startWithRecorderTrip(this@post,  arguments)
                }

                if (taskExists(PttkTasks.START_ROUTE_SEARCH)) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // Route search needs both a location and a point name in the extras, and
                        // either missing throws.
                        this@post.byRouter(arguments.getLatLngAlt()!!, arguments.getPointName()!!)
                    }

                }

                // The button lookup is null-safe throughout: with no toolbar view or no such
                // button, the visibility and click steps are skipped.
                val filterButton = this@GlobalMapActivity.inflater.toolbarView?.findViewById<View>(R.id.toolbar_sliding_panel_button)
                // ENABLE_POI_FILTER is checked twice: once above to run its task, and here to show
                // or hide the button.
                if (taskExists(GlobalMapTasks.ENABLE_POI_FILTER)) {
                    enablePoiFilter(this@post, filterButton)
                } else {
                    disablePoiFilter(filterButton)
                }
            }
        }
    }

    private fun disablePoiFilter(button: View?) {
        button?.visibility = View.GONE
    }

    private fun enablePoiFilter(globalMapFragment: GlobalMapFragment, button: View?) {
        button?.visibility = View.VISIBLE
        // Place filter models are loaded as soon as the filter is enabled, before the button is
        // ever tapped.
        globalMapFragment.filterViewModel.loadFilterModels(CategoryType.PLACE)
        button?.onClick { startFilterFragment() }
    }

    private fun prepareGlobalRouter(globalMapFragment: GlobalMapFragment, globalMapTaskFactory: GlobalMapTaskFactory, arguments: Bundle) {
        with(globalMapTaskFactory) {
            // Every segment of a GPX router gets the same blue one-color style.
            prepareGlobalRouterTask
                    .first(arguments.getTripRawSql(),
                            { RouterStylist.OneColorStyling(Color.BLUE) },
                            globalMapFragment)
        }
    }

    private fun prepareGlobalNavigationRouter(globalMapFragment: GlobalMapFragment, task: GlobalMapTaskFactory, arguments: Bundle) {
        with(task) {
            prepareGlobalNavigationRouterTask
                    .first(arguments.getTripRawSql(),
                            { (it as DrawIngredient.Navigation).segmentStyleMap.run { RouterStylist.PredefinedStylist(this) } },
                            globalMapFragment)
        }
    }

    private fun startFilterFragment() {
        MapFilterCategoryDialog().show(supportFragmentManager, "TAG")
    }

    override fun startFiltering(type: CategoryType, onOptionsLoaded: (FilterOption) -> Unit) {
        // A type other than PLACE or TRIP leaves the container unchanged, but the panel below is
        // still locked and expanded.
        when (type) {
            CategoryType.PLACE -> startPlaceFilter(onOptionsLoaded)
            CategoryType.TRIP -> startTripFilter(onOptionsLoaded)
            else -> Unit
        }
        // Touch on the panel is disabled while a filter is open. The loaded-options callbacks
        // collapse the panel again.
        inflater.slidingPanelView?.touchEnabled = false
        inflater.slidingPanelView?.expand()
    }

    fun startTripFilter(onOptionsLoaded: (FilterOption) -> Unit) {
        // If the trip filter is already shown, nothing changes, not even the callback. A new
        // onOptionsLoaded passed on a repeat call is therefore ignored, and the previous one stays
        // in use.
        if (!isTrip) {
            filterTripFragment.onOptionsLoaded = { filterOptions->
                inflater.slidingPanelView?.collapse()
                onOptionsLoaded(filterOptions)
            }
            supportFragmentManager.beginTransaction()
                    .replace(R.id.filter_fragment_container, filterTripFragment, "TRIP_FILTER")
                    .commit()
            isTrip = true
            isPlace = false
        }
    }

    fun startPlaceFilter(onOptionsLoaded: (FilterOption) -> Unit) {
        if (!isPlace) {
            filterPlaceFragment.onOptionsLoaded = { filterOptions ->
                inflater.slidingPanelView?.collapse()
                onOptionsLoaded(filterOptions)
            }
            // The place filter is added without a tag, unlike the trip filter's "TRIP_FILTER".
            supportFragmentManager.beginTransaction()
                    .replace(R.id.filter_fragment_container, filterPlaceFragment)
                    .commit()
            isPlace = true
            isTrip = false
        }
    }
}
