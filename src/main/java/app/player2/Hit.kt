package app.player2

/**
 * A probe hit.
 *
 * @param qualityCapToApply Optional quality cap to apply, or null for none.
 */
data class Hit(val qualityCapToApply: Int?)
