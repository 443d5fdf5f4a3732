/*
 * Draws one straight segment from a given point to the centre of another view. drawLine stores
 * both ends in fields and calls invalidate, and the next onDraw reads those fields to paint the
 * segment.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.viewUtilsLibrary.dip
import pl.dormeren.amistad.pttk.R

class ElevationLine(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Until drawLine runs, all four coordinates stay zero, so onDraw paints a zero-length segment
     * at the origin.
     */
    private var startPointX: Float = 0f
    private var startPointY: Float = 0f

    private var endPointX: Float = 0F
    private var endPointY: Float = 0f

    /**
     * Built on first use in onDraw, with the accent colour and a 2dp stroke converted to pixels.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = BaseDormerenApplication.getColor(R.color.colorAccent)
            strokeWidth = dip(BaseDormerenApplication.application, 2F)
        }
    }

    fun drawLine(userPoint: Point, crossPoint: View) {

        startPointX = userPoint.x.toFloat()
        startPointY = userPoint.y.toFloat()

        // x is the view's left plus translation in its parent, so x=100 with width=40 gives an end
        // of 120.
        endPointX = crossPoint.width / 2F + crossPoint.x
        endPointY = crossPoint.height / 2F + crossPoint.y

        // Schedules a redraw, so onDraw picks up the new ends.
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(startPointX, startPointY, endPointX, endPointY, paint)
    }

}
