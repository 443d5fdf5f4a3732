package pl.dormeren.amistad.pttk.wrongSign.map

import pl.norririo.dormeren.core_framework.router.Router
import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient

/**
 * Gives the segments of every trail with their styles, for a map that draws all trails.
 */
interface DrawIngredientProvider {
    suspend fun getIngredientForAllSegments(router: Router): DrawIngredient.Navigation
}
