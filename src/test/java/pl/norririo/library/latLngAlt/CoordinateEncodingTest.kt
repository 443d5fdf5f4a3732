/*
 * Fixes the text forms of coordinates: degree-minute-second strings, the serializers for point
 * lists, single points and timestamped points, and the shortened UUID string. Each serializer is
 * checked both against its exact output and by decoding that output back to an equal object.
 */
package pl.norririo.library.latLngAlt

import java.nio.ByteBuffer
import java.util.Base64
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.latLngAlt.serializer.LatLngAltSecondsTimestampSerializer
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltListStringSerializer
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer

class CoordinateEncodingTest {

    @Test
    fun geographicFormatGivesHemispheresDegreesMinutesAndWholeSeconds() {
        assertEquals("N 52°30'0\" E 21°15'0\"", LatLng.toGeographicCoordinateFormat(52.5, 21.25))
        // Seconds are cut off, not rounded. 52.2297° gives 0.2297 × 60 = 13.782, so 13 minutes,
        // and 0.782 × 60 = 46.92, so 46 seconds. 21.0122° gives 0.732, so 0 minutes, and 43.92, so
        // 43 seconds.
        assertEquals("S 52°13'46\" W 21°0'43\"", LatLng.toGeographicCoordinateFormat(-52.2297, -21.0122))
    }

    @Test
    fun pointsRoundTripThroughTheirSerializers() {
        val points = listOf(LatLngAlt.create(52.1, 21.0, 300.5), LatLngAlt.create(-50.0, 19.9, 0.0))
        val text = Json.encodeToString(LatLngAltListStringSerializer, points)
        // The list is flattened into one space-separated string, with three numbers per point in
        // latitude, longitude, altitude order.
        assertEquals("\"52.1 21.0 300.5 -50.0 19.9 0.0\"", text)
        assertEquals(points, Json.decodeFromString(LatLngAltListStringSerializer, text))

        val point = points.first()
        assertEquals(point, Json.decodeFromString(LatLngAltSerializer, Json.encodeToString(LatLngAltSerializer, point)))

        val timed = LatLngAltTimestamp.create(52.1, 21.0, 300.5, 1500.milliseconds)
        val timedText = Json.encodeToString(LatLngAltSecondsTimestampSerializer, timed)
        // The 1500 ms timestamp is written as 1.5 seconds.
        assertEquals("{\"latitude\":52.1,\"longitude\":21.0,\"altitude\":300.5,\"timestamp\":1.5}", timedText)
        assertEquals(timed, Json.decodeFromString(LatLngAltSecondsTimestampSerializer, timedText))
    }

    @Test
    fun shortenedUuidIsUnpaddedBase64Url() {
        val uuid = UUID.fromString("fbff0fe3-7a1c-4b2e-9f00-ffeeddccbbaa")
        // The expected bytes are the UUID's two longs in ByteBuffer's default big-endian order.
        // These 16 bytes encode to 22 characters without padding.
        val bytes = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()

        // An anonymous subclass supplies an instance of UUIDType.
        val shortened = object : UUIDType(uuid) {}.toShortenedUrl()

        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(bytes), shortened)
    }
}
