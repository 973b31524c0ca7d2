/*
 * Starts a local HTTP server with WARNNotificationHandler on /warn, sends it one request, and
 * captures what the handler prints to System.out so the printed text can be checked. The posted
 * heartbeat must be displayed, and a GET must be reported as not a post.
 */
package ca.belrivia.warn.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Sends requests to WARNNotificationHandler on an HTTP server of the test's own.
 */
public class WARNNotificationHandlerTest {

  private static String request(String method, byte[] body) throws Exception {
    // Port 0 lets the system pick a free port, which is read back from getAddress when the URL is
    // built.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/warn", new WARNMessageHttpServer.WARNNotificationHandler());
    // One handler thread, so awaitTermination below waits on exactly the thread that prints.
    ExecutorService handlerThread = Executors.newSingleThreadExecutor();
    server.setExecutor(handlerThread);
    server.start();
    PrintStream console = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is replaced for the whole JVM, and before the request is sent, so every line the
    // handler prints lands in this buffer; autoflush is on.
    System.setOut(new PrintStream(printed, true));
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(
          "http://127.0.0.1:" + server.getAddress().getPort() + "/warn").openConnection();
      connection.setRequestMethod(method);
      if (body != null) {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body);
        }
      }
      // HttpURLConnection throws here for an error status, so each test also requires the handler
      // to reply with success.
      try (InputStream in = connection.getInputStream()) {
        in.readAllBytes();
      }
      // The handler replies first and prints afterwards: wait for it to end.
      handlerThread.shutdown();
      // After 5 seconds awaitTermination returns false without throwing, and anything printed
      // later is missed.
      handlerThread.awaitTermination(5, TimeUnit.SECONDS);
      server.stop(0);
    } finally {
      // Restored in finally, so a failed request does not leave System.out redirected for later
      // tests.
      System.setOut(console);
    }
    return printed.toString();
  }

  @Test
  public void postedHeartbeatIsDisplayed() throws Exception {
    byte[] heartbeat;
    try (InputStream in = getClass().getResourceAsStream("/heartbeat.xml")) {
      heartbeat = in.readAllBytes();
    }
    String printed = request("POST", heartbeat);
    assertTrue(printed.contains("WARN declared an Heartbeat"), printed);
    assertTrue(printed.contains("Number of active stations detected:   42"), printed);
  }

  @Test
  public void getIsReportedAsNotAPost() throws Exception {
    assertTrue(request("GET", null).contains("This is not a post request"));
  }
}
