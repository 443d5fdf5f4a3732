/*
 * Holds the reply to a route upload. Its hash, appended to baseUrl after /trasa/, forms the
 * sharing link.
 */
package pl.dormeren.amistad.pttk.screen.planner.network

import pl.norririo.framework.dormeren_database.DormerenDatabaseManager

data class ShareResponse(
    val status: String,
    val hash: String
) {
    val urlForSharing: String
        get() = "${DormerenDatabaseManager.baseUrl}/trasa/$hash"
}
