/*
 * Turns raw WARN notification text into console reports. display parses the text with
 * WARNNotificationApi, then branches on the notification type to one of three printers:
 * earthquake, tsunami or heartbeat. The earthquake printer also walks the configured named
 * locations and prints the expected shaking time, intensity and epicentre distance for each one.
 * Every timestamp goes through one shared formatter fixed to UTC.
 */
package ca.belrivia.warn.client;

import ca.belrivia.warn.Coordinate;
import ca.belrivia.warn.EarthquakeAlert;
import ca.belrivia.warn.Heartbeat;
import ca.belrivia.warn.TsunamiAlert;
import ca.belrivia.warn.WARNNotification;
import ca.belrivia.warn.WARNNotificationApi;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class WARNNotificationDisplay {
	/**
	 * Gives text such as "2018-06-18 00:00:00 UTC" once the constructor has set the zone.
	 */
	private DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
	/**
	 * oneDecimalFormat rounds to one decimal (3.74 gives 3.7), and twoDecimalFormat to two
	 * (48.9021 gives 48.90). Both use the default locale's decimal separator.
	 */
	private DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
	/**
	 * DecimalFormat rounds half-even by default, so an exact 0.25 under "0.0" prints as "0.2", not
	 * "0.3".
	 */
	private DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	
	
	/**
	 * Fixing the zone here makes every printed time UTC, whatever the host's zone is.
	 */
	public WARNNotificationDisplay() {
		utcFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
	}

	/**
	 * Prints a report for one raw notification; locations supplies the named coordinates used only
	 * for earthquakes. Exceptions from parsing or printing propagate to the caller.
	 */
	public void display(String capNotification, Map<String, Coordinate> locations) throws Exception {
		
		Date curDate = new Date();
		String todayDateInUTC = utcFormat.format(curDate);
        
        // A new parser is created for each notification; no parser state carries over between
        // calls.
        WARNNotificationApi warnNotificationApi = new WARNNotificationApi();
		
        // A null result means the text could not be parsed, and it is reported at the else branch
        // below.
        WARNNotification warnNotification = warnNotificationApi.parseWARNNotification(capNotification);
        
        if (warnNotification != null) {
        	if (warnNotification.getNotificationType() == WARNNotification.WARNNotificationType.EARTHQUAKE) {
            	// The cast depends on the EARTHQUAKE type always coming with an EarthquakeAlert;
            	// each branch below makes the same assumption for its own type.
            	EarthquakeAlert eqAlert = (EarthquakeAlert) warnNotification;
            	displayEarthquake(eqAlert, locations);
            } else if (warnNotification.getNotificationType() ==  WARNNotification.WARNNotificationType.TSUNAMI){
            	TsunamiAlert tsAlert = (TsunamiAlert) warnNotification;
            	displayTsunami(tsAlert);
            } else if (warnNotification.getNotificationType() ==  WARNNotification.WARNNotificationType.HEARTBEAT){
            	Heartbeat hbAlert = (Heartbeat) warnNotification;
            	displayHeartbeat(hbAlert);
            }else {
            	// A parsed notification whose type matches none of the three branches ends up
            	// here.
            	System.out.println(todayDateInUTC + " This is not a recognized WARN notification type");
            }
        } else {
        	System.out.println(todayDateInUTC + " This is not a valid WARN notification");
        }
	}
	
	/**
	 * Prints the tsunami status, first detection time, detecting-device coordinates and sensor
	 * count. The report has no per-location part.
	 */
	private void displayTsunami(TsunamiAlert tsAlert) {
		Date curDate = new Date();
		String todayDateInUTC = utcFormat.format(curDate);
		
		WARNNotification.WARNNotificationStatus notificationStatus = tsAlert.getStatus();
		Date tsunamiDetectionTime = tsAlert.getDetectionTime();
		List<Coordinate> detectionCoordinates = tsAlert.getDetectionCoordinates();
		int numberSensorsDetected = tsAlert.getNumberSensorsDetected();

		String detectionTimeInUTC = utcFormat.format(tsunamiDetectionTime);
		
		System.out.println("   " + todayDateInUTC + " " + "WARN declared a tsunami" + " -");
		System.out.println("   " + "Status:   " + notificationStatus );
		System.out.print  ("   " + "Time the tsunami was first detected by WARN:   " );
		System.out.println(detectionTimeInUTC);
		System.out.print  ("   " + "List of geographic coordinates of devices in WARN which detected the tsunami:  ");
		// Printed through the list's own toString, as bracketed, comma-separated elements, each
		// rendered by Coordinate's toString.
		System.out.println(detectionCoordinates);
		System.out.print  ("   " + "Number of WARN sensors that detected the tsunami:   ");
		System.out.println(numberSensorsDetected);
		System.out.println();
		System.out.println();
		System.out.println();
	}

	/**
	 * Prints the earthquake header, then one block per configured location, then the sensor
	 * counts. Each location's Coordinate is passed to the alert to get its shaking time, intensity
	 * and distance.
	 */
	private void displayEarthquake(EarthquakeAlert eqAlert, Map<String, Coordinate> locations) throws Exception {
		Date curDate = new Date();
		String todayDateInUTC = utcFormat.format(curDate);
		
		WARNNotification.WARNNotificationStatus notificationStatus = eqAlert.getStatus();
		Date earthQuakeOriginTime = eqAlert.getOriginTime();
		
		// Format the date
		String originTimeInUTC = utcFormat.format(earthQuakeOriginTime);
		
		Double earthQuakeMagnitude = eqAlert.getMagnitude();
		Double epicentreLatitude = eqAlert.getEpicentre().getLatitude();
		Double epicentreLongitude = eqAlert.getEpicentre().getLongitude();
		
		int numberMagSensorsDetected = eqAlert.getNumberMagSensorsDetected();
		int numberEpiSensorsDetected = eqAlert.getNumberEpiSensorsDetected();
		
		// Format the magnitude to 1 decimal place
		String formattedMagnitude = oneDecimalFormat.format(earthQuakeMagnitude);
		
		// For example, 48.902 and -128.691 become "48.90" and "-128.69", printed below as
		// "(48.90,-128.69)".
		String formattedEpicentreLatitude = twoDecimalFormat.format(epicentreLatitude);
		String formattedEpicentreLongitude = twoDecimalFormat.format(epicentreLongitude);
		
		System.out.println("   " + todayDateInUTC + " " + "WARN declared an earthquake" + " -");
		System.out.println("   " + "Status:   " + notificationStatus );
		System.out.print  ("   " + "Origin time:   " );
		System.out.println(originTimeInUTC);
		System.out.print  ("   " + "Epicentre:   " );
		System.out.println("(" + formattedEpicentreLatitude  + "," + formattedEpicentreLongitude + ")");
		System.out.print  ("   " + "Magnitude:  " );
		System.out.println(formattedMagnitude);
		System.out.println();
		
		// Numbers the location blocks from 1 in the order the map yields its entries.
		int index = 1;
		
		// ********** Iterate through the locations and display shaking related information **********
		for (Map.Entry<String, Coordinate> entry : locations.entrySet())
		{
			String location = entry.getKey();

			// With a HashMap from the properties class, the order is hash order, not the
			// location.N order in the file. Two locations with the same name leave only the later
			// one in the map.
			System.out.println("   " + "Location " + index++ + "-" + location + "-");
			
			// Calculate the arrival time  
			Date shakingTime = eqAlert.getShakingTime(entry.getValue());
			
			// Format the shaking times
	        String formattedShakingTime = utcFormat.format(shakingTime);
	        // Uses the same UTC formatter as the origin time, so the two can be compared directly.
	        System.out.println("   " + "Shaking Expected:   " + formattedShakingTime);
	        
	        // Calculate the earthquake intensity at the given location
	        Double earthquakeIntensity = eqAlert.getIntensity(entry.getValue());
	        
	        // Format the Intensity to 1 decimal place
			String formattedEarthquakeIntensity = oneDecimalFormat.format(earthquakeIntensity);
	        // Printed with the one-decimal pattern, as the magnitude is.
	        System.out.println("   " + "Intensity:          " + formattedEarthquakeIntensity);
	        
	        // Calculate the distance to the epicentre
	        double distanceToEpicentre = eqAlert.getDistanceToEpicentre(entry.getValue());
	        
	        // Format the distance to 1 decimal place
			String formattedDistanceToEpicentre = oneDecimalFormat.format(distanceToEpicentre);
	        // For example, a distance of 123.46 prints as "123.5 km".
	        System.out.println("   " + "Distance to Epicentre:   " + formattedDistanceToEpicentre + " km");
	        
	        System.out.println();
		}
		// ********** End the locations iteration **********
		
		System.out.println();
		
		// Display sensor information
		System.out.print("   " + "Number of sensors contributing to the epicenter:   ");
		// These two counts come from the alert itself, not from any location, so they are printed
		// once after the loop.
		System.out.println(numberEpiSensorsDetected);

		System.out.print("   " + "Number of sensors contributing to the magnitude:   ");
		System.out.println(numberMagSensorsDetected);
		
		System.out.println();
		System.out.println();
	}
	
	/**
	 * Prints the heartbeat status and the number of active stations it reports.
	 */
	private void displayHeartbeat(Heartbeat hbAlert) throws Exception {
		Date curDate = new Date();
		String todayDateInUTC = utcFormat.format(curDate);
		
		WARNNotification.WARNNotificationStatus notificationStatus = hbAlert.getStatus();
		int numberStationsDetected = hbAlert.getNumberStationsDetected();
		
		
		// Header line, stamped with the time the heartbeat was printed rather than a time taken
		// from the notification.
		System.out.println("   " + todayDateInUTC + " " + "WARN declared an Heartbeat" + " -");
		System.out.println("   " + "Status:   " + notificationStatus );
		System.out.println();
		
		System.out.print("   " + "Number of active stations detected:   ");
		System.out.println(numberStationsDetected);
		
		System.out.println();
		System.out.println();
		System.out.println();
	}
}
