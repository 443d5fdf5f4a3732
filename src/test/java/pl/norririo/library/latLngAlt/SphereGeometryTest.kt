/*
 * Checks distance and bearing between points. The distance between the two cities comes out near
 * 252 km and is the same in both directions, and a latitude of -1.0 yields -1 m. Bearings from the
 * origin read 0, 90, 180 and 270 for north, east, south and west.
 */
package pl.norririo.library.latLngAlt

import org.junit.Assert.assertEquals
import org.junit.Test

class SphereGeometryTest {

    private val warsaw = LatLngAlt.create(52.2297, 21.0122)
    private val krakow = LatLngAlt.create(50.0647, 19.9450)

    @Test
    fun haversineDistanceIsSymmetricAndUnknownCoordinateGivesMinusOneMetre() {
        assertEquals(252.0, warsaw.distanceToPoint(krakow).inKilometers, 1.0)
        assertEquals(warsaw.distanceToPoint(krakow), krakow.distanceToPoint(warsaw))
        assertEquals(-1.0, LatLng.calculateDistance(-1.0, 21.0, 50.0, 19.9).inMeters, 0.0)
    }

    @Test
    fun bearingRunsClockwiseFromNorthWithin0To360() {
        val origin = LatLng.create(0.0, 0.0)
        assertEquals(0.0, origin.angleToCoordinate(LatLng.create(1.0, 0.0)), 1e-9)
        assertEquals(90.0, origin.angleToCoordinate(LatLng.create(0.0, 1.0)), 1e-9)
        assertEquals(180.0, origin.angleToCoordinate(LatLng.create(-1.0, 0.0)), 1e-9)
        assertEquals(270.0, origin.angleToCoordinate(LatLng.create(0.0, -1.0)), 1e-9)
    }
}
