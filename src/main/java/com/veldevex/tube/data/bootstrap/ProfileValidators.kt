/*
 * Checks for the profile form. Each returns the ProfileFieldError to show, or null when the value
 * passes. The date check takes today as an argument instead of reading the clock.
 */
package com.veldevex.tube.data.bootstrap

import bootstrap.ProfileFieldError
import java.time.LocalDate

/** Checks of the profile set up after the first sign-in. */
object ProfileValidators {
    /** Youngest age allowed. */
    const val MIN_AGE_YEARS = 13L

    /** Oldest birth date accepted, in years before today. */
    const val MAX_AGE_REFERENCE_YEARS = 120L

    const val MIN_PASSWORD_LENGTH = 6

    /**
     * Letters, combining marks, spaces, dots, apostrophes and hyphens; a digit or any other symbol
     * fails the whole name.
     */
    private val nameCharacters = Regex("[\\p{L}\\p{M} .'-]+")

    fun validateName(name: String): ProfileFieldError? = when {
        name.isBlank() -> ProfileFieldError.InvalidName
        !nameCharacters.matches(name.trim()) -> ProfileFieldError.InvalidNameCharacters
        else -> null
    }

    fun validateDob(dob: LocalDate?, today: LocalDate): ProfileFieldError? = when {
        // Null dates and dates more than 120 years back share one error; this is checked first, so
        // a null never reaches the age check.
        dob == null || dob.isBefore(today.minusYears(MAX_AGE_REFERENCE_YEARS)) -> ProfileFieldError.InvalidDob
        // A birth exactly 13 years before today passes; one day later is UnderAge, because only
        // dates after the cutoff fail.
        dob.isAfter(today.minusYears(MIN_AGE_YEARS)) -> ProfileFieldError.UnderAge
        else -> null
    }

    fun validatePassword(password: String): ProfileFieldError? =
        if (password.length < MIN_PASSWORD_LENGTH) ProfileFieldError.InvalidPassword else null

    fun validateConfirm(password: String, confirm: String): ProfileFieldError? = when {
        // An empty confirmation gets its own error before the mismatch check runs.
        confirm.isEmpty() -> ProfileFieldError.ConfirmPassword
        confirm != password -> ProfileFieldError.PasswordMismatch
        else -> null
    }
}
