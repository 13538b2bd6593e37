/**
 * The frames cut from one image, and the animations that play them.
 */
public class SpriteSheet {

    private final TransformSprite[] frames;

    /**
     * One row per animation: a loop flag (1 loops, 0 plays once), the ticks each frame shows,
     * then the frame indices in order.
     */
    byte[][] animations;

    public SpriteSheet(TransformSprite[] frames) {
        this.frames = frames;
    }

    public TransformSprite getFrame(int index) {
        return frames[index];
    }

    /**
     * The rows are kept by reference. Cursor reads the delay at setAnimation and the loop flag on
     * each advance.
     */
    public void setSheetData(byte[][] animations) {
        this.animations = animations;
    }
}
