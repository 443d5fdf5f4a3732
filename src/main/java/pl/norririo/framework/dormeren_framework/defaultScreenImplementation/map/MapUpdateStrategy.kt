/*
 * Names which map layers to redraw and whether to animate them. Values travel as ordinals, which
 * toString, or and fromIntArray all rely on.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map

import pl.norririo.library.androidUtilsLibrary.EnumConverter

enum class MapUpdateStrategy {
    NONE,
    SEGMENTS_ANIMATED,
    SEGMENTS,
    POIS_ANIMATED,
    POIS,
    NAVIGATION_POINTS_ANIMATED,
    NAVIGATION_POINTS;

    companion object {
        /**
         * Each int is turned into text and handed to EnumConverter with NONE passed as its
         * default.
         */
        fun fromIntArray(intArray: IntArray): List<MapUpdateStrategy> {
            return intArray.map {
                EnumConverter(MapUpdateStrategy.NONE).convert(
                    MapUpdateStrategy.values(),
                    it.toString()
                )
            }
        }
    }

    /**
     * Combines ordinals bitwise: SEGMENTS (2) or POIS (4) gives 6.
     */
    fun or(other: MapUpdateStrategy): Int {
        return this.ordinal or other.ordinal
    }

    /**
     * Returns the ordinal as text, which is the form fromIntArray matches against, so reordering
     * the constants changes every stored value.
     */
    override fun toString(): String {
        return this.ordinal.toString()
    }
}
