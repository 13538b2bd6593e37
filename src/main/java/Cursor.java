import javax.microedition.lcdui.Graphics;

/**
 * Plays one animation of a SpriteSheet at a time. Time is counted in game ticks.
 */
public class Cursor {

    private final SpriteSheet sheet;
    private int animation;
    private int frame;
    private int time;
    private int elapsed;
    private int frameDelay = 1;
    private int x;
    private int y;

    public Cursor(SpriteSheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Starts the animation from its first frame, at the delay the sheet gives it.
     */
    public void setAnimation(int index) {
        animation = index;
        frame = 0;
        time = 0;
        elapsed = 0;
        frameDelay = sheet.animations[index][1];
    }

    public int getAnimation() {
        return animation;
    }

    /**
     * Moves on by dt ticks, as the animation's loop flag says; false once a one-shot animation has
     * ended, which leaves it on its last frame.
     */
    public boolean advance(int dt) {
        return step(dt, sheet.animations[animation][0] != 0);
    }

    /**
     * Moves on by dt ticks, always looping.
     */
    public void update(int dt) {
        step(dt, true);
    }

    private boolean step(int dt, boolean loop) {
        // The first two bytes of a row are the loop flag and the delay, so a 5-byte row has 3
        // frames.
        int count = sheet.animations[animation].length - 2;
        time += dt;
        elapsed += dt;
        // A dt covering several delays steps several frames in one call. frameDelay must be at
        // least 1, or a looping animation never leaves this loop.
        while (elapsed >= frameDelay) {
            elapsed -= frameDelay;
            if (frame + 1 < count) {
                frame++;
            } else if (loop) {
                frame = 0;
            } else {
                // Nothing carries past the end of a one-shot animation, and frame stays on its
                // last index.
                elapsed = 0;
                return false;
            }
        }
        return true;
    }

    public int getTime() {
        return time;
    }

    // index within the animation
    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        // Drops time left from the previous frame, so the new frame shows for its full delay.
        elapsed = 0;
    }

    // index in the sheet
    public int getFrameIndex() {
        // The offset 2 skips the loop flag and delay bytes.
        return sheet.animations[animation][2 + frame];
    }

    public void setFrameDelay(int ticks) {
        frameDelay = ticks;
    }

    public int getTransformedWidth(int transform) {
        return sheet.getFrame(getFrameIndex()).getTransformedWidth(transform);
    }

    public int getTransformedHeight(int transform) {
        return sheet.getFrame(getFrameIndex()).getTransformedHeight(transform);
    }

    public void draw(Graphics g, int x, int y, int transform) {
        sheet.getFrame(getFrameIndex()).drawTransformed(g, x, y, transform);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void paint(Graphics g) {
        draw(g, x, y, 0);
    }
}
