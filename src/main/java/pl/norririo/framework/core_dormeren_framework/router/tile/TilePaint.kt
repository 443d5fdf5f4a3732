package pl.norririo.framework.core_dormeren_framework.router.tile

import android.graphics.DashPathEffect
import android.graphics.Paint
import pl.norririo.framework.core_database.configuration.LineType

/**
 * Default trail paint: one anti-aliased stroke, with a dash pattern per line type measured in
 * line widths.
 */
class TilePaint : CustomPaint {

    override fun getPaints(lineType: LineType, color: Int, zoom: Int, width: Float): List<Paint> {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = width
            strokeJoin = Paint.Join.ROUND
            this.color = color
        }
        pattern(lineType)?.let { intervals ->
            val unit = width.coerceAtLeast(1f)
            paint.pathEffect = DashPathEffect(intervals.map { it * unit }.toFloatArray(), 0f)
        }
        return listOf(paint)
    }

    /** Lengths of dash, gap, dash, ... in line widths; null for a solid line. */
    private fun pattern(lineType: LineType): FloatArray? = when (lineType) {
        LineType.NORMAL -> null
        LineType.DASHED -> floatArrayOf(4f, 2f)
        LineType.SHORT_DASHED -> floatArrayOf(2f, 2f)
        LineType.WIDE_DASHED -> floatArrayOf(6f, 6f)
        LineType.DOTTED -> floatArrayOf(0.5f, 1.5f)
        LineType.SQUARED -> floatArrayOf(1f, 1f)
        LineType.DASHED_DOTTED -> floatArrayOf(4f, 1.5f, 0.5f, 1.5f)
        LineType.SQUARED_DOUBLE_DOTTED -> floatArrayOf(1f, 1f, 0.5f, 1f, 0.5f, 1f)
        LineType.DASHED_SQUARED -> floatArrayOf(4f, 1f, 1f, 1f)
        LineType.DASHED_DOUBLE_SQUARED -> floatArrayOf(4f, 1f, 1f, 1f, 1f, 1f)
    }
}
