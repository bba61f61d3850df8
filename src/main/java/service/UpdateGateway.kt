package service

/**
 * Self-update of the app. The tree holds the update screens' layouts but no update source, so
 * updates are not offered and the settings screen hides their rows.
 */
class UpdateGateway {
    val isEnabled: Boolean = false
}
