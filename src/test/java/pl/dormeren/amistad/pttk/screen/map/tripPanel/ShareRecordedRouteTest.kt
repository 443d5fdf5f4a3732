/*
 * Builds a two-point recorded route, uploads it through a bare activity, then checks both sides of
 * the exchange: the test server holds exactly one GPX with the route's coordinates, and the
 * activity started a chooser wrapping a send intent whose text is the base URL plus the hash the
 * server stored. A fresh server is started before each test and stopped after it.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import android.content.Intent
import android.app.Activity
import kotlin.time.Duration.Companion.minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.waitFor
import server.TrailServer

/**
 * Sharing a recorded trail from the trail panel (job 7) uploads its GPX and shares the link built
 * from the hash the server answered.
 */
@RunWith(RobolectricTestRunner::class)
class ShareRecordedRouteTest {

    private lateinit var server: TrailServer

    @Before
    fun start() {
        server = startServerAndApp()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun recordedTrailIsUploadedAndItsLinkShared() {
        val points = listOf(RoutePoint(49.7002, 19.9005, 520.0), RoutePoint(49.6900, 19.9150, 650.0))
        val route = SelectedRoute.Recorded(
            7, "Morning walk", listOf(GpxSegment(1, false, 0, 7L, points)), 30.minutes,
            "Through the forest", "17-12-2026", true
        )

        // The trail panel's activity, as the map hub passes its own context
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        route.upload(activity)
        var chooser: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the poll keeps the
        // chooser it finds instead of asking again.
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        val (hash, gpx) = server.routes.entries.single()
        // The GPX doubles as the failure message; the point's 19.9150 is looked for as 19.915, the
        // way the Double prints.
        assertTrue(gpx, gpx.contains("49.7002") && gpx.contains("19.915"))
        // The chooser carries the real send intent in EXTRA_INTENT.
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("${DormerenDatabaseManager.baseUrl}/trasa/$hash", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
