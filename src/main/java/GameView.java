import javax.microedition.lcdui.Canvas;

/**
 * The game's Canvas: runs the game loop on its own thread while the view is shown.
 */
public abstract class GameView extends Canvas implements Runnable {

    // milliseconds a tick lasts
    static final int TICK = 40;

    // gameState of a MIDlet that is being destroyed: the loop ends
    static final int DESTROYED = 3;

    static int gameState;

    /**
     * volatile, so the loop thread sees hideNotify clear it without taking the lock.
     */
    private volatile Thread loop;

    /**
     * Starts the loop, unless it runs already or the MIDlet is being destroyed.
     */
    public synchronized void showNotify() {
        if (loop == null && gameState != DESTROYED) {
            loop = new Thread(this);
            loop.start();
        }
    }

    // pauses: the loop ends after its current tick
    public synchronized void hideNotify() {
        loop = null;
    }

    public void changeState(int state) {
        gameState = state;
        if (state == DESTROYED) {
            hideNotify();
        }
    }

    public void run() {
        Thread self = Thread.currentThread();
        // Ends once hideNotify clears loop or a later showNotify starts another thread, so an old
        // loop stops after its current tick.
        while (loop == self) {
            tick();
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(TICK);
            } catch (InterruptedException e) {
            }
        }
    }

    abstract void tick();

    static void appendNumber(StringBuffer buffer, int number) {
        buffer.append(number);
    }
}
