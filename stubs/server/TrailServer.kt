/*
 * Stands in for the app's remote server: the content and trail server (https://trails.region.example/:
 * update time and data, trail colours, elevation list and .hgt files, web-planned trips, route
 * uploads, wrong-sign reports, weather, media images) and the map tile servers (osm/{z}/{x}/{y}.png).
 * It serves the data files in stubs/server/data and does the work for real on 127.0.0.1.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Polygon
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The server on 127.0.0.1:[port] (0 takes any free port); [address] is what the app's server-address
 * setting (system property "pttk.server") is set to.
 */
class TrailServer(port: Int = 0, private val dataDir: File = File("stubs/server/data")) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Wrong-sign reports received, each as its form fields. */
    val reports = CopyOnWriteArrayList<Map<String, String>>()

    /** Uploaded routes: the GPX text by the hash answered for it. */
    val routes = ConcurrentHashMap<String, String>()

    /** The elevation files ("hgt/N49E019.hgt"), generated at start from data/elevation.json. */
    private val hgtFiles: Map<String, ByteArray> = generateHgtFiles()

    val port: Int get() = http.address.port
    val address: String get() = "http://127.0.0.1:$port/"

    init {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            }
        }
    }

    fun start(): TrailServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        // The app joins "{baseUrl}/update/colors", so doubled slashes are folded; the raw text is
        // used because java.net.URI reads "//update/colors" as a host and a path.
        val path = exchange.requestURI.toString().substringBefore('?').replace(Regex("/+"), "/").removePrefix("/")
        val query = parseForm(exchange.requestURI.rawQuery ?: "")
        val parts = path.split("/")
        when {
            path == "update/time" -> sendFile(exchange, "update_time.json")
            path == "update/data" -> sendFile(exchange, "update_data.json")
            path == "update/colors" -> sendFile(exchange, "colors.json")
            path == "update/elevation" -> sendJson(exchange, 200, elevationList())
            path.startsWith("hgt/") -> hgtFiles[path]?.let { send(exchange, 200, "application/octet-stream", it) }
                ?: notFound(exchange)
            parts.size == 3 && parts[0] == "trip" && parts[1] == "user" -> sendTrip(exchange, parts[2])
            path == "trip/upload" -> uploadRoute(exchange)
            parts.size == 2 && parts[0] == "trasa" -> routes[parts[1]]?.let {
                send(exchange, 200, "application/gpx+xml", it.toByteArray())
            } ?: notFound(exchange)
            path == "sign/report" -> reportWrongSign(exchange)
            path == "weather/radius" -> sendWeather(exchange, query)
            parts.size == 4 && parts[0] == "osm" -> sendImage(exchange, "png", tile(parts))
            parts.size >= 3 && parts[0] == "media" -> sendMedia(exchange, parts)
            else -> notFound(exchange)
        }
    }

    private fun elevationList(): String {
        val files = hgtFiles.keys.sorted()
        return "{\"size\":${hgtFiles.values.sumOf { it.size }},\"files\":[${files.joinToString(",") { "\"$it\"" }}]}"
    }

    /** Answers the web-planned trip of [code] from data/web_trips.json, or 404 with status "NOT_FOUND". */
    private fun sendTrip(exchange: HttpExchange, code: String) {
        val trips = JsonParser.parseString(readData("web_trips.json")).asJsonObject
        val trip = trips.getAsJsonObject(code)
        if (trip == null) sendJson(exchange, 404, "{\"status\":\"NOT_FOUND\"}")
        else sendJson(exchange, 200, JsonObject().apply {
            addProperty("status", "OK")
            add("data", trip)
        }.toString())
    }

    /** Stores the uploaded GPX under the hash of its content and answers that hash. */
    private fun uploadRoute(exchange: HttpExchange) {
        val form = readForm(exchange)
        val gpx = form["gpx"]
        if (exchange.requestMethod != "POST" || gpx.isNullOrBlank() || form["name"] == null) {
            sendJson(exchange, 400, "{\"status\":\"ERROR\",\"hash\":\"\"}")
            return
        }
        val hash = MessageDigest.getInstance("SHA-1").digest(gpx.toByteArray())
            .joinToString("") { "%02x".format(it) }.take(12)
        routes[hash] = gpx
        sendJson(exchange, 200, "{\"status\":\"OK\",\"hash\":\"$hash\"}")
    }

    /** Stores a report with an e-mail, a description and a position; status false when one is missing. */
    private fun reportWrongSign(exchange: HttpExchange) {
        val form = readForm(exchange)
        val complete = exchange.requestMethod == "POST" &&
                listOf("email", "description", "latitude", "longitude").all { !form[it].isNullOrBlank() } &&
                form["latitude"]!!.toDoubleOrNull() != null && form["longitude"]!!.toDoubleOrNull() != null
        if (complete) reports.add(form)
        sendJson(exchange, 200, "{\"status\":$complete}")
    }

    /**
     * The forecast of the station nearest to lat/lon among those within radius km (data/weather.json),
     * in the OpenWeather form {weather, forecast}; 404 when no station is that near.
     */
    private fun sendWeather(exchange: HttpExchange, query: Map<String, String>) {
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        val radius = query["radius"]?.toDoubleOrNull()
        if (lat == null || lon == null || radius == null) {
            sendJson(exchange, 400, "{\"message\":\"lat, lon and radius are required\"}")
            return
        }
        val nearest = JsonParser.parseString(readData("weather.json")).asJsonArray
            .map { it.asJsonObject }
            .map { station ->
                val coord = station.getAsJsonObject("forecast").getAsJsonObject("city").getAsJsonObject("coord")
                station to distanceKm(lat, lon, coord["lat"].asDouble, coord["lon"].asDouble)
            }
            .filter { it.second <= radius }
            .minByOrNull { it.second }
        if (nearest == null) sendJson(exchange, 404, "{\"message\":\"no station within $radius km\"}")
        else sendJson(exchange, 200, nearest.first.toString())
    }

    private fun sendMedia(exchange: HttpExchange, parts: List<String>) {
        val id = parts[2].toIntOrNull() ?: return notFound(exchange)
        val file = parts.getOrNull(3) ?: "l.jpg"
        val format = if (file.endsWith(".png")) "png" else "jpg"
        val size = sizeOf(file.substringBeforeLast('.').substringAfterLast('-'))
        val image = when {
            parts[1] == "category" && file.startsWith("marker-") -> marker(id, size)
            parts[1] == "category" -> icon(id, size)
            else -> photo(id, size)
        }
        sendImage(exchange, format, image)
    }

    private fun sizeOf(text: String) = when (text) {
        "xs" -> 32; "s" -> 64; "m" -> 160; "l" -> 320; "xl" -> 640; else -> 960
    }

    private fun colorOf(id: Int) = Color.getHSBColor((id * 0.618034f) % 1f, 0.55f, 0.8f)

    /** A picture of hills under a sky with the id written on it. */
    private fun photo(id: Int, size: Int) = draw(size, size * 3 / 4, BufferedImage.TYPE_INT_RGB) { g, w, h ->
        g.color = Color(150, 200, 240); g.fillRect(0, 0, w, h)
        g.color = colorOf(id)
        g.fillPolygon(Polygon(intArrayOf(0, w / 3, w * 2 / 3, w), intArrayOf(h, h / 3, h / 2, h), 4))
        g.color = Color.WHITE; g.font = Font(Font.SANS_SERIF, Font.BOLD, maxOf(8, h / 8))
        g.drawString("#$id", w / 20, h / 6)
    }

    private fun icon(id: Int, size: Int) = draw(size, size) { g, w, h ->
        g.color = colorOf(id); g.fillOval(0, 0, w - 1, h - 1)
        g.color = Color.WHITE; g.stroke = BasicStroke(maxOf(1f, w / 16f)); g.drawOval(w / 4, h / 4, w / 2, h / 2)
    }

    /** A pin: a disc over a point at the bottom centre. */
    private fun marker(id: Int, size: Int) = draw(size, size) { g, w, h ->
        g.color = colorOf(id)
        g.fillPolygon(Polygon(intArrayOf(w / 4, w * 3 / 4, w / 2), intArrayOf(h / 2, h / 2, h - 1), 3))
        g.fillOval(w / 8, 0, w * 3 / 4, w * 3 / 4)
        g.color = Color.WHITE; g.fillOval(w * 3 / 8, w / 4, w / 4, w / 4)
    }

    /** A 256 px map tile with its z/x/y written on it. */
    private fun tile(parts: List<String>) = draw(256, 256) { g, w, h ->
        val z = parts[1]; val x = parts[2]; val y = parts[3].substringBefore('.')
        g.color = Color(236, 232, 214); g.fillRect(0, 0, w, h)
        g.color = Color(190, 184, 160); g.drawRect(0, 0, w - 1, h - 1)
        g.color = Color.DARK_GRAY; g.font = Font(Font.SANS_SERIF, Font.PLAIN, 16)
        g.drawString("$z/$x/$y", 12, 24)
    }

    private fun draw(
        w: Int, h: Int, type: Int = BufferedImage.TYPE_INT_ARGB,
        paint: (java.awt.Graphics2D, Int, Int) -> Unit
    ): BufferedImage = BufferedImage(w, h, type).also {
        val g = it.createGraphics()
        paint(g, w, h)
        g.dispose()
    }

    private fun sendImage(exchange: HttpExchange, format: String, image: BufferedImage) {
        val out = ByteArrayOutputStream()
        ImageIO.write(image, format, out)
        send(exchange, 200, if (format == "png") "image/png" else "image/jpeg", out.toByteArray())
    }

    /**
     * SRTM3 tiles (1201 x 1201 big-endian heights in metres, north row first) of the tiles listed in
     * data/elevation.json: the base height plus a Gaussian hill for each listed peak.
     */
    private fun generateHgtFiles(): Map<String, ByteArray> {
        val relief = JsonParser.parseString(readData("elevation.json")).asJsonObject
        val base = relief["base"].asDouble
        val peaks = relief.getAsJsonArray("peaks").map { p -> p.asJsonArray.map { it.asDouble } }
        val n = 1201
        return relief.getAsJsonArray("tiles").associate { tileName ->
            val name = tileName.asString
            val south = name.substring(1, 3).toInt() * (if (name[0] == 'S') -1 else 1)
            val west = name.substring(4, 7).toInt() * (if (name[3] == 'W') -1 else 1)
            val buffer = ByteBuffer.allocate(n * n * 2)
            for (row in 0 until n) for (col in 0 until n) {
                val lat = south + 1.0 - row / (n - 1.0)
                val lon = west + col / (n - 1.0)
                val height = base + peaks.sumOf { (pLat, pLon, pHeight, pRadius) ->
                    pHeight * exp(-(distanceKm(lat, lon, pLat, pLon) / pRadius).pow(2))
                }
                buffer.putShort(height.toInt().toShort())
            }
            "hgt/$name.hgt" to buffer.array()
        }
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    /** The form fields of a url-encoded or multipart/form-data body. */
    private fun readForm(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (!type.startsWith("multipart/")) return parseForm(String(body, Charsets.UTF_8))
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        return String(body, Charsets.ISO_8859_1).split(boundary)
            .filter { it.contains("\r\n\r\n") }
            .mapNotNull { part ->
                val headers = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
                val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                name to String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }.toMap()
    }

    private fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }
        .associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    private fun readData(name: String) = File(dataDir, name).readText()

    private fun sendFile(exchange: HttpExchange, name: String) = sendJson(exchange, 200, readData(name))

    private fun sendJson(exchange: HttpExchange, code: Int, json: String) =
        send(exchange, code, "application/json; charset=utf-8", json.toByteArray())

    private fun notFound(exchange: HttpExchange) = send(exchange, 404, "text/plain", "Not found".toByteArray())

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        init {
            System.setProperty("java.awt.headless", "true")
        }

        /** Starts the server on its own: `TrailServer [port [dataDir]]` (default port 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = TrailServer(
                args.getOrNull(0)?.toInt() ?: 8080,
                args.getOrNull(1)?.let(::File) ?: File("stubs/server/data")
            ).start()
            println("Server stand-in on ${server.address}")
        }
    }
}
