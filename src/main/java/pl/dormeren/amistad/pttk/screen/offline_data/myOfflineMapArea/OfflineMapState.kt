/*
 * Two states an offline map can be in.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

enum class OfflineMapState {
    CREATED,
    SUCCESS
}
