/*
 * Holds constant category ids, id-and-name param pairs, and the map area used for offline maps and
 * the starting camera. HORSE_CATEGORY_IDS and WALK_CATEGORY_IDS both hold -1, the same value as
 * TRAIL_CATEGORY_ID, so a membership check for one of them also matches the others.
 */
package pl.dormeren.amistad.pttk.settings

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object ConstPttkValues {
    val BIKE_CATEGORY_IDS = listOf(3, 90)
    val PEDESTRIAN_CATEGORY_IDS = listOf(2, 5)
    private val otherCategories = -1
    val HORSE_CATEGORY_IDS = listOf(otherCategories)
    val WALK_CATEGORY_IDS = listOf(otherCategories)
    val EDU_CATEGORY_IDS = listOf(10)
    const val RECORDED_CATEGORY_ID = -2
    const val TRAIL_CATEGORY_ID = -1
    const val GPX_CATEGORY_ID = -3
    /**
     * Each param pairs a numeric id with a name key. COLOR_PARAM's id 1 is the same value as
     * RouterSettings.segmentColorParamId.
     */
    val COLOR_PARAM = 1 to "COLOR_PARAM"
    val TRIP_START_POINT_PARAM = 7 to "TRIP_START_POINT"
    val TRIP_END_POINT_PARAM = 8 to "TRIP_END_POINT"
    val ELEVATION_PARAM_ID = 4 to "POINT_ELEVATION"
    val baseOfflineMapsBounds = LatLngBounds(
        LatLng(49.1856, 18.5727),
        LatLng(50.2716, 21.2312)
    )

    /**
     * The LatLng and its zoom of 9f are built on first access and then reused.
     */
    private val baseCameraUpdateIngredientsLazy = lazy {
        LatLng(49.683155, 19.939817) to 9f
    }

    val baseCameraUpdateIngredients: Pair<LatLng, Float> get() = baseCameraUpdateIngredientsLazy.value

    const val hasMapFeatures = true
}
