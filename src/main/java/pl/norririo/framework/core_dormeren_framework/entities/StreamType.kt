/*
 * Pairs each stream kind with its text tag; HTML's tag is "html".
 */
package pl.norririo.framework.core_dormeren_framework.entities

enum class StreamType(val tag: String) {
    HTML("html")
}
