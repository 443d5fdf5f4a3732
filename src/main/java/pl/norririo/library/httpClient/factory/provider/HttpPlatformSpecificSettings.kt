package pl.norririo.library.httpClient.factory.provider

import android.content.Context

/**
 * What HTTP clients need from the platform they run on: on Android, the application context.
 */
class HttpPlatformSpecificSettings(val context: Context)
