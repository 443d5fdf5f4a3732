package pl.dormeren.amistad.pttk.emailValidator

/**
 * Checks the form of an e-mail address: a local part, one "@", and a domain of dot-separated labels
 * ending in a label of at least two letters.
 */
object EmailValidator {

    private val pattern = Regex(
        "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*" +
                "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$"
    )

    fun validate(email: String): Boolean = pattern.matches(email)
}
