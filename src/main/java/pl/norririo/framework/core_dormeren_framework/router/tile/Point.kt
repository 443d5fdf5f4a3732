package pl.norririo.framework.core_dormeren_framework.router.tile

/**
 * A position in tile pixels.
 */
class Point(var x: Double = 0.0, var y: Double = 0.0)
