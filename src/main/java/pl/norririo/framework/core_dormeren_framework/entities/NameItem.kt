package pl.norririo.framework.core_dormeren_framework.entities

/**
 * Something with a name that lists can be filtered by.
 */
interface NameItem {
    val name: String
}
