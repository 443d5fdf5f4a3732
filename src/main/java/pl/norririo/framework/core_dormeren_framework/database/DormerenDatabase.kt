/*
 * Lists the three database kinds that UpdateTimeChecker can mark for download.
 */
package pl.norririo.framework.core_dormeren_framework.database

enum class DormerenDatabase {
    NORMAL, QUEST, PUBLIC_TRANSPORT
}
