/*
 * Runs the runner game on GameView's loop. Each PLAYING tick advances the RunnerScene, counts the
 * run distance into screen-width turns, ends the score multiplier after MULTIPLIER_TICKS, keeps a
 * TokenGrid in effects and hands every grid the player's collision box. paint draws the grids, the
 * scene and the score, or else the text lines of the current screen. Key 0 schedules a
 * ServerRequestTask on a Timer and shows LOADING. setupScreen turns the LEADERBOARD or
 * LEADERBOARD_FAILED state into lines, and any key returns to play. Most state is static and is
 * reached directly by the grids, the scene and the tests.
 */
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The runner game: the player's RunnerScene, the token grids in effects, the power-ups and the
 * leaderboard screens, run by GameView's loop.
 */
public class RunnerGame extends GameView implements LookupTables {

    // gameState values besides DESTROYED
    static final int PLAYING = 0;
    static final int LOADING = 1;
    static final int LEADERBOARD_FAILED = 9;
    static final int LEADERBOARD = 30;

    // resource handles on page 10; the player's sheet is 10240 and 10241
    static final int TOKEN_SHEET = 10242;
    static final int TOKEN_ANIMATIONS = 10243;
    static final int TEXTS = 10244;
    static final int SOUNDS = 10245;

    // StringTable entries
    static final int TEXT_SCORE = 0;
    static final int TEXT_LOADING = 1;
    static final int TEXT_LEADERBOARD = 2;
    static final int TEXT_FAILED = 3;
    static final int TEXT_ANY_KEY = 4;

    // ticks the multiplier lasts
    static final int MULTIPLIER_TICKS = 250;

    // types of the grids that enter from the right edge
    static final byte[] GRID_TYPES = {0, 1, 2, 3, 5, 6};

    /**
     * requestLeaderboard raises requestGeneration and clears requestFinished. The tests show that
     * a task whose generation has since moved on still shows its rows but leaves requestFinished
     * false.
     */
    static int requestGeneration;
    static boolean requestFinished = true;

    static RunnerScene runner;
    static Vector effects = new Vector();

    /**
     * Pixels added to distance each tick; at 10, a 320-pixel turn takes 32 ticks.
     */
    static int speed = 10;
    static int score;
    static boolean doubleScore;
    static boolean muted;
    static boolean tokensInView;
    static boolean magnetActive;
    /**
     * Incremented on every PLAYING tick. While it is above MULTIPLIER_TICKS, every tick clears
     * doubleScore.
     */
    static int powerupTicks;
    static int previousSpeed;
    static int speedUpCount;
    static int speedUpDuration;
    static int lastPowerupType;
    static int bonusCount;
    static int bonusTotal;
    static int coinBurstX;
    static int coinBurstY;
    static int boost;
    static int turbo;
    static boolean dashEnd;
    static int dashTime;
    // screen widths run since the last ride began
    static int turn;
    static boolean inMaze;

    static SpriteSheet spriteSheet;
    static Cursor tokenSprite;
    static Cursor tokenBackSprite;
    static Cursor speedUpSprite;
    static Cursor multiplierSprite;
    static Cursor bonusSprite;
    static Cursor flySprite;
    static Cursor coinBonusSprite;

    static SoundPlayer sound;

    private static final Random rand = new Random();
    private static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    // pixels run towards the next turn
    static int distance;

    String playerId;
    String[] leaderboardRows;

    private final MIDlet midlet;
    private final StringTable texts;
    private final Timer timer = new Timer();
    private final Bounds playerBounds = new Bounds();
    private String[] screen = new String[0];

    /**
     * The sheet data must be set before the token cursors are made, because setAnimation reads the
     * frame delay from sheet.animations. showNotify at the end starts the loop unless gameState is
     * DESTROYED.
     */
    public RunnerGame(MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        runner = new RunnerScene();
        spriteSheet = ResourceLoader.loadSpriteSheet(TOKEN_SHEET);
        spriteSheet.setSheetData(ResourceLoader.loadSheetData(TOKEN_ANIMATIONS));
        tokenSprite = tokenCursor(0);
        tokenBackSprite = tokenCursor(1);
        speedUpSprite = tokenCursor(2);
        multiplierSprite = tokenCursor(3);
        bonusSprite = tokenCursor(4);
        flySprite = tokenCursor(5);
        coinBonusSprite = tokenCursor(6);
        texts = new StringTable(TEXTS);
        sound = new MediaSoundPlayer(SOUNDS);
        // Sound starts in step with the static muted flag.
        sound.setSoundEnabled(!muted);
        // Null where the platform does not define this property.
        playerId = System.getProperty("com.nokia.mid.imei");
        showNotify();
    }

    /**
     * A Cursor on the shared token sheet, started at the given animation.
     */
    private static Cursor tokenCursor(int animation) {
        Cursor cursor = new Cursor(spriteSheet);
        cursor.setAnimation(animation);
        return cursor;
    }

    /**
     * Outside PLAYING nothing moves, so the loading and leaderboard screens freeze the run where
     * it stood. The scene updates before the box is taken, so collisions use this tick's position.
     */
    void tick() {
        if (gameState != PLAYING) {
            return;
        }
        runner.update(1);
        distance += speed;
        // The remainder carries over: at distance 315 and speed 10 the sum is 325, which leaves 5
        // and adds one turn.
        if (distance >= 320) {
            distance -= 320;
            turn++;
        }
        // Pre-increment, so the 251st tick after a reset to 0 is the first one that clears the
        // multiplier.
        if (++powerupTicks > MULTIPLIER_TICKS) {
            doubleScore = false;
        }
        // A new grid comes only when effects is empty. random includes both ends, so any of the
        // six GRID_TYPES can be picked.
        if (effects.isEmpty()) {
            effects.addElement(new TokenGrid(GRID_TYPES[random(0, GRID_TYPES.length - 1)]));
        }
        // Fills playerBounds from the player's current frame at the player's position,
        // untransformed.
        RunnerScene.playerTiles.getFrame(RunnerScene.pl.getFrameIndex())
                .computeBounds(playerBounds, RunnerScene.playerX, RunnerScene.playerY, 0);
        // handleCollisions takes an array of boxes; here it holds only the player's.
        Bounds[] bounds = {playerBounds};
        // a grid that has left the screen removes itself, so the walk goes backwards
        for (int i = effects.size() - 1; i >= 0; i--) {
            ((TokenGrid) effects.elementAt(i)).handleCollisions(1, bounds);
        }
    }

    /**
     * Clears to the sky colour and then draws in black. While playing, the grids are drawn first,
     * then the scene and rider over them, and the score last, on top.
     */
    protected void paint(Graphics g) {
        g.setColor(0x99ccff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.setFont(font);
        if (gameState == PLAYING) {
            for (int i = 0; i < effects.size(); i++) {
                ((TokenGrid) effects.elementAt(i)).paintTokens(g);
            }
            runner.paint(g);
            runner.paintRider(g);
            g.drawString(texts.getString(TEXT_SCORE) + score, 4, 4, Graphics.TOP | Graphics.LEFT);
        } else {
            // The reference is read once, so the loop walks one array even if screen is replaced
            // meanwhile.
            String[] lines = screen;
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], getWidth() / 2, 20 + i * 20, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    /**
     * On either leaderboard screen any key returns to PLAYING with the score untouched. Keys
     * pressed during LOADING are ignored.
     */
    protected void keyPressed(int keyCode) {
        if (gameState == LEADERBOARD || gameState == LEADERBOARD_FAILED) {
            gameState = PLAYING;
        } else if (gameState == PLAYING) {
            if (getGameAction(keyCode) == UP || keyCode == Canvas.KEY_NUM2) {
                // A jump starts only from mode 0; in any other mode the key does nothing.
                if (runner.mode == 0) {
                    runner.mode = 1;
                }
            } else if (keyCode == Canvas.KEY_POUND) {
                muted = !muted;
                sound.setSoundEnabled(!muted);
            } else if (keyCode == Canvas.KEY_NUM0) {
                requestLeaderboard();
            }
        }
    }

    /**
     * The generation is raised and requestFinished cleared before the task is scheduled. LOADING
     * stops tick at once. Delay 0 runs the request on the Timer's thread, not on the game loop.
     */
    void requestLeaderboard() {
        requestGeneration++;
        requestFinished = false;
        screen = new String[] {texts.getString(TEXT_LOADING)};
        gameState = LOADING;
        timer.schedule(new ServerRequestTask(this, midlet.getAppProperty("Leaderboard-URL")), 0);
    }

    /**
     * Prepares the lines of the leaderboard screen or of its error screen.
     */
    void setupScreen() {
        // The screen is the title, one line per row, then the any-key prompt; two rows make four
        // lines. Any other state keeps the old lines and only repaints.
        if (gameState == LEADERBOARD) {
            String[] lines = new String[leaderboardRows.length + 2];
            lines[0] = texts.getString(TEXT_LEADERBOARD);
            System.arraycopy(leaderboardRows, 0, lines, 1, leaderboardRows.length);
            lines[lines.length - 1] = texts.getString(TEXT_ANY_KEY);
            screen = lines;
        } else if (gameState == LEADERBOARD_FAILED) {
            screen = new String[] {texts.getString(TEXT_FAILED), texts.getString(TEXT_ANY_KEY)};
        }
        repaint();
    }

    static void activateMultiplier() {
        doubleScore = true;
    }

    /**
     * Mode 12 starts the balloon ride. turn is reset so the ride's distance counts from zero; the
     * tests expect the landing at turn equal to balloonDistance.
     */
    static void activateFly() {
        runner.mode = 12;
        turn = 0;
    }

    /**
     * Track 0, volume 100, with priority 1, so the sound cuts off one still playing there.
     */
    static void playSound(int id) {
        sound.playSound(id, 0, 1, 100);
    }

    /**
     * Sine of any whole angle, scaled by 10000, folded into the 0..90 curveTable.
     */
    static int sin(int degrees) {
        degrees %= 360;
        if (degrees < 0) {
            degrees += 360;
        }
        if (degrees > 180) {
            return -sin(degrees - 180);
        }
        return curveTable[degrees <= 90 ? degrees : 180 - degrees];
    }

    // both ends included
    static int random(int lo, int hi) {
        return lo + rand.nextInt(hi - lo + 1);
    }

    /**
     * Every separator ends a part, so adjacent or trailing separators give empty strings and text
     * with none gives one part; for example, "a~b~~c" splits into a, b, "", c.
     */
    static String[] splitChar(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + 1;
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
