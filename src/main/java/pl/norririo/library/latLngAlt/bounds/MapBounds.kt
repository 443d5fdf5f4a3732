/*
 * Describes an axis-aligned latitude/longitude rectangle from its south-west and north-east
 * corners, checked on construction so south ≤ north and west ≤ east. Union, intersection,
 * inclusion and extension all build new instances, so each result passes the same check. The
 * companion builds bounds from point sets by taking the minimum and maximum of each coordinate, or
 * from four edge values. Tile lookup and containment are handed to helper objects built from this
 * instance.
 */
package pl.norririo.library.latLngAlt.bounds

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.latLngAlt.tile.DegreeTile
import pl.norririo.library.latLngAlt.tile.Tile

@Serializable
public data class MapBounds(
    @Serializable(LatLngSerializer::class) public val southWestLatLngAlt: LatLng,
    @Serializable(LatLngSerializer::class) public val northEastLatLngAlt: LatLng,
) {

    /**
     * A violated order throws IllegalStateException from check; nothing swaps the corners.
     */
    init {
        check(southWestLatLngAlt.latitude <= northEastLatLngAlt.latitude) {
            "South latitude (${southWestLatLngAlt.latitude}) is higher than north latitude (${northEastLatLngAlt.latitude}) "
        }
        check(southWestLatLngAlt.longitude <= northEastLatLngAlt.longitude) {
            "West longitude (${southWestLatLngAlt.longitude}) is higher than east longitude (${northEastLatLngAlt.longitude}) "
        }
    }

    internal val latitudeNorth: Double get() = northEastLatLngAlt.latitude

    internal val latitudeSouth: Double get() = southWestLatLngAlt.latitude

    internal val longitudeEast: Double get() = northEastLatLngAlt.longitude

    internal val longitudeWest: Double get() = southWestLatLngAlt.longitude

    /**
     * The getter builds a new helper on every access, so nothing is cached between calls.
     */
    private val tileFinder: TileFinder get() = TileFinder(this)

    private val containmentChecker: ContainmentChecker get() = ContainmentChecker(this)

    public fun getTilesFor(zoomRange: IntRange): List<Tile> = tileFinder.forZoom(zoomRange)

    public fun getDegreeTiles(parts: Int = 1): List<DegreeTile> = tileFinder.default(parts)

    public fun isInBounds(latLng: LatLng): Boolean = containmentChecker.contains(latLng)

    /**
     * An empty list gives true, since all has no element to fail.
     */
    public fun areInBounds(latLngs: List<LatLng>): Boolean = latLngs.all(::isInBounds)

    /**
     * Each edge keeps the wider of the two values, e.g. souths of 10 and 5 give 5 and norths of 40
     * and 55 give 55.
     */
    public fun union(other: MapBounds): MapBounds = MapBounds(
        southWestLatLngAlt = LatLng.create(
            latitude = other.latitudeSouth
                .takeIf { latitudeSouth > other.latitudeSouth }
                ?: latitudeSouth,
            longitude = other.longitudeWest
                .takeIf { longitudeWest > other.longitudeWest }
                ?: longitudeWest,
        ),
        northEastLatLngAlt = LatLng.create(
            latitude = other.latitudeNorth
                .takeIf { latitudeNorth < other.latitudeNorth }
                ?: latitudeNorth,
            longitude = other.longitudeEast
                .takeIf { longitudeEast < other.longitudeEast }
                ?: longitudeEast,
        )
    )

    /**
     * The shared range is the larger west/south to the smaller east/north; touching boxes, such as
     * longitudes 0..10 and 10..20, give west = east = 10, which is not rejected, so a zero-width
     * result is returned.
     */
    public fun intersection(other: MapBounds): MapBounds? {

        val west = maxOf(longitudeWest, other.longitudeWest)
        val east = minOf(longitudeEast, other.longitudeEast)

        if (east < west) return null

        val south = maxOf(latitudeSouth, other.latitudeSouth)
        val north = minOf(latitudeNorth, other.latitudeNorth)

        if (north < south) return null

        // The corners are passed north-east first, but create recomputes the minima and maxima, so
        // argument order does not matter.
        return create(
            LatLng.create(north, east),
            LatLng.create(south, west),
        )
    }

    public fun intersects(other: MapBounds): Boolean = intersection(other) != null

    /**
     * Running the three points through create's min/max widens the bounds only on the sides where
     * latLng lies outside.
     */
    public fun including(latLng: LatLng): MapBounds = create(
        southWestLatLngAlt,
        northEastLatLngAlt,
        latLng)

    /**
     * Each offset is added with its sign to the matching edge coordinate, e.g. south = 2 on a
     * south edge of 40 gives 42, and the result is clamped to the valid range.
     */
    public fun extendBy(
        west: Number = 0.0,
        north: Number = 0.0,
        east: Number = 0.0,
        south: Number = 0.0,
    ): MapBounds {
        val southWest = LatLng.create(
            latitude = (southWestLatLngAlt.latitude + south.toDouble()).coerceIn(LatLng.latitudeCorrectRange),
            longitude = (southWestLatLngAlt.longitude + west.toDouble()).coerceIn(LatLng.longitudeCorrectRange),
        )
        val northEast = LatLng.create(
            latitude = (northEastLatLngAlt.latitude + north.toDouble()).coerceIn(LatLng.latitudeCorrectRange),
            longitude = (northEastLatLngAlt.longitude + east.toDouble()).coerceIn(LatLng.longitudeCorrectRange),
        )
        // If an offset moves one edge past its opposite, the constructor's check throws.
        return MapBounds(
            southWestLatLngAlt = southWest,
            northEastLatLngAlt = northEast,
        )
    }

    public companion object {
        /**
         * The !! turns a null from fromOrNull into a NullPointerException, e.g. for fewer than two
         * points.
         */
        public fun create(vararg points: LatLng): MapBounds =
            fromOrNull(points.toList())!!

        public fun create(points: List<LatLng>): MapBounds =
            fromOrNull(points)!!

        public fun create(
            southLat: Double,
            northLat: Double,
            westLon: Double,
            eastLon: Double,
        ): MapBounds =
            fromOrNull(southLat, northLat, westLon, eastLon)!!

        public fun fromOrNull(vararg points: LatLng): MapBounds? =
            fromOrNull(points.toList())

        public fun fromOrNull(latLngs: List<LatLng>): MapBounds? {
            // Fewer than two points give null; two identical points still pass and yield zero-size
            // bounds.
            if (latLngs.size < 2) return null

            // The seeds are replaced by the first point's values, since any valid coordinate is at
            // least as small or large as them.
            var south = LatLng.MAX_CORRECT_LATITUDE
            var north = LatLng.MIN_CORRECT_LATITUDE
            var west = Double.MAX_VALUE
            var east = -Double.MAX_VALUE
            latLngs.forEach { latLng ->
                val lat = latLng.latitude
                val lon = latLng.longitude
                south = minOf(south, lat)
                west = minOf(west, lon)
                north = maxOf(north, lat)
                east = maxOf(east, lon)
            }
            return MapBounds(
                southWestLatLngAlt = LatLng.create(south, west),
                northEastLatLngAlt = LatLng.create(north, east),
            )
        }

        public fun fromOrNull(
            southLat: Double,
            northLat: Double,
            westLon: Double,
            eastLon: Double,
        ): MapBounds? {
            // Only equal edges give null; a south above north or west above east reaches the
            // constructor and throws.
            if (southLat == northLat || westLon == eastLon) return null
            return MapBounds(
                southWestLatLngAlt = BaseLatLngAlt(latitude = southLat, longitude = westLon),
                northEastLatLngAlt = BaseLatLngAlt(latitude = northLat, longitude = eastLon),
            )
        }
    }
}
