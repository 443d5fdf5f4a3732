package pl.norririo.library.latLngAlt.tile

/**
 * A slippy-map (XYZ) tile: x grows eastwards and y southwards from the north-west corner.
 */
data class Tile(
    val zoom: Int,
    val x: Int,
    val y: Int
)
