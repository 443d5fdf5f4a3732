/*
 * Immutable wrapper around a list of Int values, with equality and copy from its contents.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

data class SoundResCollection(val resourcesList: List<Int>)
