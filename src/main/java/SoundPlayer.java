// Sound playback abstraction for the game engine.
//
// Defines the interface the game engine uses to trigger sound effects
// and manage audio playback.
// -------------------------------------------------------------------------

public interface SoundPlayer {

	/**
	 * Turns sound effect playback on or off.
	 */
	public void setSoundEnabled(boolean enabled);

	/**
	 * Plays one sound, using the ids and values the caller passes.
	 */
	public void playSound(int soundId, int trackIdx, int priority, int volume);

	/**
	 * Starts the sound on the given track.
	 */
	public void startChannel(int trackIdx, int soundId);

	public void selectTrack(int trackIdx);

	/**
	 * Sets the volume of one track.
	 */
	public void setChannelVolume(int trackIdx, int volume);
        
}
