/*
 * Launches one Node process that serves DynamoDB, S3 and time on the ports ServerConfig names, and
 * installs its npm packages first if they are missing. Nothing is launched if the time port
 * already answers.
 */
package com.selmerex.mrpatient;

import java.io.File;
import java.net.Socket;

import app.core.ServerConfig;

/**
 * Starts the cloud stand-ins (stubs/cloud/standins.js: DynamoDB, S3, time) once per test run on
 * the ports ServerConfig names, and waits until they answer. They stop with the JVM.
 */
public class CloudStandIns {

    public static synchronized void start() throws Exception {
        com.amazonaws.logging.LogFactory.setLevel(com.amazonaws.logging.LogFactory.Level.WARN);
        if (answers(ServerConfig.timePort)) {
            return;
        }
        File dir = new File("stubs/cloud");
        if (!new File(dir, "node_modules").isDirectory()) {
            new ProcessBuilder("npm", "install", "--no-audit", "--no-fund").directory(dir).inheritIO().start().waitFor();
        }
        Process node = new ProcessBuilder("node", "standins.js", "" + ServerConfig.dynamoPort, "" + ServerConfig.s3Port,
                "" + ServerConfig.timePort, "--exit-with-stdin").directory(dir)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Checks every 100 ms for up to 300 tries, about 30 seconds, and stops early if node
        // exits.
        for (int i = 0; i < 300 && node.isAlive() && !answers(ServerConfig.timePort); i++) {
            Thread.sleep(100);
        }
        if (!answers(ServerConfig.timePort)) {
            throw new IllegalStateException("cloud stand-ins did not start");
        }
    }

    /**
     * Any failure to connect, such as a refused connection or an unknown host, counts as not
     * answering.
     */
    private static boolean answers(int port) {
        try (Socket socket = new Socket(ServerConfig.host, port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
