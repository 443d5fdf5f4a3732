package pl.dormeren.amistad.pttk.v2.route.attributes

/**
 * A walking speed, given in meters covered per minute.
 */
class Velocity(val meterPerMinute: Int)
