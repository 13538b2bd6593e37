/*
 * Drives the game loop through the MIDlet's lifecycle and checks when it ticks. Ticks run after
 * startApp, stop after pauseApp, run again after a second startApp, and stay stopped after
 * destroyApp even when started again. Progress is measured by powerupTicks, which every PLAYING
 * tick increments.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BarfiMIDletTest {

    private static int ticksAfter(int millis) throws InterruptedException {
        int before = RunnerGame.powerupTicks;
        Thread.sleep(millis);
        return RunnerGame.powerupTicks - before;
    }

    @Test
    public void startPauseResumeAndDestroyRunAndEndTheLoop() throws Exception {
        Emulator.newRun();
        BarfiMIDlet midlet = Emulator.midlet;

        midlet.startApp();
        assertTrue(ticksAfter(300) > 0);

        midlet.pauseApp();
        Thread.sleep(3 * GameView.TICK);
        assertEquals(0, ticksAfter(300));

        midlet.startApp();
        assertTrue(ticksAfter(300) > 0);

        midlet.destroyApp(true);
        assertEquals(GameView.DESTROYED, RunnerGame.gameState);
        // a destroyed game is not started again when its view is shown
        midlet.startApp();
        // Waits out any tick already under way. gameState is then set back to PLAYING, so a
        // running loop would show up as counted ticks.
        Thread.sleep(3 * GameView.TICK);
        RunnerGame.gameState = RunnerGame.PLAYING;
        assertEquals(0, ticksAfter(300));
    }
}
