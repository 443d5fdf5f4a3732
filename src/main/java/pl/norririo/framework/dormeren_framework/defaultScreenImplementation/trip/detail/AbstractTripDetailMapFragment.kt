/*
 * Runs a trip's detail map screen: it keeps the local router running, shows the trip's linked
 * places as clustered markers and draws start and end markers on the route. onViewCreated
 * subscribes to the view models. Once a trip arrives, loadConnectedItems fetches its places, and
 * showMarkers hands them to a PoiCreator before onMarkersLoaded reports the map content ready. The
 * bottom sheets (POI pager, height profile) and the photo gallery are wired to buttons in the
 * TripMenuCreator menu. currentOpenView and the trip navigator decide what the back button closes.
 * All subscriptions go into compositeDisposable.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import library.admistad.pl.map_library.Clustering.IconStyle
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.HeightProfile.ChartLatLngAlt
import library.admistad.pl.map_library.Poi.PoiCreator

import pl.norririo.framework.core.extensions.putIndex
import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.core.viewState.FullScreenState
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.navigation.TripNavigationType
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.gallery.DormerenGalleryActivity
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractRouterMapFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.navigation.BaseNavigationDialog
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.navigation.BaseNavigationDialogViewModel
import pl.norririo.framework.dormeren_framework.entities.Trip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.extensions.putIds
import pl.norririo.framework.dormeren_framework.router.RouterInitializationService
import pl.norririo.framework.dormeren_framework.dormerenConnections.ConnectedItem
import pl.norririo.framework.dormeren_framework.view.closable.ManageableHeightProfile
import pl.norririo.framework.dormeren_framework.view.closable.ManageableListPager
import pl.norririo.framework.dormeren_framework.view.closable.ManageableView
import pl.norririo.library.state.ResponseModel
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick

/**
 * Subclasses supply the view models, navigator, click handlers, POI list fragment and info window
 * adapter that this class wires into the map.
 */
abstract class AbstractTripDetailMapFragment<T : AbstractSimpleItem, P : AbstractSimpleItem> :
    AbstractRouterMapFragment<T, P>() {
    /**
     * Both drawable ids can only be written inside this class; setFullScreen treats 0 as unset and
     * then leaves the button image alone.
     */
    var fullScreenDrawableId = 0; private set
    var partialScreenDrawableId = 0; private set
    /**
     * Stays null until segments load, so a navigation type picked before then is ignored by
     * onNavigationTypeChanged.
     */
    private var onNavigationTypePicked: ((TripNavigationType) -> Unit)? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    protected open val iconGenerator: DefaultCachedIconGenerator<P> by lazy {
        DormerenIconGenerator(requireContext())
    }
    /**
     * Turns a trip id into the query for places linked to that trip; loadConnectedItems calls it
     * once to load and again to pass a builder to onObjectsLoad.
     */
    protected open val placesOnTripSqlBuilder: (Int) -> ItemSqlBuilder = { tripId ->
        ConnectedItem.PlacesOnTrip().getSqlBuilder(tripId).withHasSound()
    }
    open val menuRadius = 80
    open val navigationDialog: BaseNavigationDialog = BaseNavigationDialog()
    /**
     * Only ids of photos with the normal role are put in the bundle, while the index is passed on
     * unchanged.
     */
    open val onGalleryClick = { multimediaList: List<Multimedia>, index: Int ->
        val bundle = Bundle().apply {
            putIds(multimediaList.filter { mult -> mult.isPhoto() && mult.isNormalRole() }
                .map { it.id })
            putIndex(index)
        }
        requireContext().startWithBundle(
            bundle,
            DormerenGalleryActivity::class.java
        )
    }
    abstract val itemDetailActivityClass: Class<*>
    protected open val tripMenuCreator by lazy { TripMenuCreator(requireContext()) }
    abstract val tripViewModel: AbstractTripDetailViewModel<P>
    abstract val showStartEndMarkers: Boolean
    abstract val itemViewModel: AbstractItemListViewModel<P>
    abstract val navigationDialogViewModel: BaseNavigationDialogViewModel
    abstract val tripDetailNavigator: TripNavigator
    abstract val onInfoWindowClick: (Marker, P) -> Unit
    abstract val onMarkerClick: (P) -> Boolean
    abstract val poiFragment: AbstractItemListFragment<P>

    protected open val minClusterSize = 4
    abstract val infoWindowAdapter: AbstractClusterInfoAdapter<P>
    // Looked up from the current view on each access, so they are null while no view exists.
    protected val fullScreenButton: ImageButton?
        get() = view?.findViewById<View>(R.id.full_screen_button) as? ImageButton
    protected val navigationButton: ImageButton?
        get() = view?.findViewById<View>(R.id.navigation_button) as? ImageButton
    /**
     * Set when the POI pager or height profile is opened from the menu, so onBackPressed can close
     * it first.
     */
    protected var currentOpenView: ManageableView? = null

    /**
     * Created by the first non-empty marker load and reused for later loads.
     */
    var poiCreator: PoiCreator<P>? = null
    open fun onTripLoaded(trip: Trip) {}
    open fun onNavigationTypeChanged(navigationType: TripNavigationType) {
        onNavigationTypePicked?.invoke(navigationType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the router here if it is not alive, so route segments and navigation can use it
        // later in this screen.
        if (!BaseDormerenApplication.controlledRouter.isAlive()) {
            RouterInitializationService.defaultStart()
        }
    }

    override fun onSelectedTripSegmentsLoaded(segments: List<MapSegment>) {
        super.onSelectedTripSegmentsLoaded(segments)
        // Captures this batch of segments, so navigation always follows the most recently loaded
        // route; the menu closes without animation first.
        onNavigationTypePicked = { navigationType ->
            tripMenuCreator.menu?.close(false)
            tripDetailNavigator.navigateByType(navigationType, segments)
        }
        // The start marker sits on the first point of the first segment and the end marker on the
        // last point of the last segment, both centred on their position.
        if (showStartEndMarkers && segments.isNotEmpty()) {
            mapView.runOnMap {
                it.addMarker(
                    MarkerOptions().position(segments.first().firstPoint.toLatLng())
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                createMarker(
                                    true,
                                    pl.norririo.framework.core_dormeren_framework.R.drawable.marker_start
                                )
                            )
                        )
                        .anchor(0.5f, 0.5f)
                )
                it.addMarker(
                    MarkerOptions().position(segments.last().lastPoint.toLatLng())
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                createMarker(
                                    false,
                                    pl.norririo.framework.core_dormeren_framework.R.drawable.marker_end
                                )
                            )
                        )
                        .anchor(0.5f, 0.5f)
                )
            }
        }
    }

    /**
     * Keeps the map's bottom padding equal to the visible part of the bottom panel. Offsets above
     * 0.8 are clamped to 0.8. A new pair passes only if its offset differs by more than 0.07 from
     * the last applied offset, not from the previous emission. With 0.3 applied, 0.35 is dropped
     * and 0.4 passes. Bursts settle after 50 ms.
     */
    open fun prepareMapBottomPadding(view: View) {
        var initOffset = 0f
        Observables.combineLatest(
            tripViewModel.panelOffsetSubject,
            tripViewModel.panelHeightSubject
        ).map {
            if (it.first > 0.8f) 0.8f to it.second else it
        }.distinctUntilChanged { _, newPair ->
            // Offsets within 0.07 of the last applied one count as unchanged
            !(initOffset - newPair.first > 0.07) && !(initOffset - newPair.first < -0.07)
        }.debounce(50, TimeUnit.MILLISECONDS)
            .subscribe {
                println(
                    "Offset ${it.first} height ${it.second}"
                )
                initOffset = it.first
                // Padding is offset times panel height; for example 0.5 × 1000 px gives 500 px.
                mapView.setMapPaddingBottom((initOffset * it.second).toInt())
                // Re-applies the last camera update so the map recentres inside the new padding.
                mapPositionUpdater.moveToLastUpdate(true)
            }.also { compositeDisposable.add(it) }
    }

    /**
     * Tints a marker drawable with the selected trip colour. The decoded resource is copied twice
     * into mutable ARGB_8888 bitmaps, because drawing needs a mutable target. One copy is the
     * canvas and the other is drawn over it through a SRC_IN colour filter, which paints the trip
     * colour wherever the source pixels have alpha.
     */
    private fun createMarker(isFirst: Boolean, res: Int): Bitmap {
        val markerOrg = BitmapFactory.decodeResource(requireContext().resources, res)
        val marker = markerOrg.copy(Bitmap.Config.ARGB_8888, true)
        val markerForColor = markerOrg.copy(Bitmap.Config.ARGB_8888, true)
        val mask = BitmapFactory.decodeResource(
            requireContext().resources,
            R.drawable.marker_start_mask
        )
        val markerPaint = Paint()
        markerPaint.colorFilter = (PorterDuffColorFilter(
            BaseDormerenApplication.settings.databaseSettings.routerSettings.selectedTripColor,
            PorterDuff.Mode.SRC_IN
        ))
        val canvas = Canvas(marker)
        // Only the start marker gets the mask, drawn at the origin beneath the tinted layer.
        if (isFirst) {
            canvas.drawBitmap(mask, 0f, 0f, null)
        }
        canvas.drawBitmap(markerForColor, 0f, 0f, markerPaint)
        return marker
    }

    /**
     * Hook called with every Loaded result, empty lists included, before markers are shown.
     */
    open fun onObjectsLoad(objects: List<P>, sqlBuilder: ItemSqlBuilder) {}

    /**
     * Builds a POI pager on the fragment's root view, which must exist and be a ViewGroup. The
     * pager follows the full-screen state as a boolean and reopens the menu without animation on
     * its own state changes. The POI button is enabled only for non-empty data, and the list
     * fragment is attached only then.
     */
    open fun withPoiPager(
        data: List<P>,
        params: ViewGroup.LayoutParams? = null
    ): ManageableListPager {
        return ManageableListPager.createDefault(
            requireContext(),
            view as ViewGroup,
            params,
            tripViewModel.fullScreenRelay.observable.map { state -> state.isOpen() },
            { tripMenuCreator.menu?.open(false) }
        ).also {
            // A click records the pager for back handling, opens it and closes the menu with
            // animation.
            tripMenuCreator.setClickListener("POI_BUTTON") { _ ->
                currentOpenView = it
                it.internalOpen()
                tripMenuCreator.menu?.close(true)
            }
            tripMenuCreator.setActive("POI_BUTTON", data.isNotEmpty())
            if (data.isNotEmpty()) {
                it.setFragment(
                    this.poiFragment,
                    childFragmentManager
                )
            }
        }
    }

    /**
     * The photo button always opens the gallery at index 0 and is disabled for an empty list.
     */
    open fun withPhotoGallery(multimediaList: List<Multimedia>) {
        tripMenuCreator.setClickListener("PHOTO_BUTTON") {
            onGalleryClick(multimediaList, 0)
        }
        tripMenuCreator.setActive("PHOTO_BUTTON", multimediaList.isNotEmpty())
    }

    open fun withHeightProfile(
        points: List<RoutePoint>,
        params: ViewGroup.LayoutParams? = null
    ): ManageableHeightProfile {
        // An altitude of exactly 0.0 counts as missing; if every point is 0.0 the chart button is
        // disabled, though the chart still gets the data.
        val hasAltitude = points.any { it.altitude != 0.0 }
        return ManageableHeightProfile.createDefault(
            context = requireContext(),
            viewGroup = view as ViewGroup,
            fullScreenEmitter = tripViewModel.fullScreenRelay.observable.map { it.isOpen() },
            stateChangeListener = { tripMenuCreator.menu?.open(false) },
            params = params
        ).also {
            // Copies the points into the chart's own list type, keeping their order.
            it.heightProfile.chartData =
                ArrayList(points.map { ChartLatLngAlt(it.latitude, it.longitude, it.altitude) })
            tripMenuCreator.setClickListener("CHART_BUTTON") { _ ->
                currentOpenView = it
                it.internalOpen()
                tripMenuCreator.menu?.close(true)
            }
            tripMenuCreator.setActive("CHART_BUTTON", hasAltitude)
        }
    }

    override fun setDefaultMapPaddings(mapView: ControlledMapView) {
        super.setDefaultMapPaddings(mapView)
        // Added after the parent's defaults, so these top and right values replace whatever it set
        // for those sides.
        mapView.setMapPaddingTop(dip(8))
        mapView.setMapPaddingRight(dip(18))
    }

    override fun onViewMeasured(view: View, savedInstanceState: Bundle?) {
        super.onViewMeasured(view, savedInstanceState)
        // Runs after measurement rather than in onViewCreated, so the padding setup starts once
        // the view has its size.
        prepareMapBottomPadding(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinctUntilChanged drops repeated states, and the two subscribers below share this
        // main-thread chain. Errors are rethrown instead of being handled.
        tripViewModel.fullScreenRelay.observable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread()).also { fsObservable ->
                fsObservable.subscribeBy(
                    onError = {
                        throw it
                    },
                    onNext = { state ->
                        setFullScreen(state.isOpen())
                        fullScreenButton?.onClick {
                            // The click listener is rebound on each state, so a tap always pushes
                            // the reverse of the latest state.
                            tripViewModel.fullScreenRelay.pushToRelay(state.reverse())
                        }
                    }
                ).let { compositeDisposable.add(it) }
                fsObservable.subscribeBy(
                    onError = {
                        throw it
                    },
                    onNext = { state ->
                        tripMenuCreator.menu?.also {
                            // The menu opens only for OPEN_NORMAL while it is closed; any other
                            // state, or OPEN_NORMAL with the menu already open, closes it.
                            if (state == FullScreenState.OPEN_NORMAL && !it.isOpen()) {
                                it.open(true)
                            } else {
                                it.close(true)
                            }
                        }
                    }
                ).let { compositeDisposable.add(it) }
            }
        // Only a Success response triggers the hook and loading of the trip's places; other
        // responses are ignored.
        tripViewModel.itemEmitter
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                if (response is ResponseModel.Success) {
                    onTripLoaded(response.data)
                    loadConnectedItems(response.data.id)
                }
            }.let { compositeDisposable.add(it) }
        navigationButton?.onClick {
            // Picks from the dialog come back through navigationDialogViewModel's relay subscribed
            // below.
            navigationDialog.show(childFragmentManager, "TAG")
        }
        // An error is printed, and under Rx rules it ends this subscription, so later picks are no
        // longer forwarded.
        navigationDialogViewModel.navigationRelay.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onNavigationTypeChanged(it) },
                { it.printStackTrace() })
            .addTo(compositeDisposable)
    }

    /**
     * Only Loaded results act. An empty list skips marker creation but still calls
     * onMarkersLoaded, so the map is reported ready either way.
     */
    private fun loadConnectedItems(tripId: Int) {
        itemViewModel.loadItems(placesOnTripSqlBuilder(tripId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                if (response is ListScreenModel.Loaded) {
                    onObjectsLoad(response.data, placesOnTripSqlBuilder(tripId))
                    if (response.data.isNotEmpty()) {
                        showMarkers(response.data)
                    } else {
                        onMarkersLoaded()
                    }
                }
            }.addTo(compositeDisposable)
    }

    private fun showMarkers(
        items: List<P>
    ) {
        // The icon style is rebuilt on every load, passing through the configureIconStyle hook.
        iconGenerator.setIconStyle(
            configureIconStyle(IconStyle.Builder(requireContext())).build()
        )
        // Clears the previous markers before new items are set, so a reload does not stack
        // clusters.
        poiCreator?.runOnClusterManager {
            it.mRenderer?.clear()
        }
        // Built once with these callbacks; later loads only replace its items.
        if (poiCreator == null) {
            poiCreator = PoiCreator(
                mapView = mapView,
                context = requireContext(),
                infoWindowAdapter = infoWindowAdapter,
                minClusterSize = minClusterSize,
                onClusterItemClick = {
                    tripViewModel.publishClickedMarkerItem(it)
                    onMarkerClick(it)
                },
                onClusterItemInfoWindowClick = { item, marker ->
                    onInfoWindowClick(marker, item)
                },
                itemInfoWindowAdapter = {
                    true
                }, iconGenerator = iconGenerator
            )
        }
        // Markers are reported loaded right after the items are handed over.
        poiCreator?.setItems(items)
        onMarkersLoaded()
    }

    private fun setFullScreen(fullScreen: Boolean) {
        if (fullScreen && this.fullScreenDrawableId != 0) {
            fullScreenButton?.setImageResource(partialScreenDrawableId)
        } else if (!fullScreen && partialScreenDrawableId != 0) {
            fullScreenButton?.setImageResource(fullScreenDrawableId)
        }
    }

    open fun onMarkersLoaded() {
        // Subclasses overriding this should call super, or onMapContentReady is never reached.
        onMapContentReady()
    }

    /**
     * Back press first closes an open sheet, then stops running navigation, and only otherwise
     * returns false so the default handling runs.
     */
    override fun onBackPressed(): Boolean {
        val currentOpened = currentOpenView
        return if (currentOpened != null && currentOpened.isOpen()) {
            currentOpened.publicClose()
            true
        } else if (tripDetailNavigator.isNavigating()) {
            tripDetailNavigator.stopNavigation()
            true
        } else {
            false
        }
    }

    /**
     * Default hook returns the builder unchanged; showMarkers builds whatever an override returns.
     */
    open fun configureIconStyle(iconStyle: IconStyle.Builder): IconStyle.Builder {
        return iconStyle
    }
}
