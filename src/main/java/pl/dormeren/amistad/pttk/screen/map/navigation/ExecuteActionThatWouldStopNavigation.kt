package pl.dormeren.amistad.pttk.screen.map.navigation

/**
 * These actions should stop ongoing navigation
 */
internal suspend fun executeActionThatWouldStopNavigation(
    turnOffNav: () -> Unit,
    toExecuteIfAllowed: suspend () -> Unit
) {
    // Navigation is always switched off before the action runs.
    turnOffNav()
    toExecuteIfAllowed()
}
