/*
 * Runs on a timer thread to POST a leaderboard query to url, sending the player id, and reads the
 * reply into game.leaderboardRows. Success switches RunnerGame to the LEADERBOARD state and any
 * exception to LEADERBOARD_FAILED, each followed by game.setupScreen(). requestGeneration and
 * requestFinished let the game tell whether the most recent request is done.
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class ServerRequestTask extends TimerTask {

    private final String url;
    final RunnerGame game;

    ServerRequestTask(RunnerGame game, String url) {
        this.game = game;
        this.url = url;
    }

    public void run() {
        // Snapshot taken before the request; if another request bumps the counter meanwhile, this
        // one leaves requestFinished alone.
        int generation = RunnerGame.requestGeneration;
        HttpConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod(HttpConnection.POST);

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("User-Agent", "HttpMidlet/0.2");
            connection.setRequestProperty("Custom-Property",
                    "MyCustomProperty/1.0; AnotherProperty/debug_0.1");
            String data = "start_limit=0&end_limit=5&user_fb_uid=FB_UID_PLACEHOLDER&device_imei="+game.playerId+"&type=1";
            // Length in bytes of the encoded body, sent as a decimal string.
            connection.setRequestProperty("Content-length", data.getBytes().length+"");
            outputStream = connection.openOutputStream();
            outputStream.write(data.getBytes());
            outputStream.flush();


            // The status is only logged; the body is read and parsed whatever the code.
            if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                System.out.println("Success !");
            }

            inputStream = connection.openInputStream();
            int next;
            String response = "";

            // Reads byte by byte until end of stream, dropping newlines; each byte becomes one
            // char, so multi-byte characters are not decoded.
            do {
                next = inputStream.read();
                if (next != -1 && next != '\n' ) {
                    response += (char) next;
                }
            } while (next != -1);

            response = response.trim();

            game.leaderboardRows =null;
            // Each '~'-separated piece becomes one row.
            game.leaderboardRows =  RunnerGame.splitChar(response,'~');

            for( int i =0; i < game.leaderboardRows.length; i++){
                System.out.println(" xxxx "+game.leaderboardRows[i]);
            }

            RunnerGame.gameState = RunnerGame.LEADERBOARD;
            game.setupScreen();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing response, switches to the error screen.
            RunnerGame.gameState = RunnerGame.LEADERBOARD_FAILED;
            game.setupScreen();
        } finally {
            // Each stream and the connection are closed separately so one failing close does not
            // skip the others.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception ignored) {
                }
            }
            if (RunnerGame.requestGeneration == generation) {
                RunnerGame.requestFinished = true; // no newer request was started meanwhile
            }
        }
    }
}
