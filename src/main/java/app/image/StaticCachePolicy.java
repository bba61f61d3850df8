/*
 * A cache policy fixed at construction. When enabled it allows every size and is always available;
 * when disabled it allows nothing and is never available.
 */
package app.image;

import app.dimension.Size;

public final class StaticCachePolicy implements CachePolicy {
   public final boolean enabled;

   public StaticCachePolicy(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean allowsRequest(Size size) {
      return this.enabled;
   }

   @Override
   public final boolean isAvailable() {
      return this.enabled;
   }
}
