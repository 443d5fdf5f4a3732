/*
 * Extension functions on Context that start activities with a category id, category type or item
 * id packed into a Bundle, and share text through the system chooser. shareItem turns an item's
 * name into a URL slug, joins it with the base URL, item id and city slug, then passes the link to
 * share, which reports whether any activity could take it.
 */
package pl.norririo.framework.dormeren_framework.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import java.text.Normalizer
import java.util.regex.Pattern
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.framework.core_dormeren_framework.types.CategoryType

/**
 * T is reified so T::class.java can name the target activity; only a FragmentActivity receiver
 * gets overridePendingTransition(0, 0) before the intent is started.
 */
inline fun <reified T: AppCompatActivity> Context.startWithCategoryId(id: Int) {
    if(this is FragmentActivity) {
        overridePendingTransition(0,0)
    }
    Intent(this, T::class.java).also {
        it.putExtras(Bundle().putCategoryId(id))
        startWithDefaultAnimation(it)
    }
}

fun Context.startWithCategoryType(
    type: CategoryType,
    activityClass: Class<*>
) {
    Intent(this, activityClass).also {
        it.putExtras(Bundle().putCategoryType(type))
        startWithDefaultAnimation(it)
    }
}

fun Context.startWithItemId(id: Int, activityClass: Class<*>) {
    Intent(this, activityClass).also {
        it.putExtras(Bundle().putItemId(id))
        startWithDefaultAnimation(it)
    }
}

fun Context.shareItem(
    itemId: Int,
    itemName: String,
    citySlug: String,
    baseUrl: String = BaseDormerenApplication.manager.baseUrl
) {
    // NFD splits each accented letter into a base letter plus combining marks, which the pattern
    // below strips; "ł" has no decomposition, so it is replaced by hand.
    val temp: String = Normalizer.normalize(itemName, Normalizer.Form.NFD)
    val pattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    // Example: "Zażółć Łąka" becomes "Zazołc Łaka", then "zazołc łaka", then "zazolc laka", then
    // "zazolc-laka"; any other character outside A-Z, a-z and 0-9 also turns into "-".
    val uri = pattern.matcher(temp).replaceAll("").lowercase()
        .replace("ł".toRegex(), "l")
        .replace(" ".toRegex(), "-")
        .replace("[^A-Za-z0-9 ]".toRegex(), "-")
    // With id 12 and city slug "krakow", the text becomes baseUrl + "12-krakow-zazolc-laka", and
    // the item name goes in as the subject.
    share(baseUrl + itemId + "-" + citySlug + "-" + uri, itemName)
}

/**
 * Share URL with other apps (e.g. Facebook, Twitter, Slack, etc.
 * Works only if there are some apps that can handle it.
 *
 * @param text url to share
 * @param subject content of optional subject (for email etc.)
 * @return boolean that says if the work was completed successfully
 */
fun Context.share(text: String, subject: String = ""): Boolean {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser gets a null title; when no activity can handle it, the exception below is
        // caught and false is returned.
        startActivity(Intent.createChooser(intent, null))
        return true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        return false
    }
}
