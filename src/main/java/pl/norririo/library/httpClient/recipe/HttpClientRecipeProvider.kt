/*
 * Supplies an HttpClientRecipe that builds clients on the CIO engine with an empty plugin block.
 */
package pl.norririo.library.httpClient.recipe

import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.CIO
import pl.norririo.library.httpClient.factory.provider.HttpPlatformSpecificSettings

internal class HttpClientRecipeProvider(
    settings: HttpPlatformSpecificSettings,
) {

    /**
     * Each call returns a new recipe instance.
     */
    fun get(): HttpClientRecipe<*> = HttpClientRecipe(
        engineFactory = CIO,
        plugins = {

        },
    )
}
