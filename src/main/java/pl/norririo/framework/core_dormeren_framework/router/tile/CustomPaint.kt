package pl.norririo.framework.core_dormeren_framework.router.tile

import android.graphics.Paint
import pl.norririo.framework.core_database.configuration.LineType

/**
 * Supplies the paints a tile provider draws one trail line with.
 */
interface CustomPaint {
    /** Paints, drawn in order, for a line of [lineType] and [color], [width] pixels wide. */
    fun getPaints(lineType: LineType, color: Int, zoom: Int, width: Float): List<Paint>
}
