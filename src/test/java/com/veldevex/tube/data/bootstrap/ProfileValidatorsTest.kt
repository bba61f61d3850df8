/*
 * Pins the boundaries of ProfileValidators, whose checks return null for valid input or a
 * ProfileFieldError. Names must be non-blank letters, with spaces, apostrophes, hyphens and
 * accents allowed. Birth dates are checked against a fixed today. Passwords need at least six
 * characters and a confirmation that matches.
 */
package com.veldevex.tube.data.bootstrap

import bootstrap.ProfileFieldError
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProfileValidatorsTest {
    /**
     * A fixed today makes the boundaries exact: 2013-03-10 is exactly 13 years before it and
     * 1906-03-10 exactly 120.
     */
    private val today = LocalDate.of(2026, 3, 10)

    @Test
    fun nameMustBeGivenInLetters() {
        assertEquals(ProfileFieldError.InvalidName, ProfileValidators.validateName("  "))
        assertEquals(ProfileFieldError.InvalidNameCharacters, ProfileValidators.validateName("R2D2"))
        assertNull(ProfileValidators.validateName("Zoë O'Neil-Smith"))
    }

    @Test
    fun dateOfBirthIsBoundedByTheMinimumAgeAndTheOldestReference() {
        // Turning 13 on the day itself passes; one day younger is UnderAge.
        assertNull(ProfileValidators.validateDob(LocalDate.of(2013, 3, 10), today))
        assertEquals(ProfileFieldError.UnderAge, ProfileValidators.validateDob(LocalDate.of(2013, 3, 11), today))
        // Exactly 120 years passes; one day older is InvalidDob, as is no date at all.
        assertNull(ProfileValidators.validateDob(LocalDate.of(1906, 3, 10), today))
        assertEquals(ProfileFieldError.InvalidDob, ProfileValidators.validateDob(LocalDate.of(1906, 3, 9), today))
        assertEquals(ProfileFieldError.InvalidDob, ProfileValidators.validateDob(null, today))
    }

    @Test
    fun passwordNeedsSixCharactersAndAMatchingConfirmation() {
        // Five characters fail and six pass, so six is the minimum.
        assertEquals(ProfileFieldError.InvalidPassword, ProfileValidators.validatePassword("abcde"))
        assertNull(ProfileValidators.validatePassword("abcdef"))
        // An empty confirmation is its own error, separate from a mismatch.
        assertEquals(ProfileFieldError.ConfirmPassword, ProfileValidators.validateConfirm("abcdef", ""))
        assertEquals(ProfileFieldError.PasswordMismatch, ProfileValidators.validateConfirm("abcdef", "abcdeg"))
        assertNull(ProfileValidators.validateConfirm("abcdef", "abcdef"))
    }
}
