/*
 * Keeps trip details such as start and end points, description, creation date, trail code and
 * color in the trip's customAttributes map, and classifies trips by category id. Start and end
 * points are fetched from StringParamRepository, and the IfNeeded variants fetch only while
 * startPoint is null. The subtitle joins the two points and is empty for trails, recorded and GPX
 * trips.
 */
package pl.dormeren.amistad.pttk.extension

import java.util.Date
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.param.StringParamRepository
import pl.norririo.library.androidUtilsLibrary.toDefaultString
import pl.dormeren.amistad.pttk.settings.ConstPttkValues

fun SimpleTrip.loadStartAndEndPointIfNeeded() {
    if (this.startPoint == null) {
        this.loadStartAndEndPoint()
    }
}

fun SimpleTrip.loadStartAndEndPoint() {
    // blockingGet blocks the calling thread until the repository query finishes.
    val params = StringParamRepository().loadParams(
        this.id, listOf(ConstPttkValues.TRIP_START_POINT_PARAM.first, ConstPttkValues.TRIP_END_POINT_PARAM.first)
    ).blockingGet()

    // Params are taken by position, index 0 as start and 1 as end; fewer than two results set both
    // points to empty strings.
    if (params.size > 1) {
        customAttributes[ConstPttkValues.TRIP_START_POINT_PARAM.second] = (params[0]).value
        customAttributes[ConstPttkValues.TRIP_END_POINT_PARAM.second] = params[1].value
    } else {
        customAttributes[ConstPttkValues.TRIP_START_POINT_PARAM.second] = ""
        customAttributes[ConstPttkValues.TRIP_END_POINT_PARAM.second] = ""
    }
}

/**
 * Sets the same empty values as a load that returns fewer than two params.
 */
fun SimpleTrip.markAsNotDormeren() {
    customAttributes[ConstPttkValues.TRIP_START_POINT_PARAM.second] = ""
    customAttributes[ConstPttkValues.TRIP_END_POINT_PARAM.second] = ""
}

fun SimpleTrip.getEndPoint(): Any? {
    return this.customAttributes[ConstPttkValues.TRIP_END_POINT_PARAM.second]

}

fun SimpleTrip.getStartPoint(): Any? {
    return this.customAttributes[ConstPttkValues.TRIP_START_POINT_PARAM.second]
}

val SimpleTrip.subtitle: String
    get() {
        // An empty start point suppresses the subtitle, while a null one passes this check.
        if (startPoint?.toString()?.isEmpty() == true) return ""

        val result = "$startPoint - $endPoint"
        // E.g. start "A" and end "B" give "A - B", returned only if it differs from the name and
        // the trip is not a trail, recorded or GPX.
        return if (result != name && !isTrail && !isRecorded && !isGpx) result else ""
    }

fun SimpleTrip.getSubtitleAndLoadIfNeeded(): String {
    if (startPoint == null) loadStartAndEndPoint()

    return subtitle
}

var SimpleTrip.recordedRouteDescription: String
    get() = customAttributes["DESCRIPTION"] as? String ?: ""
    set(value) {
        customAttributes["DESCRIPTION"] = value
    }

var SimpleTrip.creationDate: String
    get() = customAttributes["CREATION_DATE"] as? String ?: ""
    set(value) {
        customAttributes["CREATION_DATE"] = value
    }

fun SimpleTrip.setCreationDate(timeInMillis: Long) {
    creationDate = Date(timeInMillis).toDefaultString()
}

var SimpleTrip.trailCode: String
    get() = customAttributes["TRAIL_CODE"] as? String ?: ""
    set(value) {
        customAttributes["TRAIL_CODE"] = value
    }

fun SimpleTrip.getTrailCodeUrl(firstPartOfUrl: String): String {
    // The prefix is joined as is, so it must end where "moj-plan/" should follow; an empty code
    // leaves the URL ending in the slash.
    return firstPartOfUrl + "moj-plan/$trailCode"
}

val SimpleTrip.isTrail: Boolean
    get() = this.categoryId == ConstPttkValues.TRAIL_CATEGORY_ID

val SimpleTrip.isRecorded: Boolean
    get() = this.categoryId == ConstPttkValues.RECORDED_CATEGORY_ID

val SimpleTrip.isGpx: Boolean
    get() = this.categoryId == ConstPttkValues.GPX_CATEGORY_ID

val SimpleTrip.isFromDormeren: Boolean
    get() = categoryId >= 0

val SimpleTrip.colorParam: Int
    get() = (customAttributes[ConstPttkValues.COLOR_PARAM.second] as? Pair<Int, String>)?.first ?: 0

val SimpleTrip.colorName: String
    get() = (customAttributes[ConstPttkValues.COLOR_PARAM.second] as? Pair<Int, String>)?.second ?: ""
