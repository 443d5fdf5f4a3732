/*
 * Hosts a WeatherFragment as the activity's data fragment and gives it a title relay whose stream
 * starts with the localized weather string.
 */
package pl.dormeren.amistad.pttk.screen.weather

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.library.dormerenTranslationsLibrary.R
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity

class WeatherActivity : BaseDormerenActivity() {
    override var dataFragment: AbstractPostFragment = WeatherFragment()
    override val titleProvider: RxRelay<String> by lazy {
        RxRelay<String> { it.startWith(getString(R.string.weather)) }
    }
}
