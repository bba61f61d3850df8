package bootstrap

/** Errors shown under the fields of the profile set-up form. */
enum class ProfileFieldError {
    InvalidName,
    InvalidNameCharacters,
    InvalidDob,
    UnderAge,
    InvalidPhoneCountry,
    InvalidPhone,
    InvalidPassword,
    ConfirmPassword,
    PasswordMismatch,
    PasswordSetFailed,
    SaveFailed,
}
