/*
 * Supplies a QrListener that ignores both the context and the scanned result.
 */
package pl.norririo.framework.core_dormeren_framework.qr_codes

import android.content.Context

import com.google.zxing.integration.android.IntentResult

class EmptyQrListener : QrListener {
    override fun obtainQrCode(context: Context, result: IntentResult) {

    }
}
