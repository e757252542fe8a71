/*
 * Fetches the current UTC time as text from a remote time service on a background thread and keeps
 * it in the static currentTime, which other code reads directly. Until a request succeeds,
 * currentTime holds its built-in default, and a failed request only logs and leaves the previous
 * value. doInBackground always returns null and onPostExecute adds nothing to the superclass, so
 * the result reaches callers only through the static field.
 */
package app.util2;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AccurateTimeTask extends AsyncTask<Void, Void, String> {

    public static String currentTime = "2016-08-30T07:34:20+01:00";

    @Override
    public String doInBackground(Void... params) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            URL url = new URL("http://www.timeapi.org/utc/now");
            urlConnection = (HttpURLConnection) url.openConnection();
            in = urlConnection.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            in.close();
            // Assigned only after the whole body has been read, so an error partway through the
            // read keeps the old value.
            currentTime = total.toString();
            Logger.e("ACURATE TIME","The Response is:::" + currentTime);
        } catch (Exception e) {
            Logger.e("ACURATE TIME","Error converting result " + e.getLocalizedMessage());
        } finally {
            if (in != null) {
                try { in.close(); } catch (Exception ignored) { }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
    }
}
