package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import android.graphics.BitmapFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.DefaultTileFactory
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapArea
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapState
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapStateGateway
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMaps
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import server.TrailServer

/**
 * The map download task of the offline-area screen stores every tile of a small area at two zooms
 * as `maps/z/x/y.png.tile` in the app's files and then reports success.
 */
@RunWith(RobolectricTestRunner::class)
class MapAreaDownloadTest {

    private lateinit var server: TrailServer

    @Before
    fun startServer() {
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        BaseDormerenApplication.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun tilesOfTheAreaAreStored() {
        val sw = LatLng(49.60, 19.90)
        val ne = LatLng(49.68, 20.02)
        val states = mutableListOf<OfflineMapState>()
        OfflineMapStateGateway.offlineMapState.subscribe { states.add(it) }

        PttkDownloadMapTask(LatLngBounds(sw, ne), 11, 12, false).execute({})

        val area = OfflineMapArea(0, sw.toLatLngAlt(), ne.toLatLngAlt(), 11, 12)
        val directory = File(RuntimeEnvironment.getApplication().filesDir, "maps")
        val tiles = OfflineMaps(DefaultTileFactory()).getTileFiles(area, directory)
        assertTrue(tiles.size in 3..20)
        assertEquals(setOf(11, 12), tiles.map { it.value.parentFile!!.parentFile!!.name.toInt() }.toSet())
        for (tile in tiles) {
            assertEquals(256, BitmapFactory.decodeFile(tile.value.path)?.width)
        }
        assertEquals(OfflineMapState.SUCCESS, states.last())
    }
}
