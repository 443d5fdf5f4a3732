/*
 * Describes one stroke by color, background color, line type and width, which defaults to 2f.
 * Equality is by value.
 */
package pl.norririo.framework.core_dormeren_framework.router.style

import pl.norririo.framework.core_database.configuration.LineType
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

data class SegmentStyle(
    val color: ColorValue,
    val backgroundColor: Int,
    val width: Float = 2f,
    val lineType: LineType
)
