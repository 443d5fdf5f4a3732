package pl.norririo.framework.core_dormeren_framework.qr_codes

import android.content.Context

import com.google.zxing.integration.android.IntentResult

/**
 * Receives the result of a QR scan started from an activity of the app.
 */
interface QrListener {
    fun obtainQrCode(context: Context, result: IntentResult)
}
