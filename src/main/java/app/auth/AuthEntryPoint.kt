package app.auth

/** Entry point of the sign-in screens; [app.di.ServiceComponent] serves it. */
interface AuthEntryPoint
