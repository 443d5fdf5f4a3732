/*
 * Models the two sources a route header can come from, a recorded route or a trail-network trip,
 * behind one asSimpleTrip call.
 */
package pl.dormeren.amistad.pttk.v2.pttkRoute

import library.amistad.pl.recorder.route.RecordedRoute
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSimpleTrip

sealed class PttkRouteHeader {

    abstract fun asSimpleTrip(): SimpleTrip

    class Recorded(
        val recordedRoute: RecordedRoute
    ) : PttkRouteHeader() {
        override fun asSimpleTrip(): SimpleTrip {
            // Converts anew on each call; no result is cached.
            return recordedRoute.toSimpleTrip()
        }
    }

    class TrailNetwork(
        val simpleTrip: SimpleTrip
    ) : PttkRouteHeader() {
        override fun asSimpleTrip(): SimpleTrip {
            return simpleTrip
        }
    }
}
