import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once in MicroEmulator without a window, as the README's headless start does,
 * then pauses its loop so that a test can run the ticks itself.
 */
class Emulator {

    static BarfiMIDlet midlet;
    static RunnerGame game;
    private static Graphics screen;

    static synchronized RunnerGame game() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "240",
                    "--propertiesjad", "target/test-classes/test.jad", "BarfiMIDlet"});
            midlet = (BarfiMIDlet) MIDletBridge.getCurrentMIDlet();
            // The display gets its Canvas some time after start, so this polls for it.
            while ((game = (RunnerGame) Display.getDisplay(midlet).getCurrent()) == null) {
                Thread.sleep(20);
            }
            Thread.sleep(300);
            screen = Image.createImage(320, 240).getGraphics();
        }
        // Every call pauses the loop, so the tests drive ticks only through frame.
        midlet.pauseApp();
        // Gives a tick already in progress time to end.
        Thread.sleep(3 * GameView.TICK);
        return game;
    }

    // a fresh run: no grids, no score, the player running on the ground
    static RunnerGame newRun() throws Exception {
        game();
        RunnerGame.gameState = RunnerGame.PLAYING;
        RunnerGame.runner.mode = 0;
        RunnerScene.pl.setAnimation(0);
        frame();
        // Grids and score are cleared after that tick, so anything it added does not reach the
        // test.
        RunnerGame.effects.removeAllElements();
        RunnerGame.score = 0;
        RunnerGame.doubleScore = false;
        return game;
    }

    // one pass of the game loop
    static void frame() {
        game.tick();
        game.paint(screen);
    }
}
