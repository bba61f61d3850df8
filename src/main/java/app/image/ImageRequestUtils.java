/*
 * Holds shared image-request defaults and two helpers that read an ImageRequest. One decides from
 * the request's precision, target and size resolver whether an inexact size may be used; the other
 * resolves an optional drawable resource id against the request's context.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.j0_2;

import app.dimension.ContextSizeResolver;
import app.dimension.Precision;
import app.dimension.Resolver;
import app.dimension.ViewSizeResolver;

import app.ui.animation.AnimatableDrawableObserver;

import cc.DefaultDispatchers;

import cd.CoroutineUtils;

import com.google.android.gms.internal.cast.b8_2;

import d4.CacheStrategies;

import dc.Scheduler;

import hc.Schedulers;

import jc.DefaultDispatcher;
import jc.DispatcherSet;

import z3.FieldMerger;
import z3.ImageRequest;
import z3.Toggle;

public abstract class ImageRequestUtils {
   public static final FieldMerger DEFAULTS;

   static {
      DispatcherSet dispatchers = DefaultDispatchers.INSTANCE;
      Scheduler scheduler = Schedulers.INSTANCE.defaultScheduler;
      DefaultDispatcher dispatcher = DefaultDispatcher.DEFAULT;
      Precision precision = Precision.AUTOMATIC;
      Bitmap.Config config = UriUtils.DEFAULT_CONFIG;
      Toggle toggle = Toggle.ENABLED;
      // The same DefaultDispatcher fills all three dispatcher slots, and all three Toggle slots
      // are ENABLED.
      DEFAULTS = new FieldMerger(scheduler, dispatcher, dispatcher, dispatcher, CacheStrategies.DEFAULT, precision, config, true, toggle, toggle, toggle);
   }

   public static final boolean isInexactAllowed(ImageRequest request) {
      Precision precision = request.precision;
      AnimatableDrawableObserver target = request.target;
      Resolver resolver = request.resolver;
      int ordinal = precision.ordinal();
      boolean allowed = false;
      // Ordinal 0 always returns false and ordinal 1 always returns true. Only ordinal 2 inspects
      // the request, and any other ordinal throws.
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               throw new j0_2();
            }

            // Allowed outright when no placeholder is set and the resolver is a
            // ContextSizeResolver; otherwise the result hinges on the view check below.
            if (request.parameters.placeholder == null && resolver instanceof ContextSizeResolver) {
               allowed = true;
            } else {
               // target is already typed as AnimatableDrawableObserver, so this test only rules
               // out null. allowed becomes true only when the resolver measures the very ImageView
               // the target draws into.
               if (target instanceof AnimatableDrawableObserver) {
                  if (resolver instanceof ViewSizeResolver) {
                     if (target.imageView != null) {
                        allowed = target.imageView == ((ViewSizeResolver)resolver).view;
                     }
                  }
               }
            }
         } else {
            allowed = true;
         }
      }

      return allowed;
   }

   public static final Drawable resolveDrawable(ImageRequest request, Integer resId) {
      if (resId != null) {
         int id = resId;
         // An id of 0 is treated as no resource and returns null. Any other id that fails to load
         // throws IllegalStateException.
         if (id == 0) {
            return null;
         }

         Context context = request.context;
         Drawable drawable = CoroutineUtils.getDrawable(context, id);
         if (drawable == null) {
            throw new IllegalStateException(b8_2.n(id, "Invalid resource ID: ").toString());
         }

         return drawable;
      }

      return null;
   }
}
