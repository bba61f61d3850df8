/*
 * Exposes the shared UiState.INSTANCE singleton as a reusable default constant.
 */
package app.image;

public abstract class DefaultsHolder {
   public static final UiState DEFAULT = UiState.INSTANCE;
}
