/*
 * Maps a compass angle in degrees to one of eight 45-degree sectors, each holding its sector's
 * bounds.
 */
package pl.norririo.library.weather.loader

enum class WindDirection(
    val minAngle: Double,
    val maxAngle: Double
) {
    /**
     * N's bounds wrap past 360, so no range test uses them.
     */
    N(337.5, 22.5),
    NE(22.5, 67.5),
    E(67.5, 112.5),
    SE(112.5, 157.5),
    S(157.5, 202.5),
    SW(202.5, 247.5),
    W(247.5, 292.5),
    NW(292.5, 337.5);

    companion object {
        fun getWindDirection(angle: Double): WindDirection {
            return when {
                // Ranges are half-open, so 22.5 gives NE; anything unmatched, including negatives,
                // values over 360 and NaN, falls to N.
                angle in NE.minAngle..<NE.maxAngle -> NE
                angle in E.minAngle..<E.maxAngle -> E
                angle in SE.minAngle..<SE.maxAngle -> SE
                angle in S.minAngle..<S.maxAngle -> S
                angle in SW.minAngle..<SW.maxAngle -> SW
                angle in W.minAngle..<W.maxAngle -> W
                angle in NW.minAngle..<NW.maxAngle -> NW
                else -> N
            }
        }
    }
}
