/*
 * Koin module providing one Retrofit built from the application manager's base URL and an
 * UpdateTimeApi created from that Retrofit; invoke returns this same module.
 */
package pl.norririo.framework.core_dormeren_framework.networking

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.update.networking.UpdateTimeApi
import retrofit2.Retrofit

object NetworkingModule {
    val baseNetworkingModule = module {

        // Built lazily on first request, so manager must be set before Retrofit or UpdateTimeApi
        // is first resolved.
        single<Retrofit> { createDefaultRetrofit(BaseDormerenApplication.manager.baseUrl) }

        single<UpdateTimeApi> { get<Retrofit>().create(UpdateTimeApi::class.java) }

    }

    operator fun invoke(): Module = baseNetworkingModule
}
