package app.account

/**
 * Injected into the search screen (binding 106). No caller reads anything from it yet, so it holds
 * nothing.
 */
class AccountPrefs
