/*
 * Prints the client's version banner, then builds a WARNMessageHttpServer and calls start, which
 * returns only after that server shuts down.
 */
package ca.belrivia.warn.client;

/**
 * Main class
 *
 */
public class Main {
	/**
	 * Main application
	 */
	public static void main( String[] args ) throws Exception {
    	String versionNumber = "1.4";
        System.out.println( "WARNNotificationApiClient - version " + versionNumber);
        WARNMessageHttpServer httpServer = new WARNMessageHttpServer();
        httpServer.start();	
    }
}
