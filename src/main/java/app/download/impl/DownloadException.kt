/*
 * An IOException carrying only a message, with no underlying cause.
 */
package app.download.impl

import java.io.IOException

class DownloadException(message: String) : IOException(message, null)
