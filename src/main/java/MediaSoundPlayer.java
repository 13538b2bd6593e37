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

    public void setSoundEnabled(boolean b) {
        enabled = b;
        if (!b) {
            selectTrack(-1);
        }
    }

    /**
     * Plays sound som on track w at volume val; with hi 0 a sound still playing there is not
     * cut off.
     */
    public void playSound(int som, int w, int hi, int val) {
        if (!enabled || (hi == 0 && tracks[w] != null && tracks[w].getState() == Player.STARTED)) {
            return;
        }
        selectTrack(w);
        startChannel(w, som);
        setChannelVolume(w, val);
    }

    public void startChannel(int trackIdx, int soundId) {
        try {
            if (tracks[trackIdx] != null) {
                tracks[trackIdx].close();
            }
            tracks[trackIdx] = Manager.createPlayer(
                    new ByteArrayInputStream(ResourceLoader.loadBytes(firstSound + soundId)), "audio/x-wav");
            tracks[trackIdx].start();
        } catch (Exception e) {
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

    public void setChannelVolume(int trackIdx, int vr) {
        if (tracks[trackIdx] != null) {
            VolumeControl volume = (VolumeControl) tracks[trackIdx].getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(vr);
            }
        }
    }
}
