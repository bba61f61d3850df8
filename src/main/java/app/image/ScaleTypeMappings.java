/*
 * Publishes a lookup from ImageView.ScaleType ordinal to switch case. FIT_START, FIT_CENTER,
 * FIT_END and CENTER_INSIDE map to 1 through 4, and every other scale type stays 0 and takes the
 * default branch.
 */
package app.image;

import android.widget.ImageView;

import app.dimension.ScaleMode;

import q3.LoadSource;

public abstract class ScaleTypeMappings {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] sourceMapping = new int[LoadSource.values().length];
      try {
         sourceMapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         sourceMapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         sourceMapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         sourceMapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      // Sized and indexed by the platform's own ScaleType ordinals rather than fixed numbers, so
      // the table follows the runtime enum order. A constant missing at run time raises
      // NoSuchFieldError, which is caught, leaving its slot at 0.
      int[] scaleTypeMapping = new int[ImageView.ScaleType.values().length];
      try {
         scaleTypeMapping[ImageView.ScaleType.FIT_START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         scaleTypeMapping[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         scaleTypeMapping[ImageView.ScaleType.FIT_END.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         scaleTypeMapping[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = scaleTypeMapping;
      int[] scaleModeMapping = new int[ScaleMode.values().length];
      try {
         scaleModeMapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         scaleModeMapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
