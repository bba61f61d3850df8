package app.profile2

/** Injector of the profile set-up screens; [app.di.ServiceComponent] serves it. */
interface ProfileFragmentInjector
