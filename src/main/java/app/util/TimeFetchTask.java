/*
 * Fetches the current time from a web time service on a background thread and stores the response
 * text in the static serverTime for other code to read. All response lines are joined without
 * separators, and on any failure the previous value stays. doInBackground returns null, so
 * onPostExecute receives null and does nothing beyond the base call.
 */
package app.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TimeFetchTask extends AsyncTask<Void, Void, String> {
    /**
     * Holds a fixed default until a fetch succeeds, and each success overwrites it.
     */
    public static String serverTime = "2016-08-30T07:34:20+01:00";

    @Override
    public String doInBackground(Void... unused){
        HttpURLConnection con = null;
        InputStream inputStream = null;
        try {
            URL url = new URL("http://www.timeapi.org/utc/now");
            con = (HttpURLConnection) url.openConnection();
            inputStream = con.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            inputStream.close();
            serverTime = total.toString();

            AppLogger.e("ACURATE TIME", "The Response is:::"+serverTime);
        }
        catch(Exception e){
            String msg = "Error converting result " + e.getLocalizedMessage();
            AppLogger.e("ACURATE TIME", msg);
        }
        finally {
            // Also closes the stream on the path where reading failed before the earlier close was
            // reached.
            if (inputStream != null) {
                try { inputStream.close(); } catch (Exception ignored) { }
            }
            if (con != null) {
                con.disconnect();
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
