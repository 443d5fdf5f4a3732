/*
 * Builds the Koin module for the wrong-sign feature. The API and networking are created once as
 * singletons. Each request for a view model yields a fresh instance.
 */
package pl.dormeren.amistad.pttk.wrongSign

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.dormeren.amistad.pttk.wrongSign.form.WrongSignFormViewModel
import pl.dormeren.amistad.pttk.wrongSign.map.PttkDrawIngredientProvider
import pl.dormeren.amistad.pttk.wrongSign.map.WrongSignMapViewModel
import pl.dormeren.amistad.pttk.wrongSign.network.RetrofitWrongSignNetworking
import pl.dormeren.amistad.pttk.wrongSign.network.WrongSignApi
import pl.dormeren.amistad.pttk.wrongSign.network.WrongSignNetworking
import retrofit2.Retrofit

object WrongSignModule {

    operator fun invoke(): Module = module {
        single<WrongSignApi> {
            // Needs a Retrofit instance registered in another Koin module, or resolving this
            // definition fails.
            get<Retrofit>().create(WrongSignApi::class.java)
        }
        single<WrongSignNetworking> {
            RetrofitWrongSignNetworking(get())
        }
        factory<WrongSignMapViewModel> {
            // Router and permissions come from static accessors rather than from get(), so only
            // the form view model has its dependencies resolved by Koin.
            WrongSignMapViewModel(BaseDormerenApplication.controlledRouter, PttkDrawIngredientProvider(), CoroutinePermissions.getInstance())
        }
        factory<WrongSignFormViewModel> {
            // get() resolves the WrongSignNetworking singleton defined above.
            WrongSignFormViewModel(get())
        }
    }
}
