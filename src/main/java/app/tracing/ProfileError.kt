package app.tracing

/** Why saving the profile form failed (app.profile: ProfileErrors, RateLimited, Validation). */
abstract class ProfileError
