/*
 * Base map fragment that links map helpers to an AbstractMapViewModel supplied by the subclass.
 * The tile factory, tile controller, position updater and trip selector are created lazily on
 * first access, and each depends on mapView or the context. Once the view is measured, the
 * position updater subscribes to the view model's zoom relay. When the selected trip's segments
 * are loaded, the camera moves to fit them.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map

import android.os.Bundle
import android.view.View

import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory

import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.core_dormeren_framework.baseFragment.AbstractMapFragment
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.BaseMapPositionUpdater
import pl.norririo.framework.dormeren_framework.mapHelpers.BaseTileController
import pl.norririo.framework.dormeren_framework.mapHelpers.MapPositionUpdater
import pl.norririo.framework.dormeren_framework.mapHelpers.TileController
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.BaseDetailMapTripSelector
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelector

abstract class AbstractRouterMapFragment<T : AbstractSimpleItem, P : AbstractSimpleItem>
    : AbstractMapFragment(), OnBackPressedListener {

    abstract val viewModel: AbstractMapViewModel<T, P>
    override val tileFactory: DefaultTileFactory by lazy {
        DefaultDormerenTileFactory(
            requireContext(),
            offlineMapsPath
        )
    }
    open val tileController: TileController by lazy { BaseTileController(mapView) }

    /**
     * This value is read only when mapPositionUpdater is first created, so changing it afterwards
     * has no effect on an existing updater.
     */
    open var mapUpdateStrategy = listOf(MapUpdateStrategy.SEGMENTS)
    /**
     * The lazy creation means mapView is used only on first access, not when the fragment is
     * constructed.
     */
    open val mapPositionUpdater: MapPositionUpdater<P> by lazy {
        BaseMapPositionUpdater<P>(
            mapUpdateStrategy,
            mapView
        )
    }

    open val defaultOneItemZoom = 12f
    open val pickedItemZoom = 16f

    /**
     * The selected trip's colour and width are read from settings once, when the selector is first
     * accessed. The fragment itself is passed in two argument positions.
     */
    open val tripSelector: TripSelector<T, P> by lazy {
        BaseDetailMapTripSelector(
            this,
            tileController,
            viewModel,
            this,
            mapView,
            RouterStylist.OneColorStyling(
                BaseDormerenApplication.settings.databaseSettings.routerSettings.selectedTripColor,
                BaseDormerenApplication.settings.databaseSettings.routerSettings.selectedTripWidth
            )
        )
    }


    /**
     * Open hook; by default it moves the map to the loaded segments through mapPositionUpdater.
     */
    open fun onSelectedTripSegmentsLoaded(segments: List<MapSegment>) {
        mapPositionUpdater.moveToSegments(segments)
    }


    /**
     * If mapPositionUpdater has not been used yet, it is created here with the current
     * mapUpdateStrategy and then subscribed to itemToZoomRelay. The fragment is passed as the
     * second argument.
     */
    override fun onViewMeasured(view: View, savedInstanceState: Bundle?) {
        super.onViewMeasured(view, savedInstanceState)
        mapPositionUpdater.attachItemToZoomEmitter(
            viewModel.itemToZoomRelay.observable,
            this
        )
    }



}
