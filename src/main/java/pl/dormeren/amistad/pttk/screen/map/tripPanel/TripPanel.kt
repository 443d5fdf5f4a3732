/*
 * Runs a sliding trip detail panel on the map. On construction it mounts a
 * SelectedRoutePanelFragment into the panel container and shifts the panel view down by its own
 * height. It then forwards routes, navigation and POI lists into that fragment. POI list setup
 * goes through the list fragment's onViewCreatedTransmitter, so it runs at once if the list view
 * exists and is queued otherwise. moveListToItemId and the scroll listener from bindPois share
 * targetPosition, so a programmatic scroll is reported only where it settles. Route segments
 * become distance/elevation chart entries on a background dispatcher and are drawn on the main
 * dispatcher.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import library.admistad.pl.map_library.HeightProfile.ChartLatLngAlt
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.extensions.calculateLength
import pl.norririo.framework.core.extensions.setAlphaOnColor
import pl.norririo.framework.core.extensions.taskExists
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationMessage
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractSimpleItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.BaseTripDetailPanel
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.entities.Trip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.dip
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.getString
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute

/**
 * scope runs the chart computation and navigation binding; bundle becomes the inner fragment's
 * arguments and is checked for start-up tasks.
 */
class TripPanel(
        private val scope: CoroutineScope,
        val context: Context,
        private val fragmentManager: FragmentManager,
        view: View, val onPointSelectedOnChart: (LatLngAlt) -> Unit, val bundle: Bundle?
) : BaseTripDetailPanel(view) {

    /**
     * First accessed by the init block's transaction, so that instance is the one every later call
     * talks to.
     */
    val panelFragment: SelectedRoutePanelFragment by lazy { SelectedRoutePanelFragment().apply { arguments = bundle } }
    /**
     * Passed through dip by hideAtBottom, so it is treated as a density-independent height.
     */
    override val panelHeightWithPaddings: Int = 260

    /**
     * Receives the POI the horizontal list settles on after scrolling.
     */
    var onPoiSelectedListener: ((AbstractSimpleItem) -> Unit)? = null

    /**
     * Set by moveListToItemId; while set, idle states report a selection only when the list lands
     * on this position, then it resets so intermediate stops during a smooth scroll are ignored.
     */
    var targetPosition = RecyclerView.NO_POSITION


    init {
        // commitNow runs the transaction synchronously, so the fragment is attached before any
        // bind call that follows construction.
        fragmentManager
                .beginTransaction()
                .replace(R.id.panel_fragment_container, panelFragment)
                .commitNow()
        hideAtBottom()
    }

    private fun hideAtBottom() {
        // Translating by the panel height starts the panel off-screen until it is animated open.
        view.translationY = dip(context, panelHeightWithPaddings)
    }

    override fun onAnimateOpen() {
        super.onAnimateOpen()
        // A null bundle gives null, which is not true, so the inner panel opens only when the
        // start task is present.
        if (bundle?.taskExists(PttkTasks.SHOW_TRIP_PANEL_ON_START) == true) {
            panelFragment.internalShow()
        }
    }

    fun bindSelectedRoute(selectedRoute: SelectedRoute) {
        // viewLifecycleOwner is read immediately, so the fragment view must already exist;
        // launchWhenCreated then defers the bind until that lifecycle is at least CREATED.
        panelFragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { panelFragment.bindSelectedRoute(selectedRoute) }
    }

    /**
     * Looks up the adapter index with a matching id, records it in targetPosition and
     * smooth-scrolls there; an unknown id does nothing. With ids [5, 9, 12], id 9 scrolls to
     * position 1.
     */
    fun moveListToItemId(id: Int, fragment: AbstractItemListFragment<*>) {
        val poiListTransmitter = fragment.onViewCreatedTransmitter
        val poiListTransmitterRunnable = { f: AbstractItemListFragment<*> ->
            val position = f.adapter.objects.indexOfFirst { it.id == id }
            if (position != -1) {
                targetPosition = position
                (f.view?.findViewById<View>(R.id.list) as RecyclerView).smoothScrollToPosition(position)
            }
        }
        // Runs at once when the list view is already created, otherwise queues until it is.
        val transmitterFragment = poiListTransmitter.fragment
        // When the transmitter does not hold a list fragment, the runnable is dropped.
        if (transmitterFragment is AbstractItemListFragment<*>) {
            if (!poiListTransmitter.methodExecuted) {
                // The runnable list is typed for AbstractPostFragment, so the lambda is cast to
                // fit it.
                @Suppress("UNCHECKED_CAST")
                poiListTransmitter.fragmentRunnables.add(poiListTransmitterRunnable as (AbstractPostFragment) -> Unit)
            } else {
                poiListTransmitterRunnable(transmitterFragment)
            }
        }
    }

    /**
     * Turns the list into a horizontal snapping strip of the given POIs, adds a scroll listener
     * that reports the settled item, and mounts the fragment into the panel's POI container if it
     * is not already added.
     */
    override fun bindPois(pois: List<AbstractSimpleItem>, fragment: AbstractItemListFragment<*>) {
        val poiListTransmitter = fragment.onViewCreatedTransmitter
        val poiListTransmitterRunnable = { f: AbstractItemListFragment<*> ->
            with(f) {
                (f as AbstractSimpleItemListFragment<*>).setSnapOnList()
                setListOrientation(LinearLayoutManager.HORIZONTAL)
                putPreparedItems(pois)
                val rv = view?.findViewById<View>(R.id.list) as RecyclerView
                rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        when (newState) {

                            RecyclerView.SCROLL_STATE_IDLE -> {
                                // With snapping on, the first completely visible item is the one
                                // the list came to rest on.
                                val itemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                                if (targetPosition != RecyclerView.NO_POSITION) {

                                    // With target 4, a stop at 2 reports nothing and keeps the
                                    // target; a stop at 4 reports item 4 and clears it.
                                    if (itemPosition == targetPosition) {
                                        onPoiSelectedListener?.invoke(adapter.objects[itemPosition])
                                        targetPosition = RecyclerView.NO_POSITION
                                    }

                                } else if (itemPosition != RecyclerView.NO_POSITION) {
                                    // A user swipe with no pending target reports whatever item
                                    // settled; NO_POSITION, meaning no item fully visible, is
                                    // skipped.
                                    onPoiSelectedListener?.invoke(adapter.objects[itemPosition])
                                }

                            }
                        }
                    }
                })
            }
        }
        // Runs at once when the list view is already created, otherwise queues until it is.
        val transmitterFragment = poiListTransmitter.fragment
        if (transmitterFragment is AbstractItemListFragment<*>) {
            if (!poiListTransmitter.methodExecuted) {
                @Suppress("UNCHECKED_CAST")
                poiListTransmitter.fragmentRunnables.add(poiListTransmitterRunnable as (AbstractPostFragment) -> Unit)
            } else {
                poiListTransmitterRunnable(transmitterFragment)
            }
        }

        // commitAllowingStateLoss lets the replace go ahead even after the host has saved its
        // state.
        if (!fragment.isAdded) {
            fragmentManager.beginTransaction()
                    .replace(panelFragment.poiId(), fragment)
                    .commitAllowingStateLoss()
        }
    }

    override fun bindSegments(segments: List<MapSegment>) {
        // Flattens all segments in order into one track, carrying elevation as altitude. Segments
        // of 3 and 2 points give 5 chart points.
        currentPoints = ArrayList(segments.flatMap { segment ->
            segment.points.map {
                ChartLatLngAlt(it.latitude, it.longitude, it.elevation)
            }
        })
        bindPoints(currentPoints)
    }

    /**
     * Delegates to the inner fragment, handing it the panel's coroutine scope.
     */
    override suspend fun bindNavigation(navigationEmitter: Flow<NavigationMessage>, navigation: Navigation): Job =
            panelFragment.bindNavigation(scope, navigation, navigationEmitter)

    /**
     * Holds the points of the last bound segments.
     */
    private var currentPoints: ArrayList<ChartLatLngAlt> = ArrayList()

    /**
     * Kept so bindPoints can cancel an earlier chart computation before starting a new one.
     */
    private var chartJob: Job? = null

    override fun bindTrip(trip: Trip) {
    }

    override fun bindTrip(simpleTrip: SimpleTrip) {
    }

    override fun bindStartPoint(startPoint: String) {
    }

    override fun bindEndPoint(endPoint: String?) {
    }

    override fun bindStartPointPosition(startPosition: LatLngAlt?) {
    }

    override fun bindEndPointPosition(endPosition: LatLngAlt?) {
    }

    override fun bindEndPointDistance(endPointDistance: Long) {
    }

    override fun bindStartPointDistance(startPointDistance: Long) {
    }

    /**
     * Evaluates to null if the height profile view is not a LineChart, which makes every chart?.
     * call in bindPoints a no-op. Setup turns off legend, description and zooming.
     */
    val chart: LineChart? by lazy {
        val chart = panelFragment.heightProfile() as? LineChart

        chart?.apply {
            legend.isEnabled = false
            description.isEnabled = false
            setPinchZoom(false)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            borderWidth = 20f
            setDrawBorders(false)

            with(xAxis) {
                if (this != null) {
                    setEnabled(true)
                    axisLineColor = 0
                    // Forcing a single x label leaves the axis uncluttered.
                    setLabelCount(1, true)
                    setDrawAxisLine(false)
                    setDrawGridLines(false)
                    valueFormatter = object : IAxisValueFormatter {
                        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                            // Blanks the label at zero distance so the route start carries no
                            // text.
                            return if (value == 0f) "" else value.toDistanceStringFormat()
                        }

                    }
                }
            }
        }

        chart

    }

    private fun bindPoints(points: ArrayList<ChartLatLngAlt>) {
        // Cancelling first means a previous route's computation is not left running alongside the
        // one started now.
        chartJob?.cancel()
        if (points.isEmpty()) {
            // For an empty track only the placeholder text is set and no job is started.
            chart?.setNoDataText(getString(R.string.no_elevation_data))
        } else {
            chart?.let { chart ->
                chartJob = scope.launch(DispatcherProvider.default) {
                    var distanceEnd = 0.0
                    // x is the cumulative distance from the first point in meters, y the altitude,
                    // and the point itself is kept as entry data for taps. Legs of 120 m and 80 m
                    // give x values 0, 120 and 200.
                    val entries = points.mapIndexed { index: Int, currentPoint: ChartLatLngAlt ->
                        if (index == 0) {
                            Entry(0f, currentPoint.altitude.toFloat(), currentPoint)
                        } else {
                            val previousPoint = points[index - 1]
                            distanceEnd += previousPoint.distanceToPoint(currentPoint).inMeters
                            Entry(distanceEnd.toFloat(), currentPoint.altitude.toFloat(), currentPoint)
                        }
                    }
                    // Building the data set and touching the chart happens on the main dispatcher
                    // because it changes views.
                    withContext(DispatcherProvider.main) {
                        val color = ContextCompat.getColor(context, R.color.colorPrimary)
                        val ds = LineDataSet(entries, "TEST")
                        ds.fillColor = color.setAlphaOnColor(200)
                        ds.setDrawCircles(false)
                        ds.setDrawCircleHole(false)
                        ds.disableDashedLine()
                        ds.disableDashedHighlightLine()
                        ds.color = color
                        ds.fillAlpha = 255
                        ds.setDrawFilled(true)
                        val data = LineData(ds)
                        ds.setDrawValues(false)
                        ds.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                        ds.setDrawHorizontalHighlightIndicator(false)

                        // The x axis ends at the route length computed from latitude and longitude
                        // alone.
                        chart.xAxis.axisMaximum = points.map { point -> LatLngAlt.create(point.latitude, point.longitude) }.calculateLength().inMeters.toFloat()
                        chart.xAxis.setLabelCount(1, true)

                        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                            override fun onValueSelected(e: Entry, h: Highlight) {
                                // The entry data is the ChartLatLngAlt stored during mapping,
                                // passed on as a LatLngAlt.
                                onPointSelectedOnChart((e.data as LatLngAlt))
                            }

                            override fun onNothingSelected() {}
                        })

                        chart.data = data

                        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                        chart.axisRight.isEnabled = false

                        with(chart.axisLeft) {
                            // The left axis spans at least 100 m. Altitudes 200–250 give diff 50
                            // and an axis of 200–300, while 200–450 gives diff 250 and keeps
                            // 200–450.
                            val diff = data.getYMax() - data.getYMin()
                            val minVisible = diff > 100
                            axisMinimum = data.getYMin()
                            axisMaximum = if (minVisible) data.getYMax() else data.getYMin() + 100
                            // Two forced labels show the bottom and top of the axis with a meter
                            // suffix.
                            setLabelCount(2, true)
                            valueFormatter = object : IAxisValueFormatter {
                                override fun getFormattedValue(value: Float, axis: AxisBase?): String = "${value.toInt()} m"

                            }
                        }

                        // invalidate redraws the chart with the new data and axis settings.
                        chart.invalidate()
                    }
                }
            }
        }
        if (points.isNotEmpty()) {
            var sum = 0.0
            points.forEachIndexed { index, point ->
                if (index == 0) return@forEachIndexed
                val altDif = point.altitude - points[index - 1].altitude
                sum += if (altDif > 0) altDif else altDif * -1
            }

        }
    }
}
