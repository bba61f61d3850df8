package app.profile2

/** Entry point of the profile set-up screens; [app.di.ServiceComponent] serves it. */
interface ProfileEntry
