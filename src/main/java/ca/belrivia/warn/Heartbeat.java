package ca.belrivia.warn;

import com.google.publicalerts.cap.Alert;

/**
 * Class is used to all return WARN Heartbeat notfications. This class extends the WARNNotification
 * class.
 */
public class Heartbeat extends WARNNotification {
  /**
   * The parameter is read from the first CAP info block only.
   */
  private static String NUMBERSTATIONS_PARAM_NAME = "NumberOfActiveStations";

  /**
   * Constructor to create a Hearbeat alert from a CAP object.
   * 
   * @param capAlert The CAP object representing a heartbeat.
   * 
   */
  Heartbeat(Alert capAlert) {
    super(capAlert);
  }

  /**
   * Method is used to get shown type of this notification object.
   * 
   * @return WARNNotificationType the type of this alert notification.
   */
  @Override
  public WARNNotificationType getNotificationType() {
    return WARNNotificationType.HEARTBEAT;
  }

  /**
   * Method is used to get the number of active stations associated with this notification.
   * 
   * @return the number of active stations.
   */
  public int getNumberStationsDetected() {
    String paramVal = getParameterValue(this.getCapAlert().getInfo(0), NUMBERSTATIONS_PARAM_NAME);
    // Integer.parseInt throws NumberFormatException if NumberOfActiveStations is missing (null) or
    // not a whole number.
    int numberStations = Integer.parseInt(paramVal);

    return numberStations;
  }
}
