/*
 * A StreamSource holding one URL; instances with equal URLs compare equal.
 */
package app.download.impl

data class Progressive(val url: String) : StreamSource()
