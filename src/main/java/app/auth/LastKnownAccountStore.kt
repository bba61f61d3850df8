/*
 * Keeps one account profile in private shared preferences and reads it back, so a profile is there
 * before the backend answers. Each save overwrites the same keys, and load builds a ProfileLoaded
 * from them.
 */
package app.auth

import android.content.Context

/** Keeps the last loaded account on disk, so it is known before the backend answers. */
class LastKnownAccountStore(context: Context) {
    private val prefs = context.getSharedPreferences("last_known_account", Context.MODE_PRIVATE)

    fun save(profile: ProfileLoaded) {
        prefs.edit()
            .putString("uid", profile.uid)
            .putString("email", profile.email)
            .putString("displayName", profile.displayName)
            .putString("dateOfBirth", profile.dateOfBirth)
            .putString("phoneNumber", profile.phoneNumber)
            .putString("status", profile.status.value)
            .putString("role", profile.role)
            .apply()
    }

    fun load(): ProfileLoaded? {
        // With no saved uid, load returns null even if other keys are still stored.
        val uid = prefs.getString("uid", null) ?: return null
        return ProfileLoaded(
            uid = uid,
            email = prefs.getString("email", null),
            displayName = prefs.getString("displayName", null),
            dateOfBirth = prefs.getString("dateOfBirth", null),
            phoneNumber = prefs.getString("phoneNumber", null),
            status = UserStatus.fromValue(prefs.getString("status", null).orEmpty()),
            role = prefs.getString("role", null).orEmpty(),
        )
    }

    /**
     * Removes every key, uid included, so the next load returns null.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }
}
