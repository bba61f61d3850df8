/*
 * Value object carrying one audio-only flag. Equality, hash and text form all depend on that flag
 * alone, so two toggles with the same setting are interchangeable as map keys or in comparisons.
 */
package app.player2;

import app.events.FragmentHelper;

public final class AudioOnlyToggled extends FragmentHelper {
    public final boolean enabled;

    public AudioOnlyToggled(boolean audioOnly) {
        this.enabled = audioOnly;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AudioOnlyToggled)) return false;

        AudioOnlyToggled audioOnlyToggled = (AudioOnlyToggled) o;
        return this.enabled == audioOnlyToggled.enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AudioOnlyToggled(enabled=");
        sb.append(this.enabled);
        sb.append(')');
        return sb.toString();
    }
}
