/*
 * Names the two actions a user can pick in the share dialog.
 */
package pl.dormeren.amistad.pttk.screen.map.dialog

enum class DialogShareType {
    SHARE_LOCATION,
    OPEN_GOOGLE_MAPS
}
