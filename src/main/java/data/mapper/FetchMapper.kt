/*
 * Converts an image request's input into another form, with kind choosing the conversion. Byte
 * arrays are wrapped in a ByteBuffer. File URIs become Files, and HttpUrls become strings.
 * Resource ids and named android.resource URIs become numeric android.resource URIs, and any other
 * kind parses a string as a Uri. A null result means the conversion does not apply to that input.
 * An input of the wrong type for its kind fails the cast.
 */
package data.mapper

import android.content.res.Resources
import android.net.Uri
import app.image.UriUtils
import okhttp3.HttpUrl
import request.RequestOptions
import java.io.File
import java.nio.ByteBuffer

class FetchMapper(val kind: Int) {
  fun map(input: Any, options: RequestOptions): Any? {
    return when (kind) {
      0 -> ByteBuffer.wrap(input as ByteArray)
      1 -> {
        val uri = input as Uri
        // Only plain file URIs with an absolute, non-empty path map to a File.
        if (!UriUtils.isAssetUri(uri)) {
          val scheme = uri.scheme
          if (scheme == null || scheme == "file") {
            val path = uri.path
            if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
              // An absolute path with no scheme, such as /sdcard/a.jpg, is kept whole through
              // toString. A file URI uses its path.
              if (uri.scheme != "file") {
                return File(uri.toString())
              }
              val filePath = uri.path
              if (filePath != null) {
                return File(filePath)
              }
            }
          }
        }
        null
      }
      2 -> (input as HttpUrl).toString()
      3 -> {
        val resId = input as Int
        val context = options.context
        try {
          // An unknown id throws NotFoundException and yields null, so no URI is built for it.
          if (context.resources.getResourceEntryName(resId) == null) {
            return null
          }
        } catch (e: Resources.NotFoundException) {
          return null
        }
        Uri.parse("android.resource://" + context.packageName + "/" + resId)
      }
      4 -> {
        val uri = input as Uri
        // Resolves "android.resource://package/type/name" to its numeric resource id form.
        if (uri.scheme == "android.resource") {
          val authority = uri.authority
          if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
            val packageName = uri.authority ?: ""
            val resources = options.context.packageManager.getResourcesForApplication(packageName)
            val pathSegments = uri.pathSegments
            val type = pathSegments[0]
            val id = resources.getIdentifier(pathSegments[1], type, packageName)
            // getIdentifier returns 0 for an unknown name, which check turns into an
            // IllegalStateException.
            check(id != 0) { "Invalid android.resource URI: $uri" }
            return Uri.parse("android.resource://" + packageName + "/" + id)
          }
        }
        null
      }
      else -> Uri.parse(input as String)
    }
  }
}
