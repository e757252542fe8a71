package app.core;

/**
 * The one setting that names the machine the app's services run on (its own REST backend and the
 * stand-ins of the outside services). It points at this machine unless the system property
 * mrpatient.host names another.
 */
public class ServerConfig {

    public static String host = System.getProperty("mrpatient.host", "localhost");

    public static int backendPort = 8090;

    /** Ports of the cloud stand-ins (stubs/cloud): DynamoDB, S3 and the time service. */
    public static int dynamoPort = 8091;
    public static int s3Port = 8092;
    public static int timePort = 8093;

    public static String apiUrl(String action) {
        return "http://" + host + ":" + backendPort + "/api/MrDoctor/" + action;
    }

    public static String dynamoEndpoint() {
        return "http://" + host + ":" + dynamoPort;
    }

    public static String s3Endpoint() {
        return "http://" + host + ":" + s3Port;
    }

    public static String timeUrl() {
        return "http://" + host + ":" + timePort + "/utc/now";
    }
}
