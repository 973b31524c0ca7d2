package ca.belrivia.warn.client;

import ca.belrivia.warn.Coordinate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
* WARNNotificationApiClientProperties loads up application properties from a file and 
*  parses them  into objects
*
*/
public class WARNNotificationApiClientProperties {
	
	/**
	 * These fields are static, so each new instance replaces the properties that every instance
	 * reads.
	 */
	private static File file;
	private static FileInputStream input;
	private static Properties properties;
	 
	
	/**
	 * A relative file name resolves against the working directory. A missing file throws
	 * FileNotFoundException.
	 */
	public WARNNotificationApiClientProperties(String fileName) throws Exception  {
		file = new File(fileName);
	    input = new FileInputStream(file);
	    properties = new Properties();
	    try {
	    	properties.load(input);
	    } finally {
	    	input.close();
	    }
	}
	
	/**
	 * Reads location.1.*, location.2.* and so on, and stops at the first index without a name.
	 * Numbering must therefore have no gaps: with only 1 and 3 defined, 3 is never read. An entry
	 * missing latitude or longitude is skipped, but counting continues. A duplicate name keeps the
	 * later entry. Non-numeric coordinates throw NumberFormatException.
	 */
	public Map<String, Coordinate> getLocations() throws IOException {
		Map<String, Coordinate> map = new HashMap<String, Coordinate>();
		
		boolean keyFound = true;
		int index = 1;
		
		while (keyFound) {
			// Get the location name
			String key1 = "location." + index + ".name";
			String value1 = properties.getProperty(key1);

			if (value1 == null) {
				// Property not found, break and return the map that we have built so far
				keyFound = false;
			}
			
			if (keyFound) {
				// Matching property found, get the latitude
				String key2 = "location." + index + ".latitude";
				String value2 = properties.getProperty(key2);

				if (value2 != null) {
					// Matching property found, get the longitude
					String key3 = "location." + index + ".longitude";
					String value3 = properties.getProperty(key3);

					if (value3 != null) {
						// Matching property found, update the map
						map.put(value1, new Coordinate(Double.parseDouble(value2), Double.parseDouble(value3)));
					}
				}
				
				// Increment the index to look for the next key set
				index++;
			}
		}
		
		return map;
	}

	public String getFolderName() throws IOException {
		String key ="folder.name";
		String value = properties.getProperty(key);
		// Null when the key is absent.
		return value;
	}

	public int getServerPortNumber() throws IOException {
		String key ="server.portNumber";
		String value = properties.getProperty(key);
		// A missing or non-numeric value throws NumberFormatException; the same holds for the two
		// period getters.
		return Integer.parseInt(value);
	}

	public String getServerIp() throws IOException {
		String key ="server.ip";
		String value = properties.getProperty(key);
		return value;
	}

	public int getHeartbeatPeriod() throws IOException {
		String key ="heartbeat.period";
		String value = properties.getProperty(key);
		return Integer.parseInt(value);
	}

	public int getTestAlertPeriod() throws IOException {
		String key ="test.alert.period";
		String value = properties.getProperty(key);
		return Integer.parseInt(value);
	}

	public String getUserToken() throws IOException {
		String key ="user.token";
		String value = properties.getProperty(key);
		return value;
	}
	
}
