/*
 * Lookup table from ProfileError ordinal to switch case number. Ordinals 0 through 4 map to cases
 * 1 through 5, and any later constant keeps slot 0 and so reaches a default branch.
 */
package app.account;

public abstract class CountryErrorMappings {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ProfileError.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[4] = 5;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
