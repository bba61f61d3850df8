/*
 * Forwards the full text of an edited field to a callback after each change. Every kind takes the
 * same path: the Editable becomes a String, a null Editable or null string becomes an empty
 * string, and the callback runs with it, so the callback never sees null. The before-change and
 * on-change hooks read kind and do nothing else.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * The callback receives the whole current text, not the changed range. It also fires for
 * programmatic setText calls, so a callback that sets the same field's text will re-enter this
 * watcher.
 */
public final class TextChangeWatcher implements TextWatcher {
   public final int kind;
   public final Function1<String, ?> callback;

   public TextChangeWatcher(int kind, Function1<String, ?> callback) {
      this.kind = kind;
      this.callback = callback;
   }

   private final void beforeTextChangedFirst(int start, int count, int after, CharSequence text) {
   }

   private final void onTextChangedFirst(int start, int count, int after, CharSequence text) {
   }

   private final void beforeTextChangedSecond(int start, int count, int after, CharSequence text) {
   }

   private final void onTextChangedSecond(int start, int count, int after, CharSequence text) {
   }

   private final void beforeTextChangedThird(int start, int count, int after, CharSequence text) {
   }

   private final void onTextChangedThird(int start, int count, int after, CharSequence text) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.kind) {
      case 0:
         String first;
         if (editable != null) {
            first = editable.toString();
         } else {
            first = null;
         }

         if (first == null) {
            first = "";
         }

         // For example, clearing the field passes an empty string rather than null.
         this.callback.invoke(first);
         break;
      case 1:
         String second;
         if (editable != null) {
            second = editable.toString();
         } else {
            second = null;
         }

         if (second == null) {
            second = "";
         }

         this.callback.invoke(second);
         break;
      default:
         String other;
         if (editable != null) {
            other = editable.toString();
         } else {
            other = null;
         }

         if (other == null) {
            other = "";
         }

         this.callback.invoke(other);
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      int currentKind = this.kind;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      int currentKind = this.kind;
   }
}
