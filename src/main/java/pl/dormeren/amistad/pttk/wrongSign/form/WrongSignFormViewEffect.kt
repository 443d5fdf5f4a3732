/*
 * One-off messages for the form screen, carrying already-resolved text.
 */
package pl.dormeren.amistad.pttk.wrongSign.form

sealed class WrongSignFormViewEffect{
    class ShowError(val errorMessage : String): WrongSignFormViewEffect()
    class ShowSuccess(val successMessage : String) : WrongSignFormViewEffect()
}
