/*
 * Holds a possibly null value and reports emptiness; get throws NoSuchElementException when the
 * value is null.
 */
package pl.dormeren.amistad.pttk.general

import java.util.NoSuchElementException

class Optional<M>(private val optional: M?) {

    val isEmpty: Boolean
        get() = optional == null

    fun get(): M = optional ?: throw NoSuchElementException("No value present")

}
