package ca.belrivia.warn;

import com.google.publicalerts.cap.Alert;
import com.google.publicalerts.cap.CapDateUtil;

import java.util.Date;

/**
 * Class is used to return WARN Earthquake notfication and associated details. This
 * class extends the WARNNotification class.
 */
public class EarthquakeAlert extends WARNNotification {
  /**
   * Distances come back from WARNNotificationApiUtil in metres, and intensity and shaking time
   * need kilometres, so every distance is divided by this value.
   */
  private static double METRES_PER_KILOMETRE = 1000.0;
  private static double MILLISECONDS_PER_SECOND = 1000.0;
  private static String ORIGIN_TIME_PARAM_NAME = "OriginTime";
  private static String EPICENTRE_PARAM_NAME = "Epicentre";
  private static String MAGNITUDE_PARAM_NAME = "Magnitude";
  private static String NUMBER_EPI_SENSORS_PARAM_NAME = "EpicentreSensors";
  private static String NUMBER_MAG_SENSORS_PARAM_NAME = "MagnitudeSensors";
  // Depth constant (km)
  private static double DEPTH = 25.0;
  // Intensity constants
  private static double C_0 = 2.085;
  private static double C_1 = 1.428;
  private static double C_2 = -1.402;
  private static double C_4 = 0.078;
  private static double M_1 = -0.209;
  private static double M_2 = 2.042;

	// Shaking time constant
  private static double S_WAVE_SPEED = 3.6;

  /**
   * Constructor to create an EarthquakeAlert from a CAP object.
   * 
   * @param capAlert The CAP object representing an earthquake alert.
   */
  EarthquakeAlert(Alert capAlert) {
    super(capAlert);
  }

  /**
   * Method is used to get shown type of this notification object.
   * 
   * @return WARNNotificationType the type of this alert notification.
   */
  @Override
  public WARNNotificationType getNotificationType() {
    return WARNNotificationType.EARTHQUAKE;
  }

  /**
   * Method is used to get the origin time of the earthquake.
   * 
   * @return the origin time of the earthquake.
   */
  public Date getOriginTime() {
    // Only the first CAP info block is read. If the OriginTime parameter is absent,
    // getParameterValue yields null.
    String paramVal = getParameterValue(getCapAlert().getInfo(0), ORIGIN_TIME_PARAM_NAME);
    Date originTime = CapDateUtil.toJavaDate(paramVal);

    return originTime;
  }

  /**
   * Method is used to get the earthquake epicentre coordinate.
   * 
   * @return the earthquake epicentre as a coordinate.
   */
  public Coordinate getEpicentre() {
    String paramVal = getParameterValue(getCapAlert().getInfo(0), EPICENTRE_PARAM_NAME);
    // The Epicentre parameter must be "latitude,longitude" in that order. A missing parameter
    // throws NullPointerException here, and a value without a comma throws
    // ArrayIndexOutOfBoundsException.
    String[] latLon = paramVal.split(",");
    Coordinate coord =
        new Coordinate(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));

    return coord;
  }

  /**
   * Method is used to get the earthquake magnitude.
   * 
   * @return the earthquake magnitude.
   */
  public double getMagnitude() { 
  	 String paramVal = getParameterValue(getCapAlert().getInfo(0), MAGNITUDE_PARAM_NAME);     	
  	 
  	 // Double.parseDouble throws NullPointerException when the Magnitude parameter is absent and
  	 // NumberFormatException when it is not numeric.
  	 return Double.parseDouble(paramVal);
  }

  /**
   * Method is used to estimate the shaking time for a given coordinate.
   * 
   * @param location the coordinate location thats shaking time is being estimated.
   * 
   * @return the shaking time of the earthquake for the specified location
   */
  public Date getShakingTime(Coordinate location) throws Exception {
    // Shaking time is origin time plus epicentral distance divided by S_WAVE_SPEED (km/s). For
    // example, 72 km / 3.6 = 20 s, which adds 20000 ms. Depth is ignored here, unlike in
    // getIntensity.
    double time;

    // Get distance in km
    double earthDistance = WARNNotificationApiUtil.calculateEarthDistance(this.getEpicentre(), location) / METRES_PER_KILOMETRE;

    // Calculate the time in seconds
    time = earthDistance / S_WAVE_SPEED;

    // Convert time to milliseconds (i.e. date format used in java)
    time = time * MILLISECONDS_PER_SECOND;

    // Calculate the shaking time
    Date shakingTime = new Date(this.getOriginTime().getTime() + Math.round(time));

    return shakingTime;
  }
  
  /**
   * Method is used to estimate the intensity experienced by a given coordinate. The intensity is
   * estimated by the following equation:
   * <br>
   * I = C<sub>0</sub> + C<sub>1</sub>M + C<sub>2</sub>log<sub>e</sub>(sqrt (R<sub>hyp</sub><sup>2</sup> + R<sub>1</sub><sup>2</sup>)) + C<sub>4</sub>log<sub>e</sub>(R<sub>hyp</sub> &divide; 50)
   * <br>
   * where the last term is only added when R<sub>hyp</sub> &gt; 50 km, R<sub>1</sub> = M<sub>1</sub> + M<sub>2</sub>e<sup>(M -5)</sup>, and
   * R<sub>hyp</sub> = sqrt (D<sup>2</sup> + H<sup>2</sup>)
   * <br>
   * M = magnitude, D = distance to the epicentre (km), R<sub>hyp</sub> = hypocentral distance (km), and H = Depth = 25 km.
   * <br>
   * C<sub>0</sub> = 2.085, C<sub>1</sub> = 1.428, C<sub>2</sub> = -1.402,  C<sub>4</sub> = 0.078, 
   * M<sub>1</sub> = -0.209, and M<sub>2</sub> = 2.042.
   * <br><br>
   * NOTE: A negative intensity estimate is returned as 0.
   * 
   * @param location the coordinate location thats intensity is being estimated.
   * 
   * @return the intensity estimate for the provided location coordinate.
   */
  public double getIntensity(Coordinate location) throws Exception {  	
  	// Get the magnitude
  	double magnitude = this.getMagnitude();

    // This is R1 in the formula above. At magnitude 5 it is -0.209 + 2.042 * e^0 = 1.833, and it
    // grows exponentially with magnitude.
    double rm = M_1 + M_2 * Math.exp(magnitude - 5);         
   
    double earthDistance = WARNNotificationApiUtil.calculateEarthDistance(this.getEpicentre(), location) / METRES_PER_KILOMETRE;       
    // Depth is a fixed 25 km, so rhyp is never below 25. At the epicentre with magnitude 5:
    // sqrt(625 + 1.833^2) ≈ 25.07, and I ≈ 9.225 - 1.402 * ln(25.07) ≈ 4.71.
    double rhyp = Math.sqrt(earthDistance * earthDistance + DEPTH * DEPTH);
    
    // Calculate the intensity
    double intensity = C_0 + C_1 * magnitude + C_2 * Math.log(Math.sqrt(rhyp * rhyp + rm * rm));
    
    // This term applies only beyond 50 km hypocentral distance. At exactly 50 it would be ln(1) =
    // 0, so the estimate does not jump at the boundary.
    if (rhyp > 50) {
    	intensity = intensity + C_4 * Math.log(rhyp / 50);
    }
    
    // Far from the epicentre the negative log term can take the estimate below zero, and it is
    // clamped to 0.
    if (intensity < 0) {
    	intensity = 0;
    }
    
  	return intensity;
  }

  /**
   * Method is used to get the number of sensors used to determine the earthquake magnitude.
   * 
   * @return the number of sensors used to determine the earthquake magnitude.
   */
  public int getNumberMagSensorsDetected() {
    String paramVal = getParameterValue(getCapAlert().getInfo(0), NUMBER_MAG_SENSORS_PARAM_NAME);
    // Integer.parseInt throws NumberFormatException if the MagnitudeSensors parameter is absent or
    // not an integer.
    int numberSensors = Integer.parseInt(paramVal);

    return numberSensors;
  }

  /**
   * Method is used to get the number of sensors used to determine the earthquake epicentre.
   * 
   * @return the number of sensors used to determine the earthquake epicentre.
   */
  public int getNumberEpiSensorsDetected() {
    String paramVal = getParameterValue(getCapAlert().getInfo(0), NUMBER_EPI_SENSORS_PARAM_NAME);
    int numberSensors = Integer.parseInt(paramVal);

    return numberSensors;
  }

  /**
   * Method is used to get the earthquake epicentre distance.
   * 
   * @param location is the coordinate location its distance being estimated.
   * 
   * @return the distance to the epicentre for the specified location.
   */
  public double getDistanceToEpicentre(Coordinate location) throws Exception {
    // Get distance in km
    double earthDistance = WARNNotificationApiUtil.calculateEarthDistance(this.getEpicentre(), location) / METRES_PER_KILOMETRE;

    // The result is in kilometres, while calculateEarthDistance returns metres.
    return earthDistance;
  }
}
