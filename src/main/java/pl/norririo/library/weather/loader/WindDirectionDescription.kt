/*
 * Value-compared holder pairing a short and a long Text.
 */
package pl.norririo.library.weather.loader

import pl.norririo.library.presentationUtils.text.Text

data class WindDirectionDescription(
    val short: Text,
    val long: Text
)
