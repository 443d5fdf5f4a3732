/*
 * The view takes a list of points, adds up the distance from point to point, and maps distance to
 * x and altitude to y. The lowest altitude sits at the bottom and the highest just below the
 * reserved text line.
 */
package library.admistad.pl.map_library.HeightProfile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import library.admistad.pl.map_library.R

/**
 * Draws the altitude of [chartData] against the distance along it: a line (filled below when
 * pathFilled), a few grid lines with their heights. Colours and widths come from the ChartView
 * attributes.
 */
class HeightProfile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var chartData: ArrayList<ChartLatLngAlt> = ArrayList()
        set(value) {
            field = value
            invalidate()
        }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 1f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pathFilled: Boolean

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, 0)
        linePaint.color = a.getColor(R.styleable.ChartView_lineColor, Color.BLUE)
        linePaint.strokeWidth = a.getDimension(R.styleable.ChartView_lineStrokeWidth, 2 * density)
        fillPaint.color = a.getColor(R.styleable.ChartView_chartFillColor, 0x402196F3)
        gridPaint.color = a.getColor(R.styleable.ChartView_gridColor, Color.LTGRAY)
        textPaint.color = a.getColor(R.styleable.ChartView_textColor, Color.DKGRAY)
        pathFilled = a.getBoolean(R.styleable.ChartView_pathFilled, true)
        a.recycle()
        // A text size of 10 dp is also reserved above the chart (see top), so the highest grid
        // label stays inside the view.
        textPaint.textSize = 10 * density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = chartData
        // With fewer than two points nothing is drawn, not even the grid.
        if (points.size < 2) return
        val distances = DoubleArray(points.size)
        // distances[i] is the path length up to point i, and distances[0] stays 0. With steps of
        // 50 m and 30 m it holds 0, 50 and 80.
        for (i in 1 until points.size) {
            distances[i] = distances[i - 1] + points[i - 1].distanceToPoint(points[i]).inMeters
        }
        val minAlt = points.minOf { it.altitude }
        val maxAlt = points.maxOf { it.altitude }
        val top = paddingTop + textPaint.textSize
        val bottom = (height - paddingBottom).toFloat()
        val left = paddingLeft.toFloat()
        val width = (this.width - paddingLeft - paddingRight).toFloat()
        // A zero length or altitude span is replaced by 1, so the divisions below never divide by
        // zero. On a flat track at 120 m every point lies on the bottom line.
        val total = distances.last().takeIf { it > 0 } ?: 1.0
        val span = (maxAlt - minAlt).takeIf { it > 0 } ?: 1.0
        fun x(i: Int) = left + (distances[i] / total * width).toFloat()
        // Example: min 100, max 300, top 20 and bottom 200 give y(200) = 200 − 0.5 × 180 = 110.
        fun y(alt: Double) = bottom - ((alt - minAlt) / span * (bottom - top)).toFloat()

        // The three lines sit at the minimum, the middle and the maximum. Labels are drawn 2 px
        // above their line and truncated, so 120.5 reads "120 m".
        for (step in 0..2) {
            val alt = minAlt + span * step / 2
            canvas.drawLine(left, y(alt), left + width, y(alt), gridPaint)
            canvas.drawText("${alt.toInt()} m", left, y(alt) - 2, textPaint)
        }
        val line = Path()
        points.forEachIndexed { i, p -> if (i == 0) line.moveTo(x(i), y(p.altitude)) else line.lineTo(x(i), y(p.altitude)) }
        if (pathFilled) {
            // The fill copies the line, then drops from the last x to the baseline and returns to
            // the first x, which closes the area under the profile.
            val fill = Path(line)
            fill.lineTo(x(points.size - 1), bottom)
            fill.lineTo(x(0), bottom)
            fill.close()
            canvas.drawPath(fill, fillPaint)
        }
        // The line is drawn after the fill so it stays on top.
        canvas.drawPath(line, linePaint)
    }
}
