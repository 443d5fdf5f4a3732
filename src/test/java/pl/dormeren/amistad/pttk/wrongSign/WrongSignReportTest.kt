package pl.dormeren.amistad.pttk.wrongSign

import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.dormeren.amistad.pttk.settings.DatabaseSettings
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.dormeren.amistad.pttk.wrongSign.network.WrongSignApi
import pl.norririo.framework.core.forms.FormRequest
import pl.norririo.framework.core.forms.FormRequestErrors
import pl.norririo.framework.core.singleEvent.EventLiveSupervisor
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit
import server.TrailServer

/**
 * A wrong-sign report goes through the app's server address and Retrofit setup as form parts, and
 * the server keeps it and answers status true.
 */
@RunWith(RobolectricTestRunner::class)
class WrongSignReportTest {

    private lateinit var server: TrailServer

    @Before
    fun startServer() {
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun reportIsStoredAndConfirmed() {
        val form = object : FormRequest(
            mapOf("email" to "anna@example.org", "description" to "The red sign is missing", "latitude" to 49.6498, "longitude" to 19.9902)
        ) {
            override fun executeLocalVerification(errorMap: HashMap<String, EventLiveSupervisor<String>>) =
                FormRequestErrors(errorMap)
        }
        val baseUrl = DatabaseSettings.databaseConfigurations.first().apiBaseAddress

        val response = createDefaultRetrofit(baseUrl).create(WrongSignApi::class.java)
            .reportWrong(form.requestMap).execute()

        assertEquals("{\"status\":true}", response.body()!!.string())
        val report = server.reports.single()
        assertEquals("anna@example.org", report["email"])
        assertEquals("49.6498", report["latitude"])
    }
}
