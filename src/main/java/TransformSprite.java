/*
 * Describes one rectangular frame cut from a shared image: a drawn rectangle (base, span), a
 * collision box (offset, width, height) and a pivot giving the frame's place in the image. A 3-bit
 * transform code drives every geometric method: bit 2 mirrors horizontally, bit 1 mirrors
 * vertically and bit 4 swaps the axes. The offset, size, bounds and drawing methods all read these
 * bits the same way. setFromArray loads the fields from ten shorts and assignImage attaches one
 * decoded image to a set of frames. drawTransformed clips to the frame and draws through
 * DirectGraphics when a transform is set, while static helpers flip or rotate raw int or byte
 * pixel buffers.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TransformSprite extends SpriteFrame {

    public short baseX;

    public short baseY;

    public short spanX;

    public short spanY;

    public short offsetX;

    public short offsetY;

    public short width;

    public short height;

    /**
     * Nonzero gives the collision box bounds type 4 instead of 3; setFromArray stores -1 for a set
     * bit.
     */
    public byte rotated;

    /**
     * Position of the frame's top-left corner inside image; drawTransformed shifts the whole image
     * by it so the frame lands on the drawn rectangle.
     */
    short pivotX;

    short pivotY;

    // DirectGraphics manipulation value for each transform index
    static final short[] transforms = { 0, DirectGraphics.FLIP_VERTICAL, DirectGraphics.FLIP_HORIZONTAL,
            DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL, DirectGraphics.FLIP_VERTICAL + 90, 270, 90,
            DirectGraphics.FLIP_VERTICAL + 270 };

    /**
     * Decoded image shared by all frames passed to assignImage.
     */
    Image image;

    /**
     * Keeps the two flip bits and swaps them, turning a horizontal mirror into a vertical one; 6
     * masks to 2 and returns 1, while 0 and 3 come back unchanged.
     */
    static int mirrorRotation(int v) {
        v &= 3;
        if (v == 2) {
            return 1;
        }
        if (v == 1) {
            return 2;
        }
        return v;
    }

    void copyTo(TransformSprite dst) {
        dst.baseX = this.baseX;
        dst.baseY = this.baseY;
        dst.spanX = this.spanX;
        dst.spanY = this.spanY;
        dst.offsetX = this.offsetX;
        dst.offsetY = this.offsetY;
        dst.width = this.width;
        dst.height = this.height;
        dst.rotated = this.rotated;
    }

    public static boolean isTransposed(int transform) {
        return (transform & 4) != 0;
    }

    /**
     * Left edge of the drawn rectangle relative to the reference point; a horizontal mirror
     * reflects it, so baseX -4 with spanX 10 covers -4 to 6 and mirrored gives -6, covering -6 to
     * 4. When transposed the value comes from the Y fields and bit 1.
     */
    public int getOffsetX(int transform) {
        if ((transform & 4) != 0) {
            return (transform & 1) == 0 ? baseY : -(baseY + spanY);
        }
        return ((transform & 2) == 0) ? baseX : -(baseX + spanX);
    }

    public int getOffsetY(int transform) {
        if ((transform & 4) != 0) {
            return ((transform & 2) == 0) ? baseX : -(baseX + spanX);
        }
        return (transform & 1) == 0 ? baseY : -(baseY + spanY);
    }

    public int getTransformedWidth(int transform) {
        return (transform & 4) == 0 ? spanX : spanY;
    }

    public int getTransformedHeight(int transform) {
        return (transform & 4) == 0 ? spanY : spanX;
    }

    /**
     * Writes the collision box under transform into bounds, shifted by refX, refY, using the same
     * mirror and swap rules as getOffsetX; returns false for an empty box but still fills bounds.
     */
    public boolean computeBounds(Bounds bounds, int refX, int refY, int transform) {
        if (transform == 0) {
            bounds.x = baseX + offsetX;
            bounds.y = baseY + offsetY;
            bounds.width = width;
            bounds.height = height;
        } else if ((transform & 4) == 0) {
            bounds.x = (transform & 2) == 0 ? baseX + offsetX : -(baseX + offsetX + width);
            bounds.y = (transform & 1) == 0 ? baseY + offsetY : -(baseY + offsetY + height);
            bounds.width = width;
            bounds.height = height;
        } else {
            bounds.x = (transform & 1) == 0 ? baseY + offsetY : -(baseY + offsetY + height);
            bounds.y = (transform & 2) == 0 ? baseX + offsetX : -(baseX + offsetX + width);
            bounds.width = height;
            bounds.height = width;
        }
        bounds.id = -1;
        bounds.type = rotated == 0 ? 3 : 4;
        bounds.x += refX;
        bounds.y += refY;
        return width > 0 && height > 0;
    }

    /**
     * Fills at most vec[0] and returns how many boxes it wrote, 0 or 1.
     */
    public int collectBounds(int transform, Bounds[] vec, int flags) {
        boolean valid = (width > 0 && height > 0);
        if (valid && vec.length > 0) {
            computeBounds(vec[0], 0, 0, transform);
        }
        return valid ? 1 : 0;
    }

    public int hasArea() {
        return (width > 0 && height > 0) ? 1 : 0;
    }

    /**
     * Transform 3 is done as one whole-array reversal, which equals both mirrors; otherwise bit 2
     * reverses each row and bit 1 reverses the row order. Bit 4 is not read here.
     */
    static void rotateInts(int[] pixels, int width, int height, int transform) {
        if (transform == 3) {
            flipInts(pixels, width, height);
            return;
        }
        if ((transform & 2) != 0) {
            mirrorIntRows(pixels, width, height);
        }
        if ((transform & 1) != 0) {
            mirrorIntColumns(pixels, width, height);
        }
    }

    /**
     * Reversing a row-major buffer turns it half a turn; width and height do not affect the
     * result.
     */
    static void flipInts(int[] pixels, int width, int height) {
        int a = 0;
        for (int b = pixels.length - 1; a < b; a++, b--) {
            int tmp = pixels[a];
            pixels[a] = pixels[b];
            pixels[b] = tmp;
        }
    }

    static void mirrorIntRows(int[] pixels, int width, int height) {
        int rowStart = 0;
        for (int row = 0; row < height; row++) {
            int ia = rowStart;
            int ib = rowStart + width - 1;
            // width >>> 1 swaps per row leave an odd middle pixel in place; width 5 swaps 0 with 4
            // and 1 with 3.
            for (int ii = 0, M = (width >>> 1); ii < M; ii++, ia++, ib--) {
                int tmp = pixels[ia];
                pixels[ia] = pixels[ib];
                pixels[ib] = tmp;
            }
            rowStart += width;
        }
    }

    static void mirrorIntColumns(int[] pixels, int width, int height) {
        for (int ib = 0; ib < width; ib++) {
            int ia = ib;
            // Index of this column's pixel in the last row; each step moves ia down and iz up one
            // row.
            int iz = ib + width * (height - 1);
            for (int ii = 0, N = (height >>> 1); ii < N; ii++, ia += width, iz -= width) {
                int tmp = pixels[ia];
                pixels[ia] = pixels[iz];
                pixels[iz] = tmp;
            }
        }
    }

    // returns the pixels turned a quarter turn; the result is height pixels wide
    static int[] rotatedCopy(int[] pixels, int width, int height) {
        // Asks for memory to be reclaimed before allocating a second full-size buffer.
        ResourceLoader.collectGarbage();
        int[] dstPixels = new int[height * width];
        int k = 0;
        for (int b = 0; b < height; b++) {
            int q = height - 1;
            for (int a = 0; a < width; a++) {
                // Source pixel at column a, row b lands at row a, column height-1-b, a clockwise
                // turn: with width 2 and height 3, the top-left pixel goes to index 2, the
                // top-right corner of the new 3-wide image.
                dstPixels[q - b] = pixels[k + a];
                q += height;
            }
            k += width;
        }
        return dstPixels;
    }

    /**
     * Byte counterpart of rotateInts with the same transform handling.
     */
    static void rotateBytes(byte[] pixels, int width, int height, int transform) {
        if (transform == 3) {
            flipBytes(pixels, width, height);
            return;
        }
        if ((transform & 2) != 0) {
            mirrorByteRows(pixels, width, height);
        }
        if ((transform & 1) != 0) {
            mirrorByteColumns(pixels, width, height);
        }
    }

    static void flipBytes(byte[] pixels, int width, int height) {
        int a = 0;
        for (int b = pixels.length - 1; a < b; a++, b--) {
            byte tmp = pixels[a];
            pixels[a] = pixels[b];
            pixels[b] = tmp;
        }
    }

    static void mirrorByteRows(byte[] pixels, int width, int height) {
        int rowStart = 0;
        for (int row = 0; row < height; row++) {
            int ia = rowStart;
            int ib = rowStart + width - 1;
            for (int ii = 0, M = (width >>> 1); ii < M; ii++, ia++, ib--) {
                byte tmp = pixels[ia];
                pixels[ia] = pixels[ib];
                pixels[ib] = tmp;
            }
            rowStart += width;
        }
    }

    static void mirrorByteColumns(byte[] pixels, int width, int height) {
        for (int ib = 0; ib < width; ib++) {
            int ia = ib;
            int iz = ib + width * (height - 1);
            for (int ii = 0, N = (height >>> 1); ii < N; ii++, ia += width, iz -= width) {
                byte tmp = pixels[ia];
                pixels[ia] = pixels[iz];
                pixels[iz] = tmp;
            }
        }
    }

    /**
     * Draws the frame with its rectangle's top-left at x, y plus the transformed offsets, clipping
     * to that rectangle so only this frame of the shared image shows, then restores the caller's
     * clip.
     */
    public void drawTransformed(Graphics g, int x, int y, int transform) {
        int imageX = x + getOffsetX(transform);
        int imageY = y + getOffsetY(transform);
        int cx = g.getClipX(), cy = g.getClipY();
        int cw = g.getClipWidth(), ch = g.getClipHeight();
        int tx = 0, ty = 0;
        // For a transformed draw any translation is removed and folded into the coordinates and
        // clip, then put back after drawing.
        if (transform != 0) {
            tx = g.getTranslateX();
            ty = g.getTranslateY();
            if (tx != 0 || ty != 0) {
                g.translate(-tx, -ty);
                imageX += tx;
                imageY += ty;
                g.setClip(cx + tx, cy + ty, cw, ch);
            }
        }
        g.clipRect(imageX, imageY, getTransformedWidth(transform), getTransformedHeight(transform));
        // Where the image's left edge goes so the frame lines up: unmirrored it is -pivotX;
        // mirrored, with pivotX 10, spanX 20 and a 100-wide image, it is -70, since source columns
        // 10 to 29 sit at 70 to 89 of the flipped image.
        int ox = (transform & 2) == 0 ? -pivotX : pivotX + spanX - image.getWidth();
        int oy = (transform & 1) == 0 ? -pivotY : pivotY + spanY - image.getHeight();
        // When transposed, the horizontal result moves y and the vertical one moves x.
        imageX += (transform & 4) == 0 ? ox : oy;
        imageY += (transform & 4) == 0 ? oy : ox;
        if (transform == 0) {
            g.drawImage(image, imageX, imageY, Graphics.LEFT | Graphics.TOP);
        } else {
            DirectUtils.getDirectGraphics(g).drawImage(image, imageX, imageY, Graphics.LEFT | Graphics.TOP, transforms[transform]);
        }
        if (transform != 0 && (tx != 0 || ty != 0)) {
            g.translate(tx, ty);
        }
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Decodes the first imgLen bytes of imgData once and gives every sprite in the array the same
     * Image.
     */
    static void assignImage(TransformSprite[] sprites, int imgLen, byte[] imgData, DataInputStream in) {
        Image img = ResourceLoader.createImage(imgData, 0, imgLen);
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].image = img;
        }
    }

    /**
     * Reads the fields in a fixed order: base, pivot, span, box offset, packed width, height.
     */
    void setFromArray(short[] v) {
        baseX = v[0];
        baseY = v[1];
        pivotX = v[2];
        pivotY = v[3];
        spanX = v[4];
        spanY = v[5];
        offsetX = v[6];
        offsetY = v[7];
        // bit 15 of v[8] holds the rotated flag, the rest the width
        width = (short) (v[8] & 0x7fff);
        height = v[9];
        // v[8] is sign-extended before the shift, so a set bit 15 yields -1 after the byte cast;
        // computeBounds only tests rotated against zero. For example 0x8014 gives width 20 and
        // rotated -1.
        rotated = (byte) (v[8] >>> 15);
    }

    public TransformSprite cloneVariant() {
        ResourceLoader.collectGarbage();
        return new SpriteVariant(this);
    }

    public boolean isAnimated() {
        return false;
    }

    public void onTick(int ms) {
    }

    /**
     * Only arr[0] is checked; when it is not animated, every element is replaced by its
     * cloneVariant result.
     */
    public static void replaceWithVariants(TransformSprite[] arr) {
        if (arr.length > 0 && !arr[0].isAnimated()) {
            for (int i = 0; i < arr.length; i++) {
                arr[i] = arr[i].cloneVariant();
            }
        }
    }

    private static int seedValue = 55524;

    /**
     * Fully opaque.
     */
    public int getAlpha() {
        return 255;
    }

    TransformSprite() {
    }
}
