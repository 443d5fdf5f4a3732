package pl.dormeren.amistad.pttk.wrongSign.map

import pl.norririo.dormeren.core_framework.router.Router
import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient
import pl.norririo.framework.dormeren_framework.converters.router.RouteSegmentConverter
import pl.norririo.framework.dormeren_framework.repository.router.RouteSegmentRepository

/**
 * Styles every trail segment in its trail colours (the colour param of the content database) and
 * keeps the router's segments that carry a style.
 */
class PttkDrawIngredientProvider : DrawIngredientProvider {

    private val routeSegmentRepository = RouteSegmentRepository(RouteSegmentConverter())

    override suspend fun getIngredientForAllSegments(router: Router): DrawIngredient.Navigation {
        val styles = routeSegmentRepository.loadSegmentIdsAndStyles()
        return DrawIngredient.Navigation(router.allSegments.filter { it.id in styles }, styles)
    }
}
