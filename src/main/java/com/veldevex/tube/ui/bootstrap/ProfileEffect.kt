package com.veldevex.tube.ui.bootstrap

/** One-off effects of the profile set-up form. */
sealed interface ProfileEffect {
    data class ShowToast(val code: ToastCode) : ProfileEffect

    data object OpenPhoneVerify : ProfileEffect

    data object SubmitSuccess : ProfileEffect
}

enum class ToastCode {
    InvalidPhone,
    GenericSubmitFailure,
    PhoneVerificationRequired,
    ConfirmPasswordMismatch,
    TooManyAttempts,
}
