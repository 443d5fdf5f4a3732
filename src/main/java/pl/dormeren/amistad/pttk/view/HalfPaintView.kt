/*
 * The view draws a circle split into two half-discs plus a translucent outline, centred in the
 * view and sized to 90% of the smaller half-dimension. Both draw overloads lead to the Int
 * overload, which sets the two fill colours and calls invalidate. onDraw recomputes the geometry
 * on every pass, so the circle follows size changes. A Single ColorValue paints both halves the
 * same colour.
 */
package pl.dormeren.amistad.pttk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import pl.norririo.framework.core.extensions.setAlphaOnColor
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

class HalfPaintView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs) {

    private val firstPaint by lazy {
        Paint().apply {
            color = Color.BLACK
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

    private val oval = RectF()
    /**
     * The centre fields are written and read only inside onDraw; they are recomputed every pass.
     */
    private var center_x = 0f
    private var center_y = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view_width = width.toFloat()
        val view_height = height.toFloat()
        // The radius comes from the shorter side: a 200x100 view gives 100 / 2 * 0.9 = 45, which
        // leaves a margin inside the bounds.
        val radius =
            (if (view_width > view_height) view_height / 2 else view_width / 2) * 0.9f
        center_x = view_width / 2
        center_y = view_height / 2
        oval.set(
            center_x - radius,
            center_y - radius,
            center_x + radius,
            center_y + radius
        )
        // On the canvas, 0° points to 3 o'clock and sweeps go clockwise, so 0→180 is the lower
        // half in firstColor and 180→360 is the upper half in secondColor. With useCenter false, a
        // FILL paint closes each arc along its chord, and for a 180° sweep that chord is the
        // diameter.
        canvas.drawArc(oval, 0f, 180f, false, firstPaint)
        canvas.drawArc(oval, 180f, 180f, false, secondPaint)
        // The full-circle outline is drawn last so it sits on top of both halves.
        canvas.drawArc(oval, 0f, 360f, false, strokePaint)
    }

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
     * The colours take effect only after invalidate triggers the next onDraw.
     */
    fun draw(firstColor: Int, secondColor: Int) {
        firstPaint.color = firstColor
        secondPaint.color = secondColor
        invalidate()
    }

}
