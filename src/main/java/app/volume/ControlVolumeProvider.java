/*
 * Volume provider with a control id that turns system volume requests into VolumeTask posts on the
 * playback handler reached through its owner, so each change runs on that handler's thread rather
 * than the caller's.
 */
package app.volume;

import android.media.VolumeProvider;
import android.support.v4.media.session.z_2;

import app.palette.PaletteBuilder;

import playback.PlaybackHandler;
import playback.VolumeTask;

public final class ControlVolumeProvider extends VolumeProvider {
    public final PaletteBuilder owner;

    public ControlVolumeProvider(PaletteBuilder paletteBuilder, int volumeControl, int maxVolume, int currentVolume, String controlId) {
        super(volumeControl, maxVolume, currentVolume, controlId);
        this.owner = paletteBuilder;
    }

    @Override // android.media.VolumeProvider
    public final void onAdjustVolume(int direction) {
        // Adjust requests post the direction with 1, and set requests post the absolute volume
        // with 0.
        PaletteBuilder paletteBuilder = this.owner;
        ((PlaybackHandler) ((z_2) paletteBuilder.swatches).d).handler.post(new VolumeTask(paletteBuilder, direction, 1));
    }

    @Override // android.media.VolumeProvider
    public final void onSetVolumeTo(int volume) {
        PaletteBuilder paletteBuilder = this.owner;
        ((PlaybackHandler) ((z_2) paletteBuilder.swatches).d).handler.post(new VolumeTask(paletteBuilder, volume, 0));
    }
}
