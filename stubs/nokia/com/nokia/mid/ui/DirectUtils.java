// Stand-in for the phone maker's com.nokia.mid.ui.DirectUtils, which no registry serves:
// only the member the game calls, drawing through MIDP 2.0.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new DirectGraphics(g);
    }
}
