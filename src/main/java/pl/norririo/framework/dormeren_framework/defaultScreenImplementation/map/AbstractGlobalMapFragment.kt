/*
 * Draws route segments from the shared router as one tile overlay, shows POI markers, and opens a
 * cloud of items when a route segment is clicked. prepareGlobalRouter or
 * prepareNavigationGlobalRouter waits for the matching router state and posts onRouterReady to the
 * controlled router. That loads segments through viewModel.segmentFilterer and subscribes to its
 * draw ingredients, and each emission hides the other segments, swaps the overlay and moves the
 * camera. POIs come from viewModel.poiEmitter into poiCreator, and filters from the activity-wide
 * DormerenFilterViewModel rebuild the POI query. Subscriptions go into compositeDisposable, and
 * the segment subscription is also held on its own so a repeated router-ready replaces it.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import library.admistad.pl.map_library.CameraUpdate.getZoom
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView
import library.admistad.pl.map_library.Poi.PoiCreator

import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.core_database.filterer.Filterer
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.core_dormeren_framework.router.RouterState
import pl.norririo.framework.core_dormeren_framework.router.RouterStateGateway
import pl.norririo.framework.core_dormeren_framework.router.click.ClickedInfo
import pl.norririo.framework.core_dormeren_framework.router.cloud.SimpleItemCloudView
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.core_dormeren_framework.router.tile.RouterTileProvider
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.baseViewModel.DormerenFilterViewModel
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.extensions.getMapUpdateStrategy
import pl.norririo.framework.dormeren_framework.extensions.getNavigationPoints
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.BaseGlobalMapTripSelector
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelector
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.norririo.dormeren.core_framework.router.Router

/**
 * T is the item type listed in the cloud and passed to tripSelector; P is the POI type handed to
 * poiCreator.
 */
abstract class AbstractGlobalMapFragment<T : AbstractSimpleItem, P : AbstractSimpleItem> :
  AbstractRouterMapFragment<T, P>(), OnBackPressedListener {

  /**
   * Lazy so mapView.cloudContainer is read only on first use; onViewCreated is where it is first
   * touched.
   */
  protected open val cloudView: BaseCloudView<T> by lazy { SimpleItemCloudView<T>(mapView.cloudContainer) }

  abstract val poiCreator: PoiCreator<P>
  abstract val tripPanel: BaseTripDetailPanel?

  open val defaultPoiSqlBuilder: ItemSqlBuilder =
      ItemSqlBuilder().withSimple().filterByType { FilterOption.EQ(it, CategoryType.PLACE) }

  /**
   * Last list given to drawAllSegments; updateCameraOnSegmentsDrawn reads it to move the camera.
   */
  var segments: List<RouteSegment> = emptyList()
  /**
   * The one segment overlay on the map; each draw removes it and adds a new one.
   */
  var allSegmentsOverlay: TileOverlay? = null
  /**
   * Held outside compositeDisposable alone so onRouterReady can dispose the previous segment
   * subscription before subscribing again.
   */
  private var observeSegmentsDisposable: Disposable? = null

  /**
   * Built on first access from the fragment's own disposables, tile controller, view model and
   * map, with a fixed RouterStylist.TestStyling.
   */
  override val tripSelector: TripSelector<T, P> by lazy {
    BaseGlobalMapTripSelector(
      this@AbstractGlobalMapFragment,
      compositeDisposable,
      tileController,
      viewModel,
      this@AbstractGlobalMapFragment,
      mapView, RouterStylist.TestStyling()
    )
  }

  /**
   * Created on the first height-profile selection, moved on later ones, and null again after
   * clearHeightMarker.
   */
  protected var heightMarker: Marker? = null

  /**
   * Same flow as prepareGlobalRouter, but it reacts to NAVIGATION_CREATED instead of CREATED.
   */
  fun prepareNavigationGlobalRouter(
    rawSql: RawSql? = null,
    globalStylistCreator: (DrawIngredient) -> RouterStylist
  ) {
    // Only NAVIGATION_CREATED passes the filter, and each such emission runs onRouterReady again.
    val currentRouterStateDisposable = RouterStateGateway.routerState.observeOn(AndroidSchedulers.mainThread())
      .filter { it == RouterState.NAVIGATION_CREATED }
      .subscribe(
        {
          BaseDormerenApplication.controlledRouter.post { router -> onRouterReady(globalStylistCreator, rawSql, router) }
        },
        { it.printStackTrace() }
      )
    compositeDisposable.add(currentRouterStateDisposable)

    // Each call adds one more listEmitter subscription.
    observeClickedItems()
  }

  open fun onPointSelectedOnHeightProfile(routePoint: LatLngAlt) {
    mapView.runOnMap { map ->
      heightMarker?.position = (routePoint.toLatLng())
      // On the first call the safe-call assignment above does nothing, so the marker is created
      // here at the point; later calls only move it.
      if (heightMarker == null) {
        val markerOptions = MarkerOptions()
          .position(routePoint.toLatLng())
        heightMarker = map.addMarker(customizeHeightMarker(markerOptions))
      }
      // Passes the map's current zoom, so the camera pans without zooming.
      mapPositionUpdater.moveToPosition(routePoint.toLatLng(), true, map.getZoom())
    }
  }

  /**
   * Hook for subclasses; the default returns the options unchanged.
   */
  open fun customizeHeightMarker(options: MarkerOptions): MarkerOptions {
    return options
  }

  /**
   * Nulling the field after removal makes the next height selection create a fresh marker.
   */
  fun clearHeightMarker() {
    heightMarker?.remove()
    heightMarker = null
  }

  /**
   * Hook run with each distinct loaded POI list, before markers are built from it.
   */
  open fun onPoiLoaded(pois: List<P>) {}

  /**
   * Waits for the router to reach CREATED, then hands the router to onRouterReady with the
   * optional query and stylist factory.
   */
  fun prepareGlobalRouter(
    rawSql: RawSql? = null,
    globalStylistCreator: (DrawIngredient) -> RouterStylist
  ) {
    val currentRouterStateDisposable = RouterStateGateway.routerState.observeOn(AndroidSchedulers.mainThread())
          .filter { it == RouterState.CREATED }
          .subscribe(
            {
              BaseDormerenApplication.controlledRouter.post { router ->
                onRouterReady(globalStylistCreator, rawSql, router)
              }
            },
            {
              it.printStackTrace()
            }
          )
    compositeDisposable.add(currentRouterStateDisposable)

    observeClickedItems()
  }

  open fun onRouterReady(
    defaultStylist: (DrawIngredient) -> RouterStylist,
    rawSql: RawSql?,
    router: Router
  ) {
    loadSegments(router, rawSql)
    // Disposing first leaves only one live subscription, so a single emission is not drawn twice.
    observeSegmentsDisposable?.dispose()
    observeSegments(router, defaultStylist)
  }

  open fun observeSegments(
    router: Router,
    defaultStylist: (DrawIngredient) -> RouterStylist
  ) {
    // For each ingredient, a stylist is built from it and its segments are drawn; errors are
    // rethrown.
    val segmentDisposable = viewModel.segmentFilterer.drawIngredientEmitter.subscribe(
      { emitted: DrawIngredient ->
        onSegmentsReady(
          defaultStylist(emitted),
          emitted.segments,
          router
        )
      },
      { throw it }
    )
    compositeDisposable.add(segmentDisposable)
    observeSegmentsDisposable = segmentDisposable
  }

  /**
   * The default ignores the router and only draws.
   */
  open fun onSegmentsReady(stylist: RouterStylist, segments: List<RouteSegment>, it: Router) {
    drawAllSegments(stylist, segments)
  }

  open fun loadTripsForCloudByClickInfo(clickedInfo: ClickedInfo) {
    // Results are not returned here; they arrive on listEmitter, where observeClickedItems shows
    // them in the cloud.
    viewModel.loadItemsByClickedSegment(clickedInfo) { it }
  }

  /**
   * With no rawSql every router segment is loaded; otherwise the segment filterer runs the given
   * query.
   */
  open fun loadSegments(router: Router, rawSql: RawSql?) {
    if (rawSql == null) {
      viewModel.segmentFilterer.loadAll(router)
    } else {
      viewModel.segmentFilterer.filterAndFill(rawSql)
    }
  }

  open fun drawAllSegments(stylist: RouterStylist, segments: List<RouteSegment>) {
    BaseDormerenApplication.controlledRouter.post { router ->
      val toHide = router.allSegments - segments

      // Example: the router holds A, B, C and segments is [B]; A and C get hidden=true and B
      // hidden=false.
      toHide.forEach {
        it.hidden = true
      }
      segments.forEach {
        it.hidden = false
      }
    }
    // Stored before the overlay is built because the camera move in updateCameraOnSegmentsDrawn
    // reads this field.
    this@AbstractGlobalMapFragment.segments = segments
    // A new tile provider is built for each draw from the visible segments and the stylist.
    updateCameraOnSegmentsDrawn(RouterTileProvider(segments, stylist))
  }

  open fun updateCameraOnSegmentsDrawn(tileProvider: RouterTileProvider) {
    val tileOverlayOptions = TileOverlayOptions().tileProvider(tileProvider)
    mapView.runOnMap { map ->
      allSegmentsOverlay?.remove()
      allSegmentsOverlay?.clearTileCache()
      // The previous overlay was removed above, so one segment overlay stays on the map.
      allSegmentsOverlay = map.addTileOverlay(tileOverlayOptions)
      onMapContentReady()
      // The camera moves only after the new overlay is added, following the current
      // mapUpdateStrategy.
      mapPositionUpdater.moveToSegments(segments, mapUpdateStrategy)
    }
  }

  /**
   * The cloud opens only for a Loaded model while a click is recorded, anchored at that click's
   * closest point.
   */
  private fun observeClickedItems() {
    compositeDisposable.add(
      viewModel.listEmitter
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { throw it },
          onNext = { model ->
            val lastClickedInfo = viewModel.lastClickedInfo
            if (model is ListScreenModel.Loaded && lastClickedInfo != null) {
              println("Data arrived ${model.data}")
              cloudView.setItems(model.data)
              mapView.showCloud(lastClickedInfo.closestPoint, cloudView)
            }
          }
        )
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reading poiCreator makes its getter run as soon as the view exists.
    poiCreator
    // Opening or closing the panel runs the matching hook, then moves the camera back to its last
    // update.
    tripPanel?.stateChangeListener = { isOpened ->
      if (isOpened) onPanelOpen() else onPanelClose()
      mapPositionUpdater.moveToLastUpdate(true)
    }
    // Picking an item in the cloud selects it as a trip.
    cloudView.setOnItemSelectedListener(object : AbsCloudView.OnItemSelectedListener<T> {
      override fun onItemSelected(cloud: AbsCloudView.Cloud<T>, item: T) {
        selectTrip(item)
      }
    })
  }

  open fun selectTrip(item: T) {
      // Tied to the view lifecycle, so the selection waits for at least CREATED and is cancelled
      // with the view.
      viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        tripSelector.selectTrip(item)
      }
  }

  open fun onPanelOpen() {}
  open fun onPanelClose() {}

  /**
   * Runs the query in the POI repository; results reach observePois through poiEmitter.
   */
  fun loadPois(sqlBuilder: SqlBuilder = defaultPoiSqlBuilder) {
    viewModel.poiRepository.loadItems(sqlBuilder)
  }

  /**
   * Pushes a raw query into the repository's relay.
   */
  fun loadPois(rawSql: RawSql) {
    viewModel.poiRepository.sqlRelay.pushToRelay(rawSql)
  }

  /**
   * Non-Loaded models are dropped and equal consecutive lists skipped; the camera moves to the
   * POIs, then to navigation points from the arguments if present, so those come last.
   */
  fun observePois() {
    compositeDisposable.add(
      viewModel.poiEmitter
        .flatMap { if (it is ListScreenModel.Loaded) Observable.just(it.data) else Observable.empty() }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { throw it },
          onNext = { pois ->
            onPoiLoaded(pois)
            createPois(pois)
            val navPoints = arguments?.getNavigationPoints()
            mapPositionUpdater.moveToPois(pois)
            if (navPoints != null) {
              mapPositionUpdater.moveToNavigationPoints(navPoints)
            }
          }
        )
    )
  }

  /**
   * Pushes the given items straight into the repository as a Loaded list, without running a query.
   */
  fun putPois(items: List<AbstractSimpleItem>) {
    try {
      val castedItems = items.map { it as P }
      viewModel.poiRepository.customListRelay.pushToRelay(ListScreenModel.Loaded(castedItems))
    } catch (ex: ClassCastException) {
      println("Wrong items")
    }
  }

  open fun createPois(data: List<P>) {
    // Keeps only the first item at each coordinate
    val set = mutableSetOf<Pair<Double, Double>>()
    val items = mutableListOf<P>()
    for (it in data) {
      val lat = it.latitude
      val lng = it.longitude
      // Example: items at (1,2), (1,2) and (3,4) keep the first and third; the second fails
      // set.add.
      if (set.add(lat to lng)) {
        items.add(it)
      }
    }
    poiCreator.setItems(items)
  }

  /**
   * With no arguments or no stored strategy the list falls back to NONE.
   */
  fun setMapUpdateStrategy(arguments: Bundle?) {
    mapUpdateStrategy = arguments?.getMapUpdateStrategy() ?: listOf(MapUpdateStrategy.NONE)
  }

  /**
   * Each distinct dismiss emission closes the trip panel.
   */
  fun observeOnDialogDismiss() {
    compositeDisposable.add(
      filterViewModel.dismissedDialogSubject
        .distinctUntilChanged()
        .subscribeBy(
          onError = { throw it },
          onNext = {
            tripPanel?.publicClose()
          }
        )
    )
  }

  /**
   * Every category emission adds filters to the same filterer; only an ItemSqlBuilder result
   * switches to animated POI updates and reloads POIs.
   */
  fun loadAndObserveFilters(sqlBuilder: SqlBuilder) {
    val filterer = Filterer.OnDatabase(sqlBuilder)
    compositeDisposable.add(
      filterViewModel.filterSubject
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { categories ->
          filterer.addFilters(categories)
          filterer.getFilteredBuilder(
            onDone = {
              if(it is ItemSqlBuilder){
                mapUpdateStrategy = listOf(MapUpdateStrategy.POIS_ANIMATED)
                viewModel.poiRepository.loadItems(it)
              }
            }
          )
        }
    )
  }

  /**
   * True when the trip selector handled back, after closing the panel; false leaves back handling
   * to the host.
   */
  open fun clearSelectedTrip(): Boolean {
    return if (tripSelector.onBackPressed()) {
      tripPanel?.publicClose()
      true
    } else {
      false
    }
  }

  override fun onBackPressed(): Boolean {
    return clearSelectedTrip()
  }

  /**
   * Taken from the activity's provider, so fragments of the same activity share it; lazy so
   * requireActivity runs only on first use.
   */
  val filterViewModel by lazy {
    ViewModelProviders.of(requireActivity()).get(DormerenFilterViewModel::class.java)
  }

}
