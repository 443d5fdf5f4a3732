package pl.dormeren.amistad.pttk

import androidx.annotation.StringRes
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/**
 * The application's string [id], for code that holds no Context.
 */
fun getString(@StringRes id: Int): String = BaseDormerenApplication.getString(id)
