/*
 * Defines a geographic point, given as latitude and longitude in decimal degrees, along with the
 * geometry built on it. It covers rounding, degree-minute-second text, semicircle integers,
 * bearing, distances, polygon checks and snapping a point onto a polyline. The polyline helpers
 * mix two models. `closestPointBetween`, `percentageBetween` and `squaredDistanceTo` treat degrees
 * as flat x/y values. Distances in meters come from the haversine lambda `calculateDistance` or
 * the equirectangular approximation. Every derived point is built through `create`, so results are
 * always `BaseLatLng` whatever the receiver's class.
 */
package pl.norririo.library.latLngAlt

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.algorithms.isInsideWindingNumber
import pl.norririo.library.latLngAlt.format.CoordinatesDecimalFormat
import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.library.latLngAlt.semicircle.SemicircleCoordinate
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.latLngAlt.utils.round
import pl.norririo.library.latLngAlt.utils.toDegrees
import pl.norririo.library.latLngAlt.utils.toRadians
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

@Serializable(with = LatLngSerializer::class)
interface LatLng {

    val latitude: Double
    val longitude: Double

    /**
     * Rounds each coordinate with the utils `round` extension and returns a new `BaseLatLng`
     * through `create`.
     */
    fun roundTo(precision: Int): LatLng =
        create(
            latitude = latitude.round(precision),
            longitude = longitude.round(precision)
        )

    fun toGeographicCoordinateFormat(): String = toGeographicCoordinateFormat(
        latitude = latitude,
        longitude = longitude
    )

    /**
     * Worked example: latitude 90.0 times 2^31/180 gives 2^30 = 1073741824. `toInt` truncates
     * toward zero and saturates at the Int bounds, so longitude 180.0 becomes Int.MAX_VALUE.
     */
    fun toSemicircleCoordinate(): SemicircleCoordinate {
        // To convert decimal degrees to semicircles, the following formula is used:
        //semicircles = decimal degrees * (2^31 / 180)
        val transitionCoefficient = 2.0.pow(31) / 180.0
        return SemicircleCoordinate(
            (latitude * transitionCoefficient).toInt(),
            (longitude * transitionCoefficient).toInt()
        )
    }

    /**
     * Computes the initial bearing (forward azimuth) from this point to `position` on a sphere.
     * For example, from (0,0) to (0,1) gives y = sin(1°), x = 0, so 90°.
     */
    fun angleToCoordinate(position: LatLng): Double {
        val latitude1 = latitude.toRadians()
        val longitude2 = position.longitude.toRadians()
        val latitude2 = position.latitude.toRadians()
        val longitude1 = longitude.toRadians()
        val y = sin(longitude2 - longitude1) * cos(latitude2)
        val x = cos(latitude1) * sin(latitude2) -
                sin(latitude1) * cos(latitude2) * cos(longitude2 - longitude1)
        val angle = atan2(y, x).toDegrees()
        // `atan2` yields degrees in (-180, 180]. Adding 360 and taking the remainder maps the
        // result into [0, 360), so due west (-90) becomes 270.
        return (angle + 360) % 360
    }

    /**
     * Snaps this point onto every consecutive segment of `points` and keeps each segment whose
     * snapped point is strictly nearer than `maximumDistance` by haversine distance. Fewer than
     * two points gives an empty list. A shared vertex can appear once for each segment that meets
     * it.
     */
    fun pointsCloseTo(points: List<LatLng>, maximumDistance: Distance): List<ClosestPoint> {
        val closePoints = mutableListOf<ClosestPoint>()
        for (segmentPointIndex in 1..<points.size) {
            val closestPoint = closestPointBetween(
                v = points[segmentPointIndex - 1],
                w = points[segmentPointIndex]
            )
            val distanceToSegment = closestPoint.distanceToPoint(this)
            if (distanceToSegment < maximumDistance) {
                closePoints.add(
                    createClosestPoint(
                        closestPoint = closestPoint,
                        points = points,
                        closestPointPreIndex = segmentPointIndex - 1,
                        closestPointPostIndex = segmentPointIndex,
                        distanceToSegment = distanceToSegment
                    )
                )
            }
        }
        return closePoints
    }
    /**
     * Finds the single nearest segment, comparing haversine distances to each planar projection.
     * Because a segment replaces the current best only when strictly nearer, the earliest segment
     * wins a tie.
     */
    fun closestPointTo(points: List<LatLng>): ClosestPoint? {
        var closestDistance = Double.MAX_VALUE.meters
        var closestPoint = this
        var distanceToSegment = Double.MAX_VALUE.meters
        var segmentPreIndex = -1
        var segmentPostIndex = -1
        for (segmentPointIndex in 1..<points.size) {
            val closestPointBetween = closestPointBetween(
                v = points[segmentPointIndex - 1],
                w = points[segmentPointIndex]
            )
            val currentDistanceToSegment = closestPointBetween.distanceToPoint(this)
            if (distanceToSegment <= currentDistanceToSegment) continue
            distanceToSegment = currentDistanceToSegment
            if (currentDistanceToSegment >= closestDistance) continue
            closestPoint = closestPointBetween
            closestDistance = currentDistanceToSegment
            segmentPreIndex = segmentPointIndex - 1
            segmentPostIndex = segmentPointIndex
        }
        // The indices stay -1 only when no segment replaced the initial values, which happens when
        // `points` has fewer than two entries.
        if (segmentPreIndex == -1 || segmentPostIndex == -1) return null
        return createClosestPoint(
            closestPoint = closestPoint,
            points = points,
            closestPointPreIndex = segmentPreIndex,
            closestPointPostIndex = segmentPostIndex,
            distanceToSegment = distanceToSegment
        )
    }

    /**
     * Bundles the snapped point, its segment's end indices and its distance with the fraction
     * along the segment from `percentageBetween`.
     */
    private fun createClosestPoint(
        closestPoint: LatLng,
        points: List<LatLng>,
        closestPointPreIndex: Int,
        closestPointPostIndex: Int,
        distanceToSegment: Distance
    ) = ClosestPoint(
        closestPoint,
        closestPointPreIndex,
        closestPointPostIndex,
        closestPoint.percentageBetween(
            pointA = points[closestPointPreIndex],
            pointB = points[closestPointPostIndex]
        ),
        distanceToSegment
    )

    /**
     * `t` is the dot product of (this - v) and (w - v) over the squared length, in raw degrees.
     * For v=(0,0), w=(0,2) and this=(1,1), t = (1*2 + 1*0)/4 = 0.5, giving (0,1).
     */
    fun closestPointBetween(v: LatLng, w: LatLng): LatLng {
        // Projection of this point onto the segment v-w, clamped to its ends

        val l2 = v.squaredDistanceTo(w)
        // A zero-length segment would divide by zero, so its single point is the answer.
        if (l2 == 0.0) {
            return v
        }

        val t = ((longitude - v.longitude) * (w.longitude - v.longitude) +
                (latitude - v.latitude) * (w.latitude - v.latitude)) / l2

        // Values of `t` outside [0, 1] fall beyond an end, so the nearest end is returned instead
        // of a point off the segment.
        if (t < 0) {
            return v
        } else if (t > 1) {
            return w
        }

        return create(
            latitude = v.latitude + t * (w.latitude - v.latitude),
            longitude = v.longitude + t * (w.longitude - v.longitude)
        )
    }

    /**
     * Approximates distance by scaling the longitude difference by the cosine of the mean
     * latitude, then applying Pythagoras. One degree of latitude gives about 111.2 km with
     * `EARTH_RADIUS`.
     */
    fun distanceToEquirectangular(other: LatLng): Distance {
        fun degreesToRadians(degrees: Double): Double =
            degrees * PI / 180

        val x = degreesToRadians(other.longitude - longitude) *
                cos(degreesToRadians((latitude + other.latitude) / 2))
        val y = degreesToRadians(other.latitude - latitude)

        return (EARTH_RADIUS * sqrt(x * x + y * y)).meters
    }

    /**
     * Returns the planar distance from `pointA` to this as a share of the segment length, found as
     * the square root of the ratio of squared lengths and clamped to [0, 1]. The midpoint gives
     * sqrt(0.25) = 0.5, and a zero-length segment gives 0.
     */
    fun percentageBetween(pointA: LatLng, pointB: LatLng): Fraction {
        val l2 = pointA.squaredDistanceTo(pointB)
        if (l2 == 0.0) {
            return Fraction(0f)
        }
        val result = sqrt(pointA.squaredDistanceTo(this) / l2).coerceIn(0.0, 1.0).toFloat()
        return Fraction(result)
    }

    /**
     * Both distances must be strictly below `distance`. The cheaper equirectangular test runs
     * first, and `&&` skips the haversine call when it fails.
     */
    fun isWithinDistanceFrom(otherPoint: LatLng, distance: Distance): Boolean =
        distanceToEquirectangular(otherPoint) < distance && distanceToPoint(otherPoint) < distance

    fun isInPolygon(polygon: List<LatLng>) =
        isInsideWindingNumber(this, polygon)

    /**
     * Haversine great-circle distance in meters, including the -1.0 coordinate rule of
     * `calculateDistance`.
     */
    fun distanceToPoint(secondPoint: LatLng): Distance =
        calculateDistance(
            latitude,
            longitude,
            secondPoint.latitude,
            secondPoint.longitude
        )

    /**
     * The projection is planar in degrees, while the returned distance is haversine meters.
     */
    fun distanceToPointBetween(v: LatLng, w: LatLng): Distance =
        distanceToPoint(closestPointBetween(v, w))

    /*Returns squared planar distance (in degrees) to the given point.*/
    fun squaredDistanceTo(point: LatLng): Double {
        // `distanceLatitude` holds the longitude difference and `distanceLongitude` the latitude
        // difference. Both are squared and summed, so the result is the same either way; (0,0) to
        // (3,4) gives 25.
        val distanceLatitude = point.longitude - longitude
        val distanceLongitude = point.latitude - latitude
        return distanceLatitude * distanceLatitude + distanceLongitude * distanceLongitude
    }

    companion object {

        /**
         * Selectors for `convert`: 0 writes plain degrees, 1 writes degrees:minutes and 2 writes
         * degrees:minutes:seconds.
         */
        private val formatDegrees = 0
        private val formatMinutes = 1
        private val formatSecond = 2


        /**
         * `Random.nextDouble(from, until)` excludes its upper bound, so 90.0 and 180.0 are never
         * produced.
         */
        fun random(): LatLng =
            BaseLatLng(
                latitude = Random.nextDouble(-90.0, 90.0),
                longitude = Random.nextDouble(-180.0, 180.0)
            )

        /**
         * Draws uniformly from a fixed box, with latitude in [49.1, 54.6) and longitude in [14.5,
         * 23.8).
         */
        fun randomInPoland(): LatLng =
            BaseLatLng(
                latitude = Random.nextDouble(49.1, 54.6),
                longitude = Random.nextDouble(14.5, 23.8)
            )

        /**
         * Interpolates linearly in degrees. From (0,0) to (10,20) with fraction 0.25 gives
         * (2.5,5), 0 gives `from` and 1 gives `to`.
         */
        fun pointBetween(from: LatLng, to: LatLng, fraction: Fraction): LatLng =
            create(
                latitude = from.latitude + (to.latitude - from.latitude) * fraction.value,
                longitude = from.longitude + (to.longitude - from.longitude) * fraction.value
            )

        fun create(latitude: Double, longitude: Double): LatLng =
            BaseLatLng(
                latitude = latitude,
                longitude = longitude
            )

        /**
         * Returns the same instance when it is already a `BaseLatLng`, and otherwise copies its
         * two values.
         */
        fun create(latLng: LatLng): LatLng = if (latLng is BaseLatLng) latLng else
            BaseLatLng(
                latitude = latLng.latitude,
                longitude = latLng.longitude
            )

        // Haversine distance; -1.0 in any coordinate gives -1 m
        val calculateDistance: (
            latitudeSource: Double,
            longitudeSource: Double,
            latitudeDestination: Double,
            longitudeDestination: Double
        ) -> Distance = { sourceLatitude: Double,
                          sourceLongitude: Double,
                          otherLatitude: Double,
                          otherLongitude: Double ->
            (distanceInMeters@ {
                // The checks compare exactly, so a value such as -1.0000001 is computed normally.
                if (sourceLatitude == -1.0) return@distanceInMeters -1.0
                if (otherLatitude == -1.0) return@distanceInMeters -1.0
                if (sourceLongitude == -1.0) return@distanceInMeters -1.0
                if (otherLongitude == -1.0) return@distanceInMeters -1.0

                // Half the coordinate differences in radians, which feed the sin² terms of the
                // haversine formula.
                val dLat = (sourceLatitude - otherLatitude) * DEG_TO_RAD * 0.5
                val dLon = (sourceLongitude - otherLongitude) * DEG_TO_RAD * 0.5

                val a = sin(dLat) * sin(dLat) + cos(otherLatitude * DEG_TO_RAD) *
                        cos(sourceLatitude * DEG_TO_RAD) * (sin(dLon) * sin(dLon))
                // `c` is the central angle in radians. Points one degree apart on the equator give
                // c = π/180, or about 111.2 km.
                val c = 2 * asin(sqrt(a))

                EARTH_RADIUS * c
            }).invoke().meters
        }

        /**
         * `require` throws IllegalArgumentException for values outside [-180, 180], for NaN and
         * for an unknown `outputType`. The input 52.2297 with seconds gives degrees 52, then
         * 0.2297*60 = 13.782 for minutes 13, then 0.782*60 ≈ 46.92 seconds, passed to
         * `CoordinatesDecimalFormat`.
         */
        private fun convert(inputCoordinate: Double, outputType: Int): String {
            var coordinate = inputCoordinate
            require(!(coordinate < -180.0 || coordinate > 180.0 || coordinate.isNaN())) { "coordinate=$coordinate" }
            require(!(outputType != formatDegrees && outputType != formatMinutes && outputType != formatSecond)) { "outputType=$outputType" }
            val stringBuilder = StringBuilder()

            // Handle negative values
            if (coordinate < 0) {
                stringBuilder.append('-')
                coordinate = -coordinate
            }

            // Whole units are split off by flooring the absolute value, and each remainder is
            // multiplied by 60 for the next field. Only the final field goes through the decimal
            // formatter.
            if (outputType == formatMinutes || outputType == formatSecond) {
                val degrees = Math.floor(coordinate).toInt()
                stringBuilder.append(degrees)
                stringBuilder.append(':')
                coordinate -= degrees
                coordinate *= 60.0
                if (outputType == formatSecond) {
                    val minutes = Math.floor(coordinate).toInt()
                    stringBuilder.append(minutes)
                    stringBuilder.append(':')
                    coordinate -= minutes
                    coordinate *= 60.0
                }
            }
            stringBuilder.append(CoordinatesDecimalFormat().format(coordinate))
            return stringBuilder.toString()
        }

        /**
         * The hemisphere letter comes from the sign, and `convert` receives the absolute value, so
         * no '-' appears. Zero counts as N and E because only strictly negative values pick S or
         * W.
         */
        fun toGeographicCoordinateFormat(
            latitude: Double,
            longitude: Double
        ): String {
            val stringBuilder = StringBuilder()
            if (latitude < 0.0) {
                stringBuilder.append("S ")
            } else {
                stringBuilder.append("N ")
            }
            val latitudeDegrees = convert(abs(latitude), formatSecond).split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

            stringBuilder.append(latitudeDegrees[0])
            stringBuilder.append("°")
            stringBuilder.append(latitudeDegrees[1])
            stringBuilder.append("'")
            // Splitting on a comma keeps only the text before it. A comma-decimal seconds value
            // therefore yields whole seconds, while a dot-decimal value is parsed in full and
            // rounded to the nearest integer.
            stringBuilder.append(
                latitudeDegrees[2].split(",").first().toDouble().roundToInt()
            )
            stringBuilder.append("\" ")
            if (longitude < 0.0) {
                stringBuilder.append("W ")
            } else {
                stringBuilder.append("E ")
            }
            val longitudeDegrees =
                convert(abs(longitude), formatSecond).split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()

            stringBuilder.append(longitudeDegrees[0])
            stringBuilder.append("°")
            stringBuilder.append(longitudeDegrees[1])
            stringBuilder.append("'")
            stringBuilder.append(
                longitudeDegrees[2].split(",").first().toDouble().roundToInt()
            )
            stringBuilder.append("\"")
            return stringBuilder.toString()
        }

        /**
         * Sums haversine distances between consecutive elements in iteration order. An empty or
         * single-element collection gives 0 m.
         */
        fun calculateLength(latLngList: Collection<LatLng>) =
            latLngList.zipWithNext { source, destination ->
                calculateDistance(
                    source.latitude,
                    source.longitude,
                    destination.latitude,
                    destination.longitude
                )
            }.sumOf(Distance::inMeters).meters

        /**
         * `Double.MIN_VALUE` is the smallest positive double (about 4.9e-324), not the most
         * negative one.
         */
        val UNKNOWN_LATITUDE = Double.MIN_VALUE
        val UNKNOWN_LONGITUDE = Double.MIN_VALUE
        /**
         * Sphere radius in meters, shared by the haversine and equirectangular distances.
         */
        val EARTH_RADIUS = 6372797.560856
        val DEG_TO_RAD = PI / 180

        val MIN_CORRECT_LATITUDE = -90.0
        val MAX_CORRECT_LATITUDE = 90.0
        val MIN_CORRECT_LONGITUDE = -180.0
        val MAX_CORRECT_LONGITUDE = 180.0

        /**
         * Closed ranges include both ends, so `in` accepts exactly ±90 and ±180.
         */
        val latitudeCorrectRange = MIN_CORRECT_LATITUDE.rangeTo(MAX_CORRECT_LATITUDE)
        val longitudeCorrectRange = MIN_CORRECT_LONGITUDE.rangeTo(MAX_CORRECT_LONGITUDE)
    }
}
