package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

/**
 * Null passes through; any other name is translated through RouteColorName.
 */
internal fun String?.translated(): String? {
    return if (this == null) null else RouteColorName(this).translated
}
