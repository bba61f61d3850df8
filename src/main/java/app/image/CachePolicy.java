/*
 * Contract for gating a cache by request size and by current availability.
 */
package app.image;

import app.dimension.Size;

public interface CachePolicy {
   boolean allowsRequest(Size size);

   boolean isAvailable();
}
