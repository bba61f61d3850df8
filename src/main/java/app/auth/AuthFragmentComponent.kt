package app.auth

/** Component of the sign-in screens; [app.di.ServiceComponent] serves it. */
interface AuthFragmentComponent
