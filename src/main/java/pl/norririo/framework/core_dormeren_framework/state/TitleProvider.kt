/*
 * Builds string relays that start with a fixed title. The resource-id overload resolves the text
 * through the application, then delegates to the string overload.
 */
package pl.norririo.framework.core_dormeren_framework.state

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

object TitleProvider {

    fun withSimple(title: Int): RxRelay<String> = BaseDormerenApplication.application.getString(title).let(::withSimple)

    fun withSimple(title: String): RxRelay<String> = RxRelay<String> { it.startWith(title) }
}
