/*
 * Runs the client. It loads settings from the properties file and opens an HTTP endpoint at the
 * configured port and path; the endpoint's handler prints each POSTed WARN notification and passes
 * it to a shared WARNNotificationDisplay. It then starts threads that poll a status service and
 * repeatedly request test alerts addressed back to this endpoint. The settings live in static
 * fields that start fills in and that the handler and threads read later, so start must run first.
 * start loops until one of the two test-alert threads finishes, then interrupts all three threads
 * and stops the server.
 */
package ca.belrivia.warn.client;

import ca.belrivia.warn.Coordinate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
* WARNMessageHttpServer spawns an HTTP server that listens for WARN notifications
*
*/
public class WARNMessageHttpServer {
    private static String fileName = "WARNNotificationApiClient.properties";
    private static WARNNotificationApiClientProperties properties;
    private static Map<String, Coordinate> locations;
    private static String folderName;
    private static int serverPortNumber;
    private static int heartbeatPeriod;
    private static int testAlertPeriod;
    private static String token;
    private static String serverIp;
    private static String heartbeatLink;
    /**
     * Produces text such as "2018-06-18 00:00:00 UTC" once start has set the UTC zone; until then
     * it would use the host's default zone.
     */
    private static DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
    /**
     * A single instance that every request handled by WARNNotificationHandler goes through.
     */
    private final static WARNNotificationDisplay display = new WARNNotificationDisplay();
    
	/**
     * Start the WARN notification client 
     * 
     * @throws Exception
     */
    public void start() throws Exception {
		try {	        
			utcFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
			
			// Reads the whole file now, so a missing or unreadable file fails here and lands in
			// the catch below before any server is created.
			properties = new WARNNotificationApiClientProperties(fileName);
			
			// If server.portNumber is absent, Integer.parseInt receives null and throws
			// NumberFormatException, which the catch below prints before start returns.
			serverPortNumber = properties.getServerPortNumber();
	        folderName = properties.getFolderName();
	     // Configure HTTP server.  
	        HttpServer server = HttpServer.create(new InetSocketAddress(serverPortNumber), 0);
			// Only request paths under folder.name reach the handler; for example, "/warn" matches
			// "/warn" and "/warn/x".
			server.createContext(folderName, new WARNNotificationHandler());
			// With no executor set, the server runs each exchange on the thread started by
			// server.start, so requests are handled one at a time.
			server.setExecutor(null); // creates a default executor  
			server.start();  
			System.out.println("HTTP server started at localhost:" + serverPortNumber + folderName);
			System.out.println();
			
			// Alert Properties
	        locations = properties.getLocations();

	        heartbeatPeriod = properties.getHeartbeatPeriod();
	        testAlertPeriod = properties.getTestAlertPeriod();
	        
	        // Fixed, unlike the other settings, which come from the properties file.
	        heartbeatLink = "https://device-status.example/DeviceStatusService?TopologyRoot=EEW&DeviceCategory=ACCELEROMETER,EEWPROCESSOR";
	        token = properties.getUserToken();
	        serverIp = properties.getServerIp();
			// An empty or missing server.ip falls back to discovering this host's outward-facing
			// address.
			if(serverIp == null || serverIp.length() == 0 ){
				// Determine the local address used for outgoing traffic
				try(final DatagramSocket socket = new DatagramSocket()){
					// Connecting a UDP socket sends no packet; it only makes the system choose a
					// route, so getLocalAddress returns the interface that outgoing traffic would
					// use.
					socket.connect(InetAddress.getByName("8.8.8.8"), 10002);
					serverIp = socket.getLocalAddress().getHostAddress();
				}
			}
			
			final String testAlertLinkBackup = "http://test-alert-backup.example/EEWTestAlertService?originTime=2018-06-18T00:00:00.000Z&epicentre=48.902,%20-128.691&magnitude=2.5&numEpiDetections=8&numMagDetections=6&dest=http%3A%2F%2F" + serverIp + "%3A" + serverPortNumber + folderName.replaceAll("/", "%2f") + "&token=" + token;
			final String testAlertLink = "http://test-alert.example/EEWTestAlertService?originTime=2018-06-18T00:00:00.000Z&epicentre=48.902,%20-128.691&magnitude=3.7&numEpiDetections=5&numMagDetections=3&dest=http%3A%2F%2F" + serverIp + "%3A" + serverPortNumber + folderName.replaceAll("/", "%2f") + "&token=" + token;
			
			final String testAlertLink2 = "http://qa-test-alert-2.example:8080/EEWTestAlertService?originTime=2018-06-18T00:00:00.000Z&epicentre=48.902,%20-128.691&magnitude=2.5&numEpiDetections=8&numMagDetections=6&dest=http%3A%2F%2F" + serverIp + "%3A" + serverPortNumber + folderName.replaceAll("/", "%2f") + "&token=" + token;
			final String testAlertLink3 = "http://qa-test-alert-1.example:8080/EEWTestAlertService?originTime=2018-06-18T00:00:00.000Z&epicentre=48.902,%20-128.691&magnitude=3.7&numEpiDetections=5&numMagDetections=3&dest=http%3A%2F%2F" + serverIp + "%3A" + serverPortNumber + folderName.replaceAll("/", "%2f") + "&token=" + token;
	        
	        // Each runnable loops until it is interrupted, and each gets its own thread.
	        Thread heartbeatThread = new Thread(new HeartbeatThread());
			Thread testAlertThread  = new Thread(new TestAlertThread(testAlertLink));
			Thread testAlertThreadBackup  = new Thread(new TestAlertThread(testAlertLinkBackup));
			
			heartbeatThread.start();
			testAlertThread.start();
			testAlertThreadBackup.start();

			// Wait until one of the test alert threads ends
			while(testAlertThread.isAlive()  && testAlertThreadBackup.isAlive() ) {}
			
			// Interrupting wakes any thread blocked in Thread.sleep with an InterruptedException,
			// which makes its run method return.
			if (heartbeatThread != null) {
				heartbeatThread.interrupt();
			}
			if (testAlertThread != null) {
				testAlertThread.interrupt();
			}
			if (testAlertThreadBackup != null) {
				testAlertThreadBackup.interrupt();
			}
			// A delay of 0 stops at once, without waiting for exchanges that are still open.
			server.stop(0);
			System.out.println("Exiting WARNAlertApiClient...");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Fetches the status JSON every heartbeatPeriod milliseconds and prints it pretty-printed. If
     * a fetch fails, the exception is printed and the sleep is skipped, so the next attempt starts
     * immediately.
     */
    private static class HeartbeatThread implements Runnable {
		@Override
		public void run() {
	    	while ( !Thread.currentThread().isInterrupted() ) {
		        try (InputStream is = new URL(heartbeatLink).openStream()) {
		            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
		            String jsonText = readAll(rd);
		            JSONObject json = new JSONObject(jsonText);
		            System.out.println("Heartbeat Earthquake Detection Status received at " + utcFormat.format(new Date()));
		            // An indent of 4 puts each JSON key on its own line, indented four spaces per
		            // nesting level.
		            System.out.println(json.toString(4));
		            is.close();
		            
		            // An interrupt that arrives during the fetch leaves the flag set, and sleep
		            // then throws straight away, so the thread still exits.
		            Thread.sleep(heartbeatPeriod);
				} catch (InterruptedException e) {
					e.printStackTrace();
					System.out.println("Heartbeat interrupted.");
					return;
				} catch (Exception e) {
				   e.printStackTrace();
				}
	    	}
		}
	}

	/**
	 * Requests its test-alert URL every testAlertPeriod milliseconds. Only the request itself
	 * matters, so the response body is closed without being read.
	 */
	private static class TestAlertThread implements Runnable {
    	String testAlertLink;
    	public TestAlertThread (String url){
    		this.testAlertLink = url;
    	}
		@Override
		public void run() {
	    	while ( !Thread.currentThread().isInterrupted() ) {
		        try {
		            InputStream isCap = new URL(testAlertLink).openStream();
		            isCap.close();
		            
		            Thread.sleep(testAlertPeriod);
				} catch (InterruptedException e) {
					e.printStackTrace();
					System.out.println("Test Alert interrupted.");
					return;
				} catch (Exception e) {
				   e.printStackTrace();
				}
	    	}
		}
	}


    /**
     * Reads one char at a time until the reader reports -1 and returns everything read; an empty
     * stream gives "".
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

	/**
	 * Sends the 200 acknowledgement before reading the request body, so the caller gets it for any
	 * method and even if display later fails.
	 */
	static class WARNNotificationHandler implements HttpHandler {  
	    @Override  
	    public void handle(HttpExchange t) throws IOException {
	    	StringBuilder builder = new StringBuilder();
            int b = 0;
            
	    	try {
	    		// Get the date and format it
				Date curDate = new Date();
	        	String todayDateInUTC = utcFormat.format(curDate);
	        	
				String response = todayDateInUTC + " Message received by WARNNotificationApiClient"; 
				// The declared length counts chars; it equals the byte count only while the date
				// text and message stay single-byte in the platform charset.
				t.sendResponseHeaders(200, response.length());			
				OutputStream os = t.getResponseBody();									
				os.write(response.getBytes());											
				
				InputStreamReader in = new InputStreamReader(t.getRequestBody());
				BufferedReader br = new BufferedReader(in);

		    	// The method name is compared without regard to case, so "POST" and "post" both
		    	// take this branch.
		    	if (t.getRequestMethod().equalsIgnoreCase("post")) {
	            	// The request is post, so get the WARN notification and print it
	                    while((b = br.read()) != -1){
	                        builder.append((char)b);
	                    }
	                    System.out.println(builder.toString());
	                    // The raw body text is passed on together with the locations loaded in
	                    // start.
	                    display.display(builder.toString(), locations);
	            } else {
	            	// The request is not an accepted method, print out a message so we know it came in
	            	System.out.println(todayDateInUTC + " This is not a post request");
	            }
		    	br.close();
		    	os.close();
	        } catch(Exception e) {
	        	e.printStackTrace();
	        } finally {
	        	// Runs on success and on every caught failure, so the exchange is released either
	        	// way.
	        	t.close();
	        }
	    }  
	}
}
