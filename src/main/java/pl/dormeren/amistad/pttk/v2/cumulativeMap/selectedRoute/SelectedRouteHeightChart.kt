/*
 * Draws an elevation profile of a route: the x value is the distance walked from the first point
 * and the y value is altitude. `setupChart` sets the chart's fixed look once, during construction.
 * `renderPoints` then builds the entries on the caller's dispatcher and switches to the main
 * dispatcher for every chart call. Each entry carries its `LatLngAlt` as data, so tapping the
 * curve hands that exact point back through the `pointSelected` callback.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.extensions.calculateLength
import pl.norririo.framework.core.extensions.setAlphaOnColor
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.dormeren.amistad.pttk.R

/**
 * Custom view that inflates its own layout, which must contain a `LineChart` with id
 * `trip_panel_chart`.
 */
class SelectedRouteHeightChart : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutInflater.inflate(R.layout.selected_route_height_chart, this, true)
        setupChart(chart)
    }

    /**
     * Looked up lazily on first use, which is the `setupChart` call in the constructor, after
     * inflation has added the chart.
     */
    private val chart by lazy { findViewById<LineChart>(R.id.trip_panel_chart) }

    /**
     * Disables zoom, legend and description, so the chart shows the whole route at a fixed scale.
     */
    private fun setupChart(lineChart: LineChart) {
        lineChart.noDataText = lineChart.context.getString(R.string.no_elevation_data)
        lineChart.legend.isEnabled = false
        lineChart.description.isEnabled = false
        lineChart.setPinchZoom(false)
        lineChart.isScaleXEnabled = false
        lineChart.isScaleYEnabled = false
        lineChart.setBorderWidth(20f)
        lineChart.setDrawBorders(false)

        lineChart.xAxis?.also {
            it.isEnabled = true
            it.axisLineColor = (Color.TRANSPARENT)
            it.setLabelCount(1, true)
            it.setDrawAxisLine(false)
            it.setDrawGridLines(false)
            // A value of 0 gets an empty label, so the route start is never labelled on the x
            // axis.
            it.valueFormatter = IAxisValueFormatter { value: Float, _: AxisBase? ->
                if (value == 0F) "" else value.toDistanceStringFormat()
            }
        }
    }

    /**
     * An empty list clears the chart instead of drawing it. Must be called from a coroutine,
     * because it uses `withContext`.
     */
    suspend fun renderPoints(
        currentPoints: List<LatLngAlt>,
        pointSelected: (LatLngAlt) -> Unit
    ) {
        if (currentPoints.isNotEmpty()) {
            // Running total in meters, changed inside the mapping lambda below.
            var distance = 0F

            // Each point after the first adds its distance from the point before it. For legs of
            // 120 m and 80 m, the x values are 0, 120 and 200.
            val entries: List<Entry> = currentPoints.mapIndexed { index, latLngAlt ->
                if (index == 0) {
                    Entry(distance, latLngAlt.altitude.toFloat(), latLngAlt)
                } else {
                    val currentDistance =
                        currentPoints[index - 1].distanceToPoint(latLngAlt).inMeters
                    distance += currentDistance.toFloat()
                    Entry(distance, latLngAlt.altitude.toFloat(), latLngAlt)
                }
            }
            // The entries are computed before this switch. Only view and chart work runs on the
            // main dispatcher.
            withContext(DispatcherProvider.main) {
                val chartColor = ContextCompat.getColor(context, R.color.colorPrimary)
                val dataSet = LineDataSet(entries, "TEST").apply {
                    fillColor = setAlphaOnColor(chartColor, 200)
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    disableDashedLine()
                    disableDashedHighlightLine()
                    color = chartColor
                    fillAlpha = 255
                    setDrawFilled(true)
                }
                val lineData = LineData(dataSet).apply {
                    // These calls change the data set captured above and not `LineData`: values
                    // hidden, a smoothed curve, and only a vertical highlight line.
                    dataSet.setDrawValues(false)
                    dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    dataSet.setDrawHorizontalHighlightIndicator(false)

                }
                // The x axis maximum comes from `calculateLength` over the points, not from the
                // last entry's x value.
                val distanceToSet : Float = currentPoints.calculateLength().inMeters.toFloat()
                chart.xAxis.axisMaximum = distanceToSet
                chart.xAxis.setLabelCount(1, true)
                // Replaces any listener from an earlier render. The cast only holds because every
                // entry above was built with a `LatLngAlt` as data.
                chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry, h: Highlight) {
                        pointSelected(e.data as LatLngAlt)
                    }

                    override fun onNothingSelected() {

                    }

                })
                // Finish chart
                chart.data = lineData
                chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                chart.axisRight.isEnabled = false
                chart.axisLeft.also { axisLeft: YAxis ->
                    val height = lineData.yMax - lineData.yMin
                    // Spans of 100 m or less get a 100 m axis starting at the lowest point. For
                    // altitudes 300–350 the axis is 300–400, and for 300–450 it is 300–450.
                    if (height > 100) {
                        axisLeft.axisMinimum = lineData.yMin
                        axisLeft.axisMaximum = lineData.yMax
                    } else {
                        axisLeft.axisMaximum = lineData.yMin + 100
                        axisLeft.axisMinimum = lineData.yMin
                    }
                    // Forcing two labels shows only the axis minimum and maximum, truncated to
                    // whole meters.
                    axisLeft.setLabelCount(2, true)
                    axisLeft.valueFormatter = IAxisValueFormatter { value: Float, _: AxisBase? ->
                        value.toInt().toString() + " m"
                    }
                }
                chart.invalidate()
            }
        } else {
            withContext(DispatcherProvider.main) {
                // With no data, the chart shows the `no_elevation_data` text set in `setupChart`.
                chart.clear()
            }
        }
    }
}
