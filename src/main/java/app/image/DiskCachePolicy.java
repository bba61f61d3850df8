/*
 * Gates disk caching. A request qualifies only when both sides exceed 100 pixels, and the cache
 * counts as available while its directory holds fewer than 800 entries, recounted only from time
 * to time.
 */
package app.image;

import android.os.SystemClock;

import androidx.room.p0_2;

import app.diskcache.DiskCacheSession;

import app.dimension.DimensionPx;
import app.dimension.Size;

public final class DiskCachePolicy implements CachePolicy {
   public static DiskCacheSession cacheDirectory;
   public static final DiskCachePolicy INSTANCE = new DiskCachePolicy();

   @Override
   public boolean allowsRequest(Size size) {
      p0_2 dimension = size.width;
      boolean allowed = true;
      // A dimension that is not a DimensionPx counts as Integer.MAX_VALUE and passes. For example,
      // 120 by 80 pixels fails on the height, and a side of exactly 100 fails too.
      int widthPx;
      if (dimension instanceof DimensionPx) {
         widthPx = ((DimensionPx)dimension).px;
      } else {
         widthPx = Integer.MAX_VALUE;
      }

      if (widthPx > 100) {
         dimension = size.height;
         int heightPx;
         if (dimension instanceof DimensionPx) {
            heightPx = ((DimensionPx)dimension).px;
         } else {
            heightPx = Integer.MAX_VALUE;
         }

         if (heightPx > 100) {
            return allowed;
         }
      }

      allowed = false;
      return allowed;
   }

   @Override
   public boolean isAvailable() {
      boolean available;
      synchronized (DiskCacheState.LOCK) {
         // Re-count the cache files every 30 calls or after 30 seconds
         if (DiskCacheState.checkCount++ >= 30 || SystemClock.uptimeMillis() > DiskCacheState.lastCheckTime + 30000L) {
            DiskCacheState.checkCount = 0;
            DiskCacheState.lastCheckTime = SystemClock.uptimeMillis();
            String[] files = DiskCacheState.directory.list();
            // A null listing counts as empty, which reports the cache as available.
            DiskCacheState.available = (files == null ? new String[0] : files).length < 800;
         }

         // Between recounts the last stored result is returned, read under the lock so the
         // counter, time and result stay consistent.
         available = DiskCacheState.available;
      }

      return available;
   }
}
