/*
 * Turns map segments into a map from segment id to an ordered list of SegmentStyle strokes. Each
 * subclass picks colors its own way: the segment's own color, one fixed color, random colors, a
 * supplied table, or per-id color arrays. All but PredefinedStylist write into the shared map
 * field and return that instance. Entries from earlier calls on one stylist stay, and later calls
 * overwrite only the ids they visit. Most line types come from the router settings, read at call
 * time.
 */
package pl.norririo.framework.core_dormeren_framework.router.style

import android.graphics.Color
import pl.norririo.framework.core_database.configuration.LineType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

sealed class RouterStylist{
    /**
     * Nothing here clears this map, and callers get this same object back, so an earlier result
     * also shows later writes.
     */
    val map = mutableMapOf<Int, List<SegmentStyle>>()

    abstract fun generateSegmentStyles(segments: List<MapSegment>): Map<Int, List<SegmentStyle>>
    
    class BasicStyling : RouterStylist() {
        // Gives one style per segment at the default width of 2f. The color falls back to black
        // when the segment is not a RouteSegment.
        override fun generateSegmentStyles(segments: List<MapSegment>): Map<Int, List<SegmentStyle>> {
            segments.forEach { segment->
                map[segment.id] = listOf(
                    SegmentStyle(
                        ColorValue.fromColor((segment as? RouteSegment)?.color ?: Color.BLACK, true),
                        backgroundColor = 0,
                        lineType = BaseDormerenApplication.settings.databaseSettings.routerSettings.lineStyle
                    )
                )
            }
            return map
        }
    }
    /**
     * Every segment gets the same color at the given width, with LineType.NORMAL instead of the
     * configured line style.
     */
    data class OneColorStyling(
        private val selectedColor: Int,
        private val width: Float = 4f
    ) : RouterStylist() {
        override fun generateSegmentStyles(segments: List<MapSegment>): Map<Int, List<SegmentStyle>> {
            segments.forEach{segment->
                map[segment.id] = listOf(
                    SegmentStyle(
                        ColorValue.fromColor(selectedColor, false),
                        backgroundColor = 0,
                        width = width,
                        lineType = LineType.NORMAL
                    )
                )
            }
            return map
        }
    }
    class TestStyling : RouterStylist() {
        override fun generateSegmentStyles(segments: List<MapSegment>): Map<Int, List<SegmentStyle>> {
            // Gives two styles per segment, built from the same three random values. Each channel
            // is in 0..255 because random() is below 1, so 0.999 * 256 truncates to 255.
            segments.forEach { segment->
                val red = (Math.random() * 256).toInt()
                val green = (Math.random() * 256).toInt()
                val blue = (Math.random() * 256).toInt()
                map[segment.id] = listOf(
                    SegmentStyle(
                        ColorValue.fromColor(Color.rgb(red, green, blue), false),
                        backgroundColor = 0,
                        lineType = BaseDormerenApplication.settings.databaseSettings.routerSettings.lineStyle
                    ),
                    SegmentStyle(
                        ColorValue.fromColor(Color.rgb(green, green, blue), false),
                        backgroundColor = 0,
                        lineType = BaseDormerenApplication.settings.databaseSettings.routerSettings.lineStyle
                    ),
                )
            }
            return map
        }
    }
    data class PredefinedStylist(
        private val styleMap: Map<Int, List<SegmentStyle>>,
    ) : RouterStylist() {
        /**
         * Builds a fresh map from styleMap alone and drops repeated styles per key, keeping
         * first-seen order: [A, B, A] becomes [A, B].
         */
        override fun generateSegmentStyles(segments: List<MapSegment>): Map<Int, List<SegmentStyle>> {
            val result = mutableMapOf<Int, List<SegmentStyle>>()
            styleMap.forEach { (styleKey, styleList) ->
                val uniqueStyles = mutableSetOf<SegmentStyle>()
                val uniqueList = mutableListOf<SegmentStyle>()
                for (style in styleList) {
                    // add returns false for a style equal by value to one already seen, so only
                    // its first occurrence is kept.
                    if (uniqueStyles.add(style)) {
                        uniqueList.add(style)
                    }
                }
                result[styleKey] = uniqueList
            }
            return result
        }

    }
    /**
     * paramMap gives, for each segment id, the colors to draw as stacked strokes.
     */
    data class ParamStyling(
        private val paramMap: Map<Int, IntArray>,
        val width: Float = 2f,
        private val disableSameColorsInSegment: Boolean = false,
        val showIfNoParam: Boolean = true
    ) : RouterStylist() {
        override fun generateSegmentStyles(segments: List<MapSegment>): Map<Int, List<SegmentStyle>> {
            segments.forEach { segment ->
                val item = paramMap[segment.id]

                item?.let { intArray ->
                    val colors: MutableCollection<SegmentStyle> = if (disableSameColorsInSegment) mutableSetOf() else mutableListOf()
                    intArray.forEach { color ->
                        colors.add(SegmentStyle(
                            ColorValue.fromColor(color, true),
                            backgroundColor = 0,
                            width = width,
                            lineType = BaseDormerenApplication.settings.databaseSettings.routerSettings.lineStyle
                        ))
                    }
                    map[segment.id] = colors.toList()
                } ?: run {
                    // A segment with no paramMap entry gets one translucent white stroke (alpha
                    // 120 of 255). With showIfNoParam false, nothing is written for it, so any
                    // older entry for that id stays.
                    if (showIfNoParam) {
                        val colors = mutableListOf<SegmentStyle>()
                        colors.add(SegmentStyle(
                            ColorValue.fromColor(Color.argb(120, 255, 255, 255), false),
                            backgroundColor = 0,
                            lineType = BaseDormerenApplication.settings.databaseSettings.routerSettings.lineStyle
                        ))
                        map[segment.id] = colors

                    }
                }
            }

            return map
        }
    }
}
