/*
 * Ties an ImageLoader, held only weakly, to system memory callbacks and network state.
 * setupNetworkObserver creates the network observer once, and the memory callbacks trim the
 * loader's memory and disk caches. Any callback that finds the loader collected calls shutdown,
 * which releases the context registration, the observer and the reference. Every method apart from
 * the constructor is synchronized on this instance, so setup, trimming and shutdown never
 * interleave.
 */
package app.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import app.tracing.FavoritesSection;

import app.util.MiscHelper;

import app.cache.CacheHolder;
import app.cache.CacheHolderImpl;

import p3.ImageLoader;

import y3.ConnectivityNetworkObserver;
import y3.NetworkObserver;

import java.lang.ref.WeakReference;

public final class MemoryPressureListener implements ComponentCallbacks2 {
   public Context context;
   public NetworkObserver networkObserver;
   public boolean isShutdown;
   public final WeakReference loaderRef;
   public boolean isNetworkOnline;

   public MemoryPressureListener(ImageLoader loader) {
      this.loaderRef = new WeakReference<>(loader);
      // Assumed online until setupNetworkObserver asks the real observer.
      this.isNetworkOnline = true;
   }

   public final synchronized void setupNetworkObserver() {
      ImageLoader loader = (ImageLoader)this.loaderRef.get();
      NetworkObserver observer;
      if (loader != null) {
         // Only the first call builds an observer; later calls keep the existing one and its
         // stored online state.
         if (this.networkObserver == null) {
            create: {
               if (loader.config.networkObserverEnabled) {
                  Context loaderContext = loader.context;
                  ConnectivityManager connectivityManager = loaderContext.getSystemService(ConnectivityManager.class);
                  // The connectivity observer needs the loader config flag, a ConnectivityManager,
                  // and checkPermission returning 0 for ACCESS_NETWORK_STATE. If any of these is
                  // missing, or the constructor throws, the MiscHelper fallback is used instead.
                  if (connectivityManager != null && FavoritesSection.checkPermission(loaderContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                     try {
                        observer = new ConnectivityNetworkObserver(connectivityManager, this);
                        break create;
                     } catch (Exception e) {
                     }
                  }
               }

               observer = new MiscHelper(23);
            }

            this.networkObserver = observer;
            this.isNetworkOnline = observer.isOnline();
         }
      } else {
         this.shutdown();
      }

   }

   public final synchronized void shutdown() {
      // The flag makes shutdown idempotent, so repeated calls from several callbacks do nothing
      // after the first.
      if (!this.isShutdown) {
         this.isShutdown = true;
         Context currentContext = this.context;
         // Only unregisters when a context has been assigned; nothing in this class assigns the
         // field.
         if (currentContext != null) {
            currentContext.unregisterComponentCallbacks(this);
         }

         NetworkObserver observer = this.networkObserver;
         if (observer != null) {
            observer.shutdown();
         }

         this.loaderRef.clear();
      }

   }

   @Override
   public final synchronized void onConfigurationChanged(Configuration configuration) {
      if ((ImageLoader)this.loaderRef.get() == null) {
         this.shutdown();
      }

   }

   @Override
   public final synchronized void onLowMemory() {
      // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so low memory triggers the strongest trim.
      this.onTrimMemory(80);
   }

   @Override
   public final synchronized void onTrimMemory(int level) {
      ImageLoader loader = (ImageLoader)this.loaderRef.get();
      if (loader != null) {
         CacheHolder holder = (CacheHolder)loader.memoryCache.getValue();
         if (holder != null) {
            CacheHolderImpl holderImpl = (CacheHolderImpl)holder;
            holderImpl.memory.trimMemory(level);
            holderImpl.disk.trimMemory(level);
         }
      } else {
         this.shutdown();
      }

   }
}
