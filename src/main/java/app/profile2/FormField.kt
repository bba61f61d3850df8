package app.profile2

/** Fields of the profile set-up form that are checked one at a time. */
enum class FormField { NAME, DOB, PASSWORD, CONFIRM, PHONE }
