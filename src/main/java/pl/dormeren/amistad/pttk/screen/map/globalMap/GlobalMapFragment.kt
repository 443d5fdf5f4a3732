package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.dormeren.amistad.pttk.globalSearch.GlobalSearchViewModel
import pl.dormeren.amistad.pttk.globalSearch.GlobalSearchView
import pl.dormeren.amistad.pttk.globalSearch.GlobalSearchModel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.GoogleMap
import com.mypopsy.widget.FloatingSearchView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import library.admistad.pl.map_library.Poi.PoiCreator

import pl.norririo.framework.core.base.lazyFragment
import pl.norririo.framework.core_dormeren_framework.base.AbstractBaseActivity
import pl.norririo.framework.core_dormeren_framework.gpx.GpxConverter
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.core_dormeren_framework.router.navigation.Route
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail.DormerenIconGenerator
import pl.norririo.framework.dormeren_framework.elevation.HeightCalculator
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.staticFactories.fromCategoryIdsInItem
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location_provider_library.location.LocationState
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.ApplicationPreferences
import pl.dormeren.amistad.pttk.filter.FilterStarter
import pl.dormeren.amistad.pttk.pttkSpecificFiles.CustomTileFactory
import pl.dormeren.amistad.pttk.screen.map.dialog.DownloadElevationDialog
import pl.dormeren.amistad.pttk.screen.map.elevation_panel.ElevationPanel
import pl.dormeren.amistad.pttk.screen.offline_data.elevation.ElevationActivity
import pl.dormeren.amistad.pttk.extension.navigateByGoogle
import pl.dormeren.amistad.pttk.screen.map.SimpleItemInfoWindowAdapter
import pl.dormeren.amistad.pttk.screen.map.itemSelection.PttkItemSelector
import pl.dormeren.amistad.pttk.screen.map.navigation.NavigationMapFragment
import pl.dormeren.amistad.pttk.screen.map.navigation.executeActionThatWouldStopNavigation
import pl.dormeren.amistad.pttk.screen.map.routeDialog.navigation.NavigationOptionDialogPort
import pl.dormeren.amistad.pttk.screen.map.routeDialog.selected.SelectedRouteOptionDialogPort
import pl.dormeren.amistad.pttk.screen.map.topPanelController.GlobalMapTopPanelRenderer
import pl.dormeren.amistad.pttk.screen.map.PoiListFragment
import pl.dormeren.amistad.pttk.screen.map.myPlaceController.MyPlaceController
import pl.dormeren.amistad.pttk.screen.map.tripPanel.TripPanel
import pl.dormeren.amistad.pttk.screen.map.tripRecording.PttkRecorder
import pl.dormeren.amistad.pttk.screen.map.tripSelection.PttkTripSelector
import pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud.PttkRouteCloudWidget
import pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud.PttkRouteCloudWidgetModel
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.PttkSelectedRouteViewModel
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRouteMarkers
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoutePort
import pl.dormeren.amistad.pttk.v2.navigation.ChooseNavigationPort

import java.io.File

/**
 * The app's main map: trails of the content database drawn by the router, POIs, the selected trip
 * with its panel, route search and navigation, and trip recording.
 */
class GlobalMapFragment : NavigationMapFragment(), SelectedRoutePort, ChooseNavigationPort,
    SelectedRouteOptionDialogPort, NavigationOptionDialogPort {

    override val layoutId = R.layout.fragment_map
    override val baseMapLayoutId = R.layout.base_map_layout

    /** The app's own layers (its offline OSM tiles among them), as the weather map has them. */
    override val tileFactory by lazyFragment { CustomTileFactory(requireContext()) }

    /**
     * Activity scoped: GlobalMapActivity and the trip panel read the same instance.
     */
    override val viewModel: GlobalMapViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(GlobalMapViewModel::class.java)
    }

    override val mapPositionUpdater: PttkMapPositionUpdater<SimpleItem> by lazy {
        PttkMapPositionUpdater(mapUpdateStrategy, mapView)
    }

    override val tripSelector: PttkTripSelector by lazy {
        PttkTripSelector(
            globalMapFragment = this,
            selectedRouteViewModel = PttkSelectedRouteViewModel(),
            tileController = tileController,
            compositeDisposable = compositeDisposable,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
            mapView = mapView,
            routerStylist = RouterStylist.TestStyling()
        )
    }

    val itemSelector: PttkItemSelector by lazy { PttkItemSelector(this) }

    override val poiCreator: PoiCreator<SimpleItem> by lazy {
        PoiCreator(
            mapView = mapView,
            context = requireContext(),
            infoWindowAdapter = SimpleItemInfoWindowAdapter(requireContext()),
            minClusterSize = MIN_CLUSTER_SIZE,
            onClusterItemClick = { itemSelector.select(it) },
            onClusterItemInfoWindowClick = { _, _ -> },
            itemInfoWindowAdapter = { false },
            iconGenerator = DormerenIconGenerator(requireContext())
        )
    }

    override val tripPanel: TripPanel by lazy {
        TripPanel(
            scope = viewLifecycleOwner.lifecycleScope,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            view = requireView().findViewById(R.id.navigation_panel),
            onPointSelectedOnChart = ::pointSelectedOnHeightChart,
            bundle = arguments
        )
    }

    /** The list of the selected trail's places, which the trip panel shows. */
    val poiFragment: Fragment by lazy { PoiListFragment() }

    /**
     * Shows the picked trip or item above the map in place of the search field.
     */
    val topPanelRenderer: GlobalMapTopPanelRenderer by lazy {
        GlobalMapTopPanelRenderer(
            requireView().findViewById<FloatingSearchView>(R.id.floating_search_map),
            requireView().findViewById(R.id.picked_top_label)
        )
    }

    val selectedRouteMarkers: SelectedRouteMarkers by lazy { SelectedRouteMarkers(mapView) }

    /**
     * Records the user's walk; its buttons are the play/pause and save icons of fragment_map.
     */
    val pttkRecorder: PttkRecorder by lazy {
        PttkRecorder(
            mapView = mapView,
            userLocationStateEmitter = observeLocation.map(::toRecorderLocationState),
            playPauseImageView = requireView().findViewById<ImageView>(R.id.play_pause_button),
            saveButton = requireView().findViewById<ImageView>(R.id.save_button),
            context = requireContext(),
            coroutineScope = viewLifecycleOwner.lifecycleScope
        )
    }

    /**
     * Elevation and bearing of the map centre (the cross-hair), opened by the elevation button.
     */
    val elevationPanel: ElevationPanel by lazy {
        requireView().run {
            ElevationPanel(requireContext(), findViewById(R.id.elevation_button), findViewById(R.id.elevation_panel),
                findViewById(R.id.elevation_line), findViewById(R.id.cross_image))
        }
    }

    /**
     * POIs of the selected trip or of a single picked item; callers clear its filters before use.
     */
    val tripPoiSqlBuilder: ItemSqlBuilder = ItemSqlBuilder().withSimple()

    /** Shows the user's own visible places as markers. */
    private val myPlaceController: MyPlaceController by lazy {
        MyPlaceController(mapView, UserPlaceRepositoryLookup(this, null, null)())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePois()
        myPlaceController.startListening()
        startSearch(view)
        // The map data label and the maximum zoom follow the picked layer.
        layerPicker.onTileChangeListener = TileChangeListener(MapDataProviderLabel(requireContext()), this, MapDataZoomProvider(requireContext()))
        // The map opens with every place shown; the place filter narrows them later.
        loadPois()
        elevationPanel.panelButton.onClick {
            elevationPanel.toggleView()
            mapView.runOnMap { updateElevationPanel(it) }
        }
        mapView.addOnMapCameraMoveAction { map ->
            updateElevationPanel(map)
            false
        }
        mapView.addOnMapCameraMoveAction(ScaleBarUpdater(view.findViewById(R.id.scale_bar)))
        // A tap on a trail opens the cloud of the trails through it; the one picked is selected.
        val routeCloud = PttkRouteCloudWidget(mapView, PttkRouteCloudWidgetModel(viewModel.itemRepository, viewModel.segmentRepository, viewModel.baseTripSqlBuilder))
        routeCloud.startRendering(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch { routeCloud.eventFlow.collect(RouteCloudCollector(this@GlobalMapFragment)) }
        // The recorder restores a recording that runs in the background as soon as it exists.
        pttkRecorder
        // The filter buttons open the activity's place or trail category filter: chosen places
        // reach the POI query that ENABLE_POI_FILTER observes, chosen trails hide the other segments.
        view.findViewById<View>(R.id.poi_button).onClick {
            (activity as? FilterStarter)?.startFiltering(CategoryType.PLACE) { filterViewModel.publishNewFilterOptions(it) }
        }
        view.findViewById<View>(R.id.trip_button).onClick {
            (activity as? FilterStarter)?.startFiltering(CategoryType.TRIP) {
                viewLifecycleOwner.lifecycleScope.launch { CategoryFilterApplication(this@GlobalMapFragment, it).applyFilter() }
            }
        }
    }

    /**
     * The search bar over the map: each typed text queries places, trails and categories; a trail
     * found is selected on the map, a place is picked as a marker click picks it, and a category
     * narrows the map to its places or trails as the map filters do.
     */
    private fun startSearch(view: View) {
        val searchModel = ViewModelProviders.of(this).get(GlobalSearchViewModel::class.java)
        GlobalSearchView(
            view = view.findViewById(R.id.floating_search_map),
            context = requireContext(),
            onViewClicked = { _, _, result ->
                if (result is GlobalSearchModel.Item) when (result.type) {
                    CategoryType.TRIP -> viewLifecycleOwner.lifecycleScope.launch { SearchTripSelection(this@GlobalMapFragment, result).selectTrip() }
                    else -> itemSelector.select(result.item)
                } else if (result is GlobalSearchModel.Category) {
                    val categoryFilter = fromCategoryIdsInItem(listOf(result.itemCategory.id))
                    when (result.type) {
                        CategoryType.TRIP -> viewLifecycleOwner.lifecycleScope.launch { CategoryFilterApplication(this@GlobalMapFragment, categoryFilter).applyFilter() }
                        else -> filterViewModel.publishNewFilterOptions(categoryFilter)
                    }
                }
            },
            // The drawer opens at the side the app's settings give it (AbstractBaseActivity).
            onDrawerClicked = { (activity as? AbstractBaseActivity)?.onMenuPressed() }
        ).startObserving(
            viewLifecycleOwner,
            { searchModel.queryItemsAndCategories(it) },
            searchModel.globalModelRelay.observable,
            observeLocation.map(::toRecorderLocationState)
        )
    }

    override fun onDestroyView() {
        myPlaceController.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Shows the elevation at the map centre from the .hgt files; when none covers it, asks once to
     * download the elevation data.
     */
    private fun updateElevationPanel(map: GoogleMap) {
        if (!elevationPanel.isOpen()) return
        val centre = map.cameraPosition.target
        val elevation = HeightCalculator.getElevationFromHgt(centre)
        PanelElevationUpdate(elevationPanel, elevation).update()
        (observeLocation.value as? LocationState.Success)?.let { elevationPanel.updateLocation(centre, it.location, map) }
        if (elevation == HeightCalculator.UNKNOWN && !ApplicationPreferences.wasDownloadElevationInfoSeen) {
            ApplicationPreferences.wasDownloadElevationInfoSeen = true
            DownloadElevationDialog().apply {
                onButtonClicked = { download ->
                    if (download) startActivity(Intent(requireContext(), ElevationActivity::class.java))
                }
            }.show(childFragmentManager, "download_elevation")
        }
    }

    fun hideFilterButtons() {
        GlobalMapFragmentAnimator.hideFilterButtons(filterButton(R.id.poi_button), filterButton(R.id.trip_button))
    }

    fun showFilterButtons() {
        GlobalMapFragmentAnimator.showFilterButtons(filterButton(R.id.poi_button), filterButton(R.id.trip_button))
    }

    private fun filterButton(id: Int): ImageButton? = view?.findViewById(id)

    /**
     * Runs [action], which replaces what the map shows; a running navigation ends first.
     */
    suspend fun executeActionThatWouldStopNavigation(action: suspend () -> Unit) =
        executeActionThatWouldStopNavigation({ if (isNavigating) stopNavigation() }, action)

    /**
     * Writes [gpx] as "[name].gpx" into the public Downloads folder and tells the user.
     */
    suspend fun saveGpxFileIntoDownloads(gpx: String, name: String) {
        withContext(Dispatchers.IO) {
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloads.mkdirs()
            File(downloads, "$name.gpx").writeText(gpx)
        }
        DownloadsSavedNotice(this).show()
    }

    override fun panelHeightChange(height: Int) {
        mapView.runOnMap { it.setPadding(0, 0, 0, height) }
    }

    override fun pointSelectedOnHeightChart(latLngAlt: LatLngAlt) {
        onPointSelectedOnHeightProfile(latLngAlt)
    }

    /**
     * Hands the navigation to Google Maps, from the last known position when there is one.
     */
    override suspend fun byGoogle(point: LatLngAlt) = requireContext().navigateByGoogle(point)

    /**
     * Navigates with the app's own router: the point becomes the end of the route search.
     */
    override suspend fun byRouter(point: LatLngAlt, name: String) = setEndPoint(point, name)

    override fun onNavigateButtonClick(selectedRoute: SelectedRoute) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            executeActionThatWouldStopNavigation { navigateWithRoute(Route.fromMapPoints(selectedRoute.points)) }
        }
    }

    override fun onReverseRouteClick(selectedRoute: SelectedRoute) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated { tripSelector.selectedRoute(selectedRoute.reversed()) }
    }

    override fun onSaveAsGpx(route: SelectedRoute) = saveAsGpx(route.points, route.name)

    override fun uploadTrip(route: SelectedRoute) = route.upload(requireContext())

    override fun onSaveAsGpx(route: Navigation) = saveAsGpx(route.route.points, getString(R.string.app_name))

    /**
     * Shares the navigated route as GPX text.
     */
    override fun shareNavigationRoute(route: Navigation) {
        val gpx = GpxConverter.createGpxFromPoints(route.route.points, getString(R.string.app_name))
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, gpx)
        startActivity(Intent.createChooser(intent, null))
    }

    private fun saveAsGpx(points: List<LatLngAlt>, name: String) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated { GpxSaver(points, name, this@GlobalMapFragment).save() }
    }

    private companion object {
        const val MIN_CLUSTER_SIZE = 4
    }
}
