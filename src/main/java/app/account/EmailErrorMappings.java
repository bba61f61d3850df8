/*
 * Maps EmailError ordinal 0 to case 1 and ordinal 2 to case 2. Ordinal 1 and any others stay 0,
 * which is the default branch.
 */
package app.account;

public abstract class EmailErrorMappings {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[EmailError.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
