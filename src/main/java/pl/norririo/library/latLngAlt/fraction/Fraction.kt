package pl.norririo.library.latLngAlt.fraction

/**
 * A share of a whole, where 0 is nothing and 1 is all of it.
 */
@JvmInline
value class Fraction(val value: Float)
