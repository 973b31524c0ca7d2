package ca.belrivia.warn;

import com.google.publicalerts.cap.Alert;
import com.google.publicalerts.cap.CapDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Class is used to return WARN Tsunami notfication and associated details. This class extends the
 * WARNNotification class.
 */
public class TsunamiAlert extends WARNNotification {
  /**
   * Both parameters are read from the first CAP info block only.
   */
  private static String DETECTED_TIME_PARAM_NAME = "DetectedTime";
  private static String POINTS_PARAM_NAME = "Points";

  /**
   * Constructor to create a TsunamiAlert from a CAP object.
   * 
   * @param capAlert The CAP object representing a tsunami alert.
   */
  TsunamiAlert(Alert capAlert) {
    super(capAlert);
  }

  /**
   * Method is used to get shown type of this notification object.
   * 
   * @return WARNNotificationType the type of this alert notification.
   */
  @Override
  public WARNNotificationType getNotificationType() {
    return WARNNotificationType.TSUNAMI;
  }

  /**
   * Method is used to get the detection time of the associated Tsunami.
   * 
   * @return the Tsunami detection time.
   */
  public Date getDetectionTime() {
    String paramVal = getParameterValue(this.getCapAlert().getInfo(0), DETECTED_TIME_PARAM_NAME);
    Date detectionTime = CapDateUtil.toJavaDate(paramVal);

    return detectionTime;
  }

  /**
   * Method is used to get the detected coordinates of the associated Tsunami.
   * 
   * @return a list of coordinates of the sensors that detected the Tsunami.
   */
  public List<Coordinate> getDetectionCoordinates() {
    String paramVal = getParameterValue(this.getCapAlert().getInfo(0), POINTS_PARAM_NAME);
    List<Coordinate> coords = new ArrayList<Coordinate>();
    // Points must be space-separated "lat,lon" pairs. A doubled or leading space yields an empty
    // token that makes parseDouble throw, while trailing spaces are dropped by split.
    String[] points = paramVal.split(" ");

    for (String point : points) {
      String[] latLon = point.split(",");
      coords.add(
          new Coordinate(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])));
    }

    return coords;
  }

  /**
   * Method is used to get the number of detected sensors associated with this notification.
   * 
   * @return the number of detected sensors.
   */
  public int getNumberSensorsDetected() {
    List<Coordinate> coords = getDetectionCoordinates();

    // The whole Points list is parsed again on every call, and it throws the same exceptions as
    // getDetectionCoordinates.
    return coords.size();
  }
}
