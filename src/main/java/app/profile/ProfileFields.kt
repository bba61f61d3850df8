package app.profile

/** The profile fields shown and edited in the form. */
data class ProfileFields(
    val displayName: String,
    val dateOfBirth: String?,
    val emailReadOnly: String,
    val phoneNumber: String?,
    val hasPasswordProvider: Boolean,
)
