package pl.norririo.library.httpClient.factory.legacy

import android.content.Context
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.kotlinUtils.languages.Language

/**
 * Settings of [LegacyHttpClientFactory]: the platform's context and the header values.
 */
class LegacyHttpClientSettings(
    val platformSpecific: Context,
    val clientInfo: ClientInfo,
    val language: Language,
)
