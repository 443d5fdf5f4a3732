/*
 * Holds a tap result: the hit segment ids and the nearest point found.
 */
package pl.norririo.framework.core_dormeren_framework.router.click

import com.google.android.gms.maps.model.LatLng

data class ClickedInfo(
    val segmentIds: List<Int>,
    val closestPoint: LatLng,
)
