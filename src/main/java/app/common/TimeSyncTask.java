/*
 * Fetches the current time as text from a web service on a background thread. The raw response is
 * stored in the static serverTime, which keeps its fixed starting value until a fetch completes.
 */
package app.common;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TimeSyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Shared across the process and overwritten by each successful run.
     */
    public static String serverTime = "2016-08-30T07:34:20+01:00";

    @Override
    public String doInBackground(Void... params) {
        try {

            URL url = new URL("http://www.timeapi.org/utc/now");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            StringBuilder mStringBuilder = new StringBuilder();
            InputStream in = null;
            try {
                in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    mStringBuilder.append(line);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                conn.disconnect();
            }
            // Reached only if reading and closing succeeded. Lines are joined without separators,
            // and on any exception serverTime keeps its previous value.
            serverTime = mStringBuilder.toString();
            AppLogger.e("ACURATE TIME", "The Response is:::" + serverTime);

        } catch (Exception e) {
            AppLogger.e("ACURATE TIME", "Error converting result " + e.getLocalizedMessage());
        }
        // The result, and so the argument to onPostExecute, is always null; callers read
        // serverTime instead.
        return null;
    }

    @Override
    public void onPostExecute(String results) {
        super.onPostExecute(results);
    }
}
