import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's resources by handle, all through one PagedResources.
 */
public class ResourceLoader {

    private static final PagedResources pages = new PagedResources();

    public static byte[] loadBytes(int id) {
        return pages.getBytes(id);
    }

    /**
     * A sprite sheet entry: the frame count (2 bytes), ten shorts a frame in the order
     * TransformSprite.setFromArray reads them, then the image length (4 bytes) and the PNG image.
     */
    public static SpriteSheet loadSpriteSheet(int id) {
        DataInputStream in = pages.getStream(id);
        try {
            // The count is a big-endian short, and a value above 32767 reads as negative.
            TransformSprite[] frames = new TransformSprite[in.readShort()];
            // One buffer serves every frame, so setFromArray must take the values out before the
            // next frame overwrites them.
            short[] values = new short[10];
            for (int i = 0; i < frames.length; i++) {
                for (int k = 0; k < values.length; k++) {
                    values[k] = in.readShort();
                }
                frames[i] = new TransformSprite();
                frames[i].setFromArray(values);
            }
            byte[] image = new byte[in.readInt()];
            in.readFully(image);
            TransformSprite.assignImage(frames, image.length, image, in);
            return new SpriteSheet(frames);
        } catch (IOException e) {
            // A short or malformed entry surfaces as an unchecked exception that keeps only the
            // message.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * A sheet data entry: the animation count (2 bytes), then for each animation its length
     * (1 byte) and its row as SpriteSheet.animations holds it.
     */
    public static byte[][] loadSheetData(int id) {
        DataInputStream in = pages.getStream(id);
        try {
            byte[][] animations = new byte[in.readShort()][];
            for (int i = 0; i < animations.length; i++) {
                // The length is unsigned, so a row holds at most 255 bytes: the flag, the delay
                // and up to 253 frames.
                animations[i] = new byte[in.readUnsignedByte()];
                in.readFully(animations[i]);
            }
            return animations;
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static void collectGarbage() {
        System.gc();
    }

    public static Image createImage(byte[] data, int offset, int length) {
        return Image.createImage(data, offset, length);
    }

    public static DataInputStream openStream(byte[] data, int offset, int length) {
        return new DataInputStream(new ByteArrayInputStream(data, offset, length));
    }

    /**
     * The shipped resources are not masked, so the bytes are left as they are.
     */
    public static void maskData(byte[] data, int offset, byte[] key) {
    }
}
