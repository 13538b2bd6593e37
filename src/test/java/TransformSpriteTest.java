/*
 * Pins TransformSprite's offsets, transformed sizes, bounds and pixel helpers to hand-worked
 * numbers; the expected values treat transforms as bit flags, with 2 mirroring X, 1 mirroring Y
 * and 4 swapping the axes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TransformSpriteTest {

    // base 3,4; span 10,20; box at +1,+2 of 6 by 8
    private static TransformSprite frame() {
        TransformSprite frame = new TransformSprite();
        frame.setFromArray(new short[] {3, 4, 0, 0, 10, 20, 1, 2, 6, 8});
        return frame;
    }

    @Test
    public void offsetsFollowTheFlipsAndTheAxisSwap() {
        TransformSprite frame = frame();
        assertEquals(3, frame.getOffsetX(0));
        assertEquals(4, frame.getOffsetY(0));
        // -13 is -(3 + 10), measured from the far edge of the X span; likewise -24 is -(4 + 20).
        assertEquals(-13, frame.getOffsetX(2));
        assertEquals(-24, frame.getOffsetY(1));
        assertEquals(4, frame.getOffsetX(4));
        assertEquals(-13, frame.getOffsetY(6));
        assertEquals(20, frame.getTransformedWidth(4));
        assertEquals(10, frame.getTransformedHeight(4));
    }

    @Test
    public void boundsFollowTheFlipsAndTheAxisSwap() {
        TransformSprite frame = frame();
        Bounds b = new Bounds();
        // Both flips at 100,50: x = 100 - (3 + 1 + 6) = 90 and y = 50 - (4 + 2 + 8) = 36.
        frame.computeBounds(b, 100, 50, 3);
        assertArrayEquals(new int[] {90, 36, 6, 8, 3}, new int[] {b.x, b.y, b.width, b.height, b.type});
        // Swapped and mirrored: x = -(4 + 2 + 8) = -14, y = 3 + 1 = 4, and the size becomes 8 by
        // 6.
        frame.computeBounds(b, 0, 0, 5);
        assertArrayEquals(new int[] {-14, 4, 8, 6}, new int[] {b.x, b.y, b.width, b.height});
        frame.setFromArray(new short[] {3, 4, 0, 0, 10, 20, 1, 2, (short) 0x8000, 8});
        assertFalse(frame.computeBounds(b, 0, 0, 0));
        assertEquals(4, b.type);
    }

    @Test
    public void pixelMirrorsAndQuarterTurn() {
        int[] pixels = {1, 2, 3, 4, 5, 6};
        // The calls chain on one array: mode 2 reverses each row, 1 reverses the row order and 3
        // does both, which restores the start.
        TransformSprite.rotateInts(pixels, 3, 2, 2);
        assertArrayEquals(new int[] {3, 2, 1, 6, 5, 4}, pixels);
        TransformSprite.rotateInts(pixels, 3, 2, 1);
        assertArrayEquals(new int[] {6, 5, 4, 3, 2, 1}, pixels);
        TransformSprite.rotateInts(pixels, 3, 2, 3);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6}, pixels);
        byte[] bytes = {1, 2, 3, 4, 5, 6};
        TransformSprite.rotateBytes(bytes, 2, 3, 1);
        assertArrayEquals(new byte[] {5, 6, 3, 4, 1, 2}, bytes);
        assertArrayEquals(new int[] {4, 1, 5, 2, 6, 3}, TransformSprite.rotatedCopy(new int[] {1, 2, 3, 4, 5, 6}, 3, 2));
    }
}
