package www.scrabbleclock.com.scrabbleclock;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the word-definition service for a word. The service's address is the string resource
 * wordapi_url. Blocking: call it off the UI thread.
 */
public class WordAPI {
    private final String baseUrl;

    public WordAPI(Context context) {
        baseUrl = context.getString(R.string.wordapi_url);
    }

    /**
     * The definition, or the JSONException's message ("No value for definition") where the reply
     * holds none, or the error where the service can't be reached.
     */
    public String getData(String word) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl + URLEncoder.encode(word, "UTF-8")).openConnection();
            StringBuilder reply = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
                reply.append(line);
            reader.close();
            return new JSONObject(reply.toString()).getString("definition");
        } catch (JSONException e) {
            return e.getMessage();
        } catch (IOException e) {
            return e.toString();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
