package pl.norririo.library.httpClient.factory

import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.kotlinUtils.languages.Language

/**
 * Gives [HttpClientFactory] the current header settings; read again for every request.
 */
fun interface HttpFactorySettingsProvider {

    fun get(): Settings

    /** A null value leaves its header off. */
    class Settings(
        val clientInfo: ClientInfo?,
        val language: Language?,
    )
}
