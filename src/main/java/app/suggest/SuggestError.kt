package app.suggest

/** Error state: a string resource and an optional argument to format it with. */
data class SuggestError(
    val messageRes: Int,
    val formatArg: String?,
) : SuggestState() {
    /**
     * Message resource and argument only; the text is resolved elsewhere.
     */
    override fun toString(): String = "Error(messageRes=$messageRes, formatArg=$formatArg)"
}
