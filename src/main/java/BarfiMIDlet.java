/*
 * Creates one RunnerGame view on first start and shows it; later starts, pauses and destroy calls
 * are forwarded to that view.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BarfiMIDlet extends MIDlet {

	private GameView view;

	public void startApp() {
		if (view == null) {
			view = new RunnerGame(this);
			Display.getDisplay(this).setCurrent(view);
		} else
			view.showNotify();
	}

	public void destroyApp(boolean z) {
		view.changeState(GameView.DESTROYED);

	}

	public void pauseApp() {
		view.hideNotify();
	}
}
