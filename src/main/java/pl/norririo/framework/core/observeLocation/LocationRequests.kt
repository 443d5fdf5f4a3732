/*
 * Holds three preset location requests, all at high accuracy, that differ in update rate:
 * recordingRequest asks for a fix every 10 seconds, fastLocationRequest every 2 seconds, and
 * slowLocationRequest every 10 seconds but only after 20 metres of movement.
 */
package pl.norririo.framework.core.observeLocation

import com.google.android.gms.location.LocationRequest
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object LocationRequests {

    val recordingInterval: Duration = 10.toDuration(DurationUnit.SECONDS)

    val recordingRequest: LocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(recordingInterval.inWholeMilliseconds)
        .setFastestInterval(4000)
        .setMaxWaitTime(2 * recordingInterval.inWholeMilliseconds)

    val fastLocationRequest: LocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(2000)
        .setFastestInterval(2000)

    val slowLocationRequest: LocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(10_000)
        .setFastestInterval(2000)
        .setSmallestDisplacement(20F)

}
