/*
 * Plays the game one frame at a time through Emulator, starting each test from a fresh run. The
 * tests check token scoring and the multiplier, a coin bonus, a grid leaving once off screen, the
 * balloon ride's modes and landing, the magnet's pull, the jump's length and the key handling.
 * collect and runClear step the loop by hand while Emulator keeps the real loop paused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameplayTest {

    // runs the game until the grid has gone by, and returns the score
    private static int collect(TokenGrid grid) {
        // tick adds a random grid only when effects is empty, so while this grid is in effects it
        // is the only one that can score. The 200-frame cap turns a grid that never leaves into a
        // failure instead of a hang.
        RunnerGame.effects.addElement(grid);
        for (int i = 0; i < 200 && RunnerGame.effects.contains(grid); i++) {
            Emulator.frame();
        }
        assertFalse(RunnerGame.effects.contains(grid));
        return RunnerGame.score;
    }

    // runs n ticks with no grid near the player
    private static void runClear(int n) {
        for (int i = 0; i < n; i++) {
            // Clearing before every frame means the grid each tick adds is dropped on the next
            // one, before it can reach the player.
            RunnerGame.effects.removeAllElements();
            Emulator.frame();
        }
    }

    @Test
    public void tokensScoreOnceEachAndDoubleUnderTheMultiplier() throws Exception {
        Emulator.newRun();
        // type 3 is one row of 13 tokens at the running player's height
        assertEquals(13, collect(new TokenGrid(3)));

        Emulator.newRun();
        RunnerGame.powerupTicks = 0;
        RunnerGame.activateMultiplier();
        // 13 tokens counted twice under doubleScore make 26.
        assertEquals(26, collect(new TokenGrid(3)));
        // powerupTicks started at 0 before the collect frames, so these further ticks take it past
        // MULTIPLIER_TICKS.
        runClear(RunnerGame.MULTIPLIER_TICKS);
        assertFalse(RunnerGame.doubleScore);
    }

    @Test
    public void coinBonusAddsFifty() throws Exception {
        Emulator.newRun();
        TokenGrid bonus = new TokenGrid(5);
        bonus.subType = 4;
        bonus.baseY = 210;
        assertEquals(50, collect(bonus));
    }

    @Test
    public void gridLeavesEffectsOnceOffScreen() throws Exception {
        Emulator.newRun();
        TokenGrid grid = new TokenGrid(0);
        RunnerGame.effects.addElement(grid);
        for (int i = 0; i < 200 && RunnerGame.effects.contains(grid); i++) {
            // The grid's right end, as this expression gives it, stays at or right of the left
            // edge for as long as the grid is in effects.
            assertTrue(grid.baseX + 18 * grid.colCount + 18 >= 0);
            Emulator.frame();
        }
        assertTrue(grid.baseX + 18 * grid.colCount + 18 < 0);
        assertFalse(RunnerGame.effects.contains(grid));
    }

    @Test
    public void balloonRideRisesRidesAndLandsAfterItsDistance() throws Exception {
        Emulator.newRun();
        RunnerScene runner = RunnerGame.runner;
        RunnerGame.activateFly();
        StringBuffer modes = new StringBuffer();
        // Screen y grows downwards, so the smallest playerY is the highest point reached.
        int highest = RunnerScene.playerY;
        int landingTurn = -1;
        // Runs until the mode has gone back to 0 after at least one mode was recorded, or 1000
        // ticks have passed.
        for (int i = 0; i < 1000 && (modes.length() == 0 || runner.mode != 0); i++) {
            runClear(1);
            // Each mode is recorded only when it changes, so modes reads as the order of distinct
            // modes.
            if (!modes.toString().endsWith(" " + runner.mode)) {
                modes.append(" " + runner.mode);
                if (runner.mode == 14) {
                    // activateFly reset turn to 0, so this is the number of turns run from the
                    // ride's start to mode 14.
                    landingTurn = RunnerGame.turn;
                }
            }
            highest = Math.min(highest, RunnerScene.playerY);
        }
        assertEquals(" 12 13 14 2 0", modes.toString());
        assertEquals(runner.balloonDistance, landingTurn);
        assertTrue(highest < 120);
        // The ride ends back at the running height of 240.
        assertEquals(240, RunnerScene.playerY);
    }

    @Test
    public void magnetEasesATokenToTheBalloonRideHeight() throws Exception {
        Emulator.newRun();
        RunnerGame.activateFly();
        Emulator.frame();
        // a rising-balloon frame whose box ends 40 px above its anchor
        TransformSprite frame = RunnerScene.playerTiles.getFrame(RunnerScene.pl.getFrameIndex());
        short baseY = frame.baseY;
        frame.baseY = (short) (-frame.spanY - 40);
        RunnerGame.magnetActive = true;
        try {
            TokenGrid grid = new TokenGrid(3);
            grid.baseX = 100;
            grid.baseY = 170;
            // the token was eased down to just below the target and is pulled back up
            grid.offsetsY[0] = RunnerScene.playerY - 50 - grid.baseY + 7;
            grid.paintTokens(Image.createImage(320, 240).getGraphics());
            // A single paintTokens call with the magnet on must take the token from 7 pixels below
            // to exactly 50 pixels above playerY.
            assertEquals(RunnerScene.playerY - 50, grid.baseY + grid.offsetsY[0]);
        } finally {
            RunnerGame.magnetActive = false;
            frame.baseY = baseY;
        }
    }

    @Test
    public void jumpPlaysOnceThenThePlayerRunsAgain() throws Exception {
        Emulator.newRun();
        RunnerGame.runner.mode = 1;
        int ticks = 0;
        do {
            runClear(1);
            ticks++;
        } while (RunnerGame.runner.mode == 1 && ticks < 100);
        byte[] jump = RunnerScene.playerTiles.animations[3];
        // one tick starts the jump, then each frame shows for its delay
        assertEquals(1 + (jump.length - 2) * jump[1], ticks);
        assertEquals(0, RunnerScene.pl.getAnimation());
    }

    @Test
    public void jumpKeyStartsAJumpOnlyFromRunningAndPoundMutes() throws Exception {
        RunnerGame game = Emulator.newRun();
        // getKeyCode(UP) tests the game-action branch; KEY_NUM2 below tests the digit branch.
        game.keyPressed(game.getKeyCode(Canvas.UP));
        assertEquals(1, RunnerGame.runner.mode);
        // From mode 12 the jump key must leave the mode unchanged.
        RunnerGame.runner.mode = 12;
        game.keyPressed(Canvas.KEY_NUM2);
        assertEquals(12, RunnerGame.runner.mode);
        RunnerGame.runner.mode = 0;
        game.keyPressed(Canvas.KEY_NUM2);
        assertEquals(1, RunnerGame.runner.mode);

        game.keyPressed(Canvas.KEY_POUND);
        assertTrue(RunnerGame.muted);
        game.keyPressed(Canvas.KEY_POUND);
        assertFalse(RunnerGame.muted);
    }
}
