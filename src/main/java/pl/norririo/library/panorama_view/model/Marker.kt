package pl.norririo.library.panorama_view.model

/**
 * A named point on a panorama, at [x], [y] in pixels of the panorama image.
 */
data class Marker(val name: String, val x: Double, val y: Double)
