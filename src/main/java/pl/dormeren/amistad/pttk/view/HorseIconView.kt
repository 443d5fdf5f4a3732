/*
 * The view draws a filled dot at the centre with a translucent border around the whole view
 * rectangle, rebuilding the geometry from the current size on every onDraw. The draw overloads
 * store colours in the paints and call invalidate. onDraw paints only with firstPaint and
 * strokePaint, so the dot takes the first colour of a ColorValue.
 */
package pl.dormeren.amistad.pttk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

import pl.norririo.framework.core.extensions.setAlphaOnColor
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

class HorseIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs) {

    private val firstPaint by lazy {
        Paint().apply {
            color = Color.RED
            strokeWidth = 1f
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val secondPaint by lazy {
        Paint().apply {
            color = Color.WHITE
            strokeWidth = 1f
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val strokePaint by lazy {
        Paint().apply {
            color = Color.BLACK.setAlphaOnColor(200)
            strokeWidth = 2f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    private val strokePath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view_width = width.toFloat()
        val view_height = height.toFloat()
        // The dot radius is half of the smaller half-dimension; for a 200x100 view that is 100 / 2
        // * 0.5 = 25.
        val radius =
            (if (view_width > view_height) view_height / 2 else view_width / 2) * 0.5f
        // The dot is painted before the border, so the border is drawn over anything that overlaps
        // it.
        canvas.drawCircle(view_width / 2, view_height / 2, radius, firstPaint)
        // The path is reset first so each frame traces only the current rectangle, not shapes from
        // earlier passes.
        with(strokePath) {
            reset()
            moveTo(0f, 0f)
            lineTo(view_width, 0f)
            lineTo(view_width, view_height)
            lineTo(0f, view_height)
            lineTo(0f, 0f)
            close()
        }
        canvas.drawPath(strokePath, strokePaint)
    }

    /**
     * A Single value passes its one colour twice; a Double value passes both of its colours.
     */
    fun draw(colorValue: ColorValue) {
        when (colorValue) {
            is ColorValue.Single -> {
                draw(
                    colorValue.firstColor, colorValue.firstColor
                )
            }
            is ColorValue.Double -> {
                draw(
                    colorValue.firstColor, colorValue.secondColor
                )
            }
        }
    }

    /**
     * Assigning the colours does not redraw the view; invalidate schedules the next onDraw.
     */
    fun draw(firstColor: Int, secondColor: Int) {
        firstPaint.color = firstColor
        secondPaint.color = secondColor
        invalidate()
    }

}
