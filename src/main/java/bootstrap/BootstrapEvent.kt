package bootstrap

/** Where the profile set-up form leads; Done marks the event handled. */
enum class BootstrapEvent { Main, AgeIneligible, Done }
