/*
 * Checks the static helpers sin, splitChar and random, and Cursor's play-once and looping modes on
 * the player's jump animation. sin is compared with Math.sin over three full turns, allowing a
 * difference of 1.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RunnerGameTest {

    @Test
    public void sinFoldsEveryAngleIntoTheTable() {
        for (int degrees = -360; degrees <= 720; degrees++) {
            assertEquals(Math.round(Math.sin(Math.toRadians(degrees)) * 10000), RunnerGame.sin(degrees), 1);
        }
        // The exact value at 270 checks the fold through -sin(90).
        assertEquals(-10000, RunnerGame.sin(270));
    }

    @Test
    public void splitCharKeepsEmptyParts() {
        assertArrayEquals(new String[] {"a", "b", "", "c"}, RunnerGame.splitChar("a~b~~c", '~'));
        assertArrayEquals(new String[] {"abc"}, RunnerGame.splitChar("abc", '~'));
    }

    @Test
    public void randomIncludesBothEnds() {
        boolean[] seen = new boolean[3];
        // With 1000 draws from three values, missing an end is very unlikely, so every slot of
        // seen must fill.
        for (int i = 0; i < 1000; i++) {
            int value = RunnerGame.random(1, 3);
            assertTrue(value >= 1 && value <= 3);
            seen[value - 1] = true;
        }
        assertArrayEquals(new boolean[] {true, true, true}, seen);
    }

    @Test
    public void oneShotAnimationEndsOnItsLastFrameAndLoopsWrap() throws Exception {
        Emulator.game();
        Cursor cursor = new Cursor(RunnerScene.playerTiles);
        cursor.setAnimation(3);
        byte[] jump = RunnerScene.playerTiles.animations[3];
        int frames = jump.length - 2;
        // With, say, four frames at a delay of 3, the first 11 advances return true. The 12th goes
        // past the last frame and returns false, leaving the cursor on frame 3.
        for (int i = 1; i < frames * jump[1]; i++) {
            assertTrue(cursor.advance(1));
        }
        assertFalse(cursor.advance(1));
        assertEquals(frames - 1, cursor.getFrame());
        // update loops whatever the flag says; one delay's worth of ticks from the last frame
        // wraps it to frame 0.
        cursor.update(jump[1]);
        assertEquals(0, cursor.getFrame());
    }
}
