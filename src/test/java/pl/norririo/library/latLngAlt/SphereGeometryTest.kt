package pl.norririo.library.latLngAlt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    @Test
    fun closestPointOfPolylineNamesItsSegmentAndDistance() {
        val polyline = listOf(LatLng.create(0.0, 0.0), LatLng.create(0.0, 2.0), LatLng.create(2.0, 2.0))
        val position = LatLng.create(0.5, 1.0)

        val closest = position.closestPointTo(polyline)!!

        assertEquals(LatLng.create(0.0, 1.0), closest.point)
        assertEquals(0, closest.closestLeftIndex)
        assertEquals(1, closest.closestRightIndex)
        assertEquals(position.distanceToPoint(closest.point), closest.distanceToRoute)
        assertNull(position.closestPointTo(polyline.take(1)))
    }
}
