package pl.norririo.library.latLngAlt.serializer

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeEncoder
import kotlin.time.DurationUnit
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.LatLngAltTimestamp

// Element indices are fixed by call order: latitude 0, longitude 1, altitude 2, timestamp 3.

fun ClassSerialDescriptorBuilder.descriptLatLng() {
    element<Double>("latitude")
    element<Double>("longitude")
}

fun ClassSerialDescriptorBuilder.descriptAlt() {
    element<Double>("altitude")
}

fun ClassSerialDescriptorBuilder.descriptTimeStamp() {
    element<Double>("timestamp")
}

/**
 * Holds every element the descriptors above can declare, at the same indices, so the encoders
 * below name the elements the same way whichever serializer began the structure.
 */
private val elements: SerialDescriptor = buildClassSerialDescriptor("LatLngAltTimestampElements") {
    descriptLatLng()
    descriptAlt()
    descriptTimeStamp()
}

fun CompositeEncoder.encodeLatLng(value: LatLng) {
    encodeDoubleElement(elements, 0, value.latitude)
    encodeDoubleElement(elements, 1, value.longitude)
}

fun CompositeEncoder.encodeAltitude(value: LatLngAlt) {
    encodeDoubleElement(elements, 2, value.altitude)
}

/**
 * The timestamp is written as a number of seconds, so 1500 ms becomes 1.5.
 */
fun CompositeEncoder.encodeTimestamp(value: LatLngAltTimestamp) {
    encodeDoubleElement(elements, 3, value.timestamp.toDouble(DurationUnit.SECONDS))
}
