/*
 * Pairs trail segments with the stylist that styles them, as held in the view state.
 */
package pl.dormeren.amistad.pttk.wrongSign.map

import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist

class WrongSignTrailDrawIngredient(
    val segments: List<MapSegment>,
    val stylist: RouterStylist
)
