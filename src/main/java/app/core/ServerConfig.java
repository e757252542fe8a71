package app.core;

/**
 * The one setting that names the machine the app's services run on (its own REST backend and the
 * stand-ins of the outside services). It points at this machine unless the system property
 * mrpatient.host names another.
 */
public class ServerConfig {

    public static String host = System.getProperty("mrpatient.host", "localhost");

    public static int backendPort = 8090;

    public static String apiUrl(String action) {
        return "http://" + host + ":" + backendPort + "/api/MrDoctor/" + action;
    }
}
