/*
 * Fetches the server time from ServerConfig.timeUrl() on a background thread. The whole response
 * body, with lines joined without separators, is stored in the static serverTime. doInBackground
 * always returns null, so onPostExecute receives nothing, and callers read serverTime instead.
 * Nothing here signals when the fetch has finished.
 */
package app.core;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TimeFetchTask extends AsyncTask<Void, Void, String> {
    /**
     * Keeps this preset value until a fetch succeeds; a failed fetch leaves the previous value in
     * place.
     */
    public static String serverTime = "2016-08-30T07:34:20+01:00";

    @Override
    public String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try{
            URL urlObject = new URL(ServerConfig.timeUrl());
            connection = (HttpURLConnection)urlObject.openConnection();
            inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
            StringBuilder sBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sBuilder.append(line);
            }
            // The stream is closed here and again in finally; the exception from the second close
            // is ignored.
            inputStream.close();
            TimeFetchTask.serverTime = sBuilder.toString();
            Logger.e("ACURATE TIME", "The Response is:::"+serverTime);
        }
        catch(Exception ex){
            Logger.e("ACURATE TIME", "Error converting result " + ex.getLocalizedMessage());
        }
        finally{
            if (inputStream != null) {
                try { inputStream.close(); } catch (Exception ignored) { }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
