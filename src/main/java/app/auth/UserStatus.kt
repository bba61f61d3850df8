/*
 * Maps each backend status string to its constant by exact match; any unmatched string counts as
 * blocked.
 */
package app.auth

/** Account status as the backend reports it. */
enum class UserStatus(val value: String) {
    ACTIVE("active"),
    PENDING_PROFILE("pending_profile"),
    DELETED("deleted"),
    BLOCKED("blocked");

    companion object {
        @JvmStatic
        infix fun fromValue(value: String): UserStatus {
            for (status in UserStatus.entries) {
                if (status.value == value) {
                    return status
                }
            }
            // Unmatched input, such as "Active" with a capital letter, lands here and reads as
            // BLOCKED.
            return UserStatus.BLOCKED
        }
    }
}
