// Stand-in for the phone maker's com.nokia.mid.ui.DirectGraphics, which no registry serves:
// only drawImage with a rotate/flip manipulation, done by MIDP 2.0 Graphics.drawRegion.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The phone maker's DirectGraphics is an interface; this is a class built only by DirectUtils.
 */
public class DirectGraphics {

    public static final int FLIP_HORIZONTAL = 0x2000;
    public static final int FLIP_VERTICAL = 0x4000;

    // Sprite transforms for [mirrored][clockwise quarter turns]
    private static final int[][] TRANSFORMS = {
        {Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270},
        {Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270}};

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    /**
     * The rotation, given counter-clockwise in degrees in the low bits, comes first, then the flips.
     * A flip after a turn of c is a mirror followed by a turn of -c; a vertical flip is a horizontal
     * one turned half way round.
     */
    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int turns = 4 - (manipulation & 0x1ff) / 90;
        int mirrored = 0;
        if ((manipulation & FLIP_HORIZONTAL) != 0) {
            mirrored ^= 1;
            turns = -turns;
        }
        if ((manipulation & FLIP_VERTICAL) != 0) {
            mirrored ^= 1;
            turns = 2 - turns;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), TRANSFORMS[mirrored][turns & 3], x, y, anchor);
    }
}
