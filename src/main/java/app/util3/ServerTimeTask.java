/*
 * Background task that reads a time text from a web endpoint and stores it in the static utcTime,
 * which other code reads directly. The response lines are joined without separators. On any
 * failure the error is logged, and utcTime keeps its earlier value, which starts as the default.
 * The task's result is always null, and onPostExecute only calls the superclass.
 */
package app.util3;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServerTimeTask extends AsyncTask<Void, Void, String> {

    public static String utcTime = "2016-08-30T07:34:20+01:00"; //Use Default Time...

    @Override
    public String doInBackground(Void... arg0) {
        HttpURLConnection connection = null;
        InputStream response = null;
        try {

            URL url = new URL("http://www.timeapi.org/utc/now");
            connection = (HttpURLConnection) url
                    .openConnection();
            response = connection.getInputStream();
            BufferedReader readers = new BufferedReader(new InputStreamReader(
                    response, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = readers.readLine()) != null) {
                builder.append(line);
            }
            response.close();
            utcTime = builder.toString();
            Logger.e("ACURATE TIME", "The Response is:::" + utcTime);


        } catch (Exception e) {

            Logger.e( "ACURATE TIME",
                    "Error converting result " + e.getLocalizedMessage());
        } finally {
            // The finally block closes the stream and disconnects in every outcome, including when
            // opening or reading threw.
            if (response != null) {
                try { response.close(); } catch (Exception ignored) { }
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
