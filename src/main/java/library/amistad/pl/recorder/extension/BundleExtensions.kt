/*
 * Writes and reads a route id in a Bundle under one key; a missing id reads back as 0.
 */
package library.amistad.pl.recorder.extension

import android.os.Bundle

const val ROUTE_ID = "route_id"

fun Bundle.putRouteId(routeId: Long): Bundle = apply {
    putLong(ROUTE_ID, routeId)
}

fun Bundle.getRouteId() = getLong(ROUTE_ID, 0L)
