import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the game's WAV sounds through javax.microedition.media, one Player a track. A phone whose
 * audio fails stays silent.
 */
public class MediaSoundPlayer implements SoundPlayer {

    // resource handle of sound 0
    private final int firstSound;
    private final Player[] tracks = new Player[2];
    private boolean enabled = true;

    public MediaSoundPlayer(int firstSound) {
        this.firstSound = firstSound;
    }

    public void setSoundEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // -1 matches no track, so every Player is closed.
            selectTrack(-1);
        }
    }

    /**
     * Plays the sound on the track at the volume; with priority 0 a sound still playing there is
     * not cut off.
     */
    public void playSound(int soundId, int trackIdx, int priority, int volume) {
        if (!enabled
                || (priority == 0 && tracks[trackIdx] != null && tracks[trackIdx].getState() == Player.STARTED)) {
            return;
        }
        // Other tracks close before the new Player is created, so only this track sounds.
        selectTrack(trackIdx);
        startChannel(trackIdx, soundId);
        setChannelVolume(trackIdx, volume);
    }

    public void startChannel(int trackIdx, int soundId) {
        try {
            if (tracks[trackIdx] != null) {
                // The old Player is closed before the slot takes a new one.
                tracks[trackIdx].close();
            }
            tracks[trackIdx] = Manager.createPlayer(
                    new ByteArrayInputStream(ResourceLoader.loadBytes(firstSound + soundId)), "audio/x-wav");
            tracks[trackIdx].start();
        } catch (Exception e) {
            // Any failure, in loading or in the media system, leaves the track empty and silent.
            tracks[trackIdx] = null;
        }
    }

    /**
     * Stops every other track, since most phones play one sound at a time.
     */
    public void selectTrack(int trackIdx) {
        for (int i = 0; i < tracks.length; i++) {
            if (i != trackIdx && tracks[i] != null) {
                tracks[i].close();
                tracks[i] = null;
            }
        }
    }

    public void setChannelVolume(int trackIdx, int volume) {
        // A track whose start failed is null and gets no volume.
        if (tracks[trackIdx] != null) {
            VolumeControl control = (VolumeControl) tracks[trackIdx].getControl("VolumeControl");
            if (control != null) {
                // VolumeControl levels run from 0 to 100, and values outside that range are
                // clamped.
                control.setLevel(volume);
            }
        }
    }
}
