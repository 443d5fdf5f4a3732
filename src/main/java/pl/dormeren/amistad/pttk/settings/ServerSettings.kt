package pl.dormeren.amistad.pttk.settings

/**
 * The app's server address: the system property "pttk.server" (e.g. "http://127.0.0.1:8080/" for the
 * server stand-in) or, while it is unset, each address as the code gives it.
 */
object ServerSettings {

    const val PROPERTY = "pttk.server"

    /**
     * [given] with its scheme and host swapped for the set server address, e.g.
     * "http://tile.tiles.example/osm/%d/%d/%d.png" becomes "http://127.0.0.1:8080/osm/%d/%d/%d.png";
     * [given] itself when no address is set.
     */
    fun address(given: String): String {
        val server = System.getProperty(PROPERTY) ?: return given
        return given.replace(Regex("^https?://[^/]+/"), server.removeSuffix("/") + "/")
    }
}
