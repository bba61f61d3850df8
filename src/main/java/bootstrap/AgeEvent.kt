package bootstrap

/** The age-ineligible screen's pending outcome; Done marks it handled. */
enum class AgeEvent { Ineligible, Done }
