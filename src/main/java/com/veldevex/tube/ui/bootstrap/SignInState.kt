package com.veldevex.tube.ui.bootstrap

/** Session state seen by the age-ineligible screen: Active while signed in, Idle once signed out. */
sealed interface SignInState {
    data object Active : SignInState

    data object Idle : SignInState
}
