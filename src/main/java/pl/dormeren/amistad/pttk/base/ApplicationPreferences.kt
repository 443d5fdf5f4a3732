/*
 * Keeps five boolean flags in the APPLICATION_PREFERENCES store. Each flag is a var delegated to
 * BoolPref under one of the key constants below and reads false until it is set.
 */
package pl.dormeren.amistad.pttk.base

import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences

/**
 * DormerenDatabaseManager.application is read once, when this object is first accessed.
 */
object ApplicationPreferences :
    Preferences(name = "APPLICATION_PREFERENCES", application = DormerenDatabaseManager.application) {

    var wasPlannerTutorialSeen by BoolPref(PLANNER_CLICK_TUTORIAL, false)

    var wasContestScreenSeen by BoolPref(CONTEST_SCREEN_SEEN, false)

    var wasMyPlaceTutorialSeen by BoolPref(MY_PLACE_CLICK_TUTORIAL, false)

    var wasGeneralTutorialSeen by BoolPref(GENERAL_TUTORIAL, false)

    var wasDownloadElevationInfoSeen by BoolPref(DOWNLOAD_ELEVATION_INFO, false)
    /**
     * These strings are the stored keys, so renaming one makes its flag read as its false default
     * again.
     */
    const val PLANNER_CLICK_TUTORIAL = "PLANNER_CLICK_TUTORIAL"
    const val MY_PLACE_CLICK_TUTORIAL = "MY_PLACE_CLICK_TUTORIAL"
    const val CONTEST_SCREEN_SEEN = "CONTEST_SCREEN_SEEN"
    const val GENERAL_TUTORIAL = "GENERAL_TUTORIAL"

    const val DOWNLOAD_ELEVATION_INFO = "DOWNLOAD_ELEVATION_INFO"
}
