package app.auth2

/** Whether the sign-in screen signs in to an account or creates one. */
enum class AuthMode { SIGN_IN, SIGN_UP }
