package pl.dormeren.amistad.pttk.emailValidator

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wrong-sign form sends only addresses with a local part, one "@" and a dotted domain.
 */
@RunWith(RobolectricTestRunner::class)
class EmailValidatorTest {

    @Test
    fun refusesInvalidAddresses() {
        assertTrue(EmailValidator.validate("anna.nowak@example.org"))
        assertFalse(EmailValidator.validate("anna.nowak@example"))
        assertFalse(EmailValidator.validate("anna.nowak.example.org"))
        assertFalse(EmailValidator.validate("anna@nowak@example.org"))
    }
}
