/*
 * Pairs a UserTrip with its MapSegment list and takes its BaseItem name and coordinates from that
 * trip; equality compares both.
 */
package pl.dormeren.amistad.pttk.userrepository.userTrip.entity

import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.dormeren.amistad.pttk.userrepository.BaseItem

data class UserTripWithSegments(
    val userTrip: UserTrip,
    val segments: List<MapSegment>
): BaseItem(
    name = userTrip.name,
    latitude = userTrip.latitude,
    longitude = userTrip.longitude
)
