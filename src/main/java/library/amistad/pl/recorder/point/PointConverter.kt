/*
 * Converts route point lists to and from JSON with one Moshi adapter, built by reflection on first
 * use and then shared.
 */
package library.amistad.pl.recorder.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object PointConverter {

    private val adapter: JsonAdapter<List<RoutePoint>> by lazy {
        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        moshi.adapter<List<RoutePoint>>(
            Types.newParameterizedType(
                List::class.java,
                RoutePoint::class.java
            )
        )
    }

    @JvmStatic
    fun toPoints(pointsJson: String): List<RoutePoint> {
        // fromJson returns null for the JSON literal null, which the !! turns into a
        // NullPointerException; malformed JSON throws from Moshi.
        return adapter.fromJson(pointsJson)!!
    }

    @JvmStatic
    fun fromPoints(points: List<RoutePoint>): String {
        return adapter.toJson(points)
    }

}
