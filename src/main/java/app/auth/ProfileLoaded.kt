package app.auth

/** User is signed in and profile data has been loaded. */
data class ProfileLoaded(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val dateOfBirth: String?,
    val phoneNumber: String?,
    val status: UserStatus,
    val role: String,
) : UserState {
    /**
     * Prints the "Loaded" label instead of the class name. Every field is included, with nulls
     * shown as "null".
     */
    override fun toString(): String =
        "Loaded(uid=$uid, email=$email, displayName=$displayName, dateOfBirth=$dateOfBirth, " +
            "phoneNumber=$phoneNumber, status=$status, role=$role)"
}
