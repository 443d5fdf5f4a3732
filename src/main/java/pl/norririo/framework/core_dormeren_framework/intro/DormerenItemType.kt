/*
 * Lists the two item kinds, each paired with a lowercase key.
 */
package pl.norririo.framework.core_dormeren_framework.intro

enum class DormerenItemType(val key: String) {
    EVENT("event"),
    NEWS("news")
}
