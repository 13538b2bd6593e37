/*
 * Runs the leaderboard request against a local HttpServer on the port that the test JAD's
 * leaderboard property names. A CountDownLatch holds each answer until the test has checked the
 * LOADING state. The tests cover a request started by key 0 through to its rows and back to play,
 * a request with no server listening, and a request overtaken by a newer one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class LeaderboardTest {

    // the port of the Leaderboard-URL in test.jad
    private static final String URL = "http://127.0.0.1:18765/leaderboard";

    private HttpServer server;
    /**
     * One countDown releases every waiting handler. The handler's 5-second await means it answers
     * even if the latch is never released.
     */
    private final CountDownLatch answer = new CountDownLatch(1);

    // answers every request with body once the test lets it; newer: a newer request starts meanwhile
    private void serve(final String body, final boolean newer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                if (newer) {
                    // Raising requestGeneration while the request is under way makes that request
                    // an older one.
                    RunnerGame.requestGeneration++;
                }
                byte[] bytes = body.getBytes();
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void keyZeroShowsLoadingThenTheRowsAndAnyKeyReturnsToPlay() throws Exception {
        RunnerGame game = Emulator.newRun();
        RunnerGame.score = 42;
        // Rows are separated by '~' and the body ends with a newline, which the expected rows do
        // not contain.
        serve("1 Asha 4210~2 Ravi 3985\n", false);
        game.keyPressed(Canvas.KEY_NUM0);
        assertEquals(RunnerGame.LOADING, RunnerGame.gameState);
        answer.countDown();
        // Polls for up to 250 × 20 ms, that is 5 seconds.
        for (int i = 0; i < 250 && !RunnerGame.requestFinished; i++) {
            Thread.sleep(20);
        }
        assertEquals(RunnerGame.LEADERBOARD, RunnerGame.gameState);
        assertArrayEquals(new String[] {"1 Asha 4210", "2 Ravi 3985"}, game.leaderboardRows);
        game.keyPressed(Canvas.KEY_NUM5);
        assertEquals(RunnerGame.PLAYING, RunnerGame.gameState);
        assertEquals(42, RunnerGame.score);
    }

    @Test
    public void noServerGivesTheErrorState() throws Exception {
        RunnerGame game = Emulator.newRun();
        // Runs the task on the test thread, not through the Timer, while nothing listens, so the
        // connection fails.
        new ServerRequestTask(game, URL).run();
        assertEquals(RunnerGame.LEADERBOARD_FAILED, RunnerGame.gameState);
        assertTrue(RunnerGame.requestFinished);
    }

    @Test
    public void olderRequestFinishingLeavesRequestFinishedAlone() throws Exception {
        RunnerGame game = Emulator.newRun();
        serve("1 Asha 4210", true);
        answer.countDown();
        // Cleared by hand because no requestLeaderboard ran to clear it.
        RunnerGame.requestFinished = false;
        new ServerRequestTask(game, URL).run();
        assertEquals(RunnerGame.LEADERBOARD, RunnerGame.gameState);
        assertFalse(RunnerGame.requestFinished);
    }
}
