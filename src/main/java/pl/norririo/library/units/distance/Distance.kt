package pl.norririo.library.units.distance

import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * A length, stored in metres. A negative value marks an unknown distance.
 */
class Distance(val inMeters: Double) : Comparable<Distance> {

    val inKilometers: Double get() = inMeters / METERS_IN_KILOMETER

    /**
     * Whole metres, truncated toward zero like Duration.inWhole*.
     */
    fun inWholeMeters(): Long = inMeters.toLong()

    /**
     * Below a kilometre the rounded metres ("850 m"), from there kilometres with at most one
     * decimal ("1.2 km", "12 km").
     */
    fun toStringKmMetres(): String =
        if (inMeters < METERS_IN_KILOMETER) "${inMeters.roundToInt()} m"
        else "${DecimalFormat("#.#").format(inKilometers)} km"

    override fun compareTo(other: Distance): Int = inMeters.compareTo(other.inMeters)

    operator fun plus(other: Distance): Distance = Distance(inMeters + other.inMeters)

    /** The length scaled by factor, e.g. 2 km * 3 = 6 km. */
    operator fun times(factor: Number): Distance = Distance(inMeters * factor.toDouble())

    /** The length divided by divisor, e.g. 1500 m / 1000 = 1.5 m. */
    operator fun div(divisor: Number): Distance = Distance(inMeters / divisor.toDouble())

    override fun equals(other: Any?): Boolean = other is Distance && other.inMeters == inMeters

    override fun hashCode(): Int = inMeters.hashCode()

    override fun toString(): String = "$inMeters m"

    private companion object {
        const val METERS_IN_KILOMETER = 1000.0
    }
}

val Number.meters: Distance get() = Distance(toDouble())

val Number.kilometers: Distance get() = Distance(toDouble() * 1000.0)
