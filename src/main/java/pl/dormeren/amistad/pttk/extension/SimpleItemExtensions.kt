/*
 * Stores and reads an item's altitude and category name in its customAttributes map, under an
 * elevation key from ConstPttkValues and a literal key.
 */
package pl.dormeren.amistad.pttk.extension

import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.dormeren.amistad.pttk.settings.ConstPttkValues

fun AbstractSimpleItem.addAltitude(altitude: Int) {
    customAttributes[ConstPttkValues.ELEVATION_PARAM_ID.second] = altitude
}

/**
 * Returns the raw stored value, so callers must cast it themselves.
 */
fun AbstractSimpleItem.getAltitude(): Any? {
    return this.customAttributes[ConstPttkValues.ELEVATION_PARAM_ID.second]
}

fun AbstractSimpleItem.addCategoryName(categoryName: String) {
    customAttributes["CATEGORY_NAME_KEY"] = categoryName
}

/**
 * Yields null when the key is absent or holds a non-String.
 */
fun AbstractSimpleItem.getCategoryName(): String? {
    return customAttributes["CATEGORY_NAME_KEY"] as? String
}
