package ca.belrivia.warn;

public class WARNNotificationApiUtil {
  /**
   * Calculates the great circle distance between two geodetic locations using Vincenty inverse formula for ellipsoids (employs the WGS84 ellipsoid). 
   * Parameters location1 and location2 are the data use to calculate the distance.
   * 
   * @param location1 the first coordinate location from which distance will be calculated.
   * @param location2 the second coordinate location from which distance will be calculated.
   * 
   * @return a distance (m) value between these two locations.
   */
  public static final Double calculateEarthDistance(Coordinate location1, Coordinate location2) throws Exception {
    double lat1 = location1.getLatitude();
    double lon1 = location1.getLongitude();
    double lat2 = location2.getLatitude();
    double lon2 = location2.getLongitude();
    
    // Only latitude is range-checked. Longitude may be any value and is reduced modulo 2π below.
    if( (Math.abs(lat1) > 90) || (Math.abs(lat2) > 90) ) {
      throw new Exception("Latitudes must be between -90 and 90 degrees, inclusive.");
    }
    
    // WGS84 ellipsoid parameters
    double a = 6378137.;
    // The semi-minor axis is derived from the WGS84 semi-major axis and the flattening
    // 1/298.257223563.
    double b = a * (1.0 - 1.0 / 298.257223563);
    
    // Convert to radians for trig functions
    lat1 = lat1 * (Math.PI / 180.0);
    lon1 = lon1 * (Math.PI / 180.0);
    lat2 = lat2 * (Math.PI / 180.0);
    lon2 = lon2 * (Math.PI / 180.0);
    
    if(Math.abs((Math.PI / 2) - Math.abs(lat1)) < 1.0E-10)
      lat1 = (lat1/Math.abs(lat1)) * ((Math.PI / 2) - 1.0E-10);
    if(Math.abs((Math.PI / 2) - Math.abs(lat2)) < 1.0E-10)
      lat2 = (lat2/Math.abs(lat2)) * ((Math.PI / 2) - 1.0E-10);
    
    // This recovers the same flattening from a and b, up to rounding.
    double f = (a - b)/(a);
    double U1 = Math.atan((1.0 - f) * Math.tan(lat1));
    double U2 = Math.atan((1.0 - f) * Math.tan(lat2));
    
    // Java's % keeps the sign of the dividend, so negative longitudes stay negative after
    // reduction.
    lon1 = lon1 % (2. * Math.PI);
    lon2 = lon2 % (2. * Math.PI);
    
    double L, lambda, lambdaold;
    
    L = lon2 - lon1;
    
    // Distance depends only on the size of the longitude gap, so gaps above π are folded to take
    // the shorter way round.
    if(L > Math.PI)
      L = 2. * Math.PI - L;
    
    lambda = L;
    lambdaold=0.0;
    int itercount = 0;
    double sinsigma, sigma = 0.0, alpha = 0.0, cos2sigmam = 0.0;
    
    // Iterate until required precision reached 
    double C, cossigma;
    
    do{
      itercount ++;
      // The loop is capped at 50 iterations. Non-convergence forces lambda to π.
      if(itercount>50) {
        lambda = Math.PI;
        break;
      }
      
      lambdaold = lambda;
      
      sinsigma = Math.sqrt( 
          Math.pow((Math.cos(U2) * Math.sin(lambda)), 2) +
          Math.pow((Math.cos(U1) * Math.sin(U2) - (Math.sin(U1) * Math.cos(U2) * Math.cos(lambda))), 2)
      );
      
      // Coincident points: sin(sigma) is zero and the distance is 0.
      if(sinsigma == 0.0)
        return 0.0;
      
      cossigma = Math.sin(U1)*Math.sin(U2) + Math.cos(U1)*Math.cos(U2)*Math.cos(lambda);
      
      sigma = Math.atan2( sinsigma, cossigma );
      
      alpha = Math.asin( Math.cos(U1)*Math.cos(U2)*Math.sin(lambda)/sinsigma );
      
      cos2sigmam = Math.cos(sigma) - 2.0 * Math.sin(U1)*Math.sin(U2) / Math.pow(Math.cos(alpha), 2);
      
      C = f/16.0 * Math.pow(Math.cos(alpha), 2) * (4.0 + f * ( 4.0 - 3.0 * Math.pow(Math.cos(alpha), 2)));
      
      lambda = L+(1.0 - C)*f*Math.sin(alpha)*(sigma + C*Math.sin(sigma)*(cos2sigmam + C*Math.cos(sigma)*( -1.0 + 2.0 * Math.pow(cos2sigmam, 2) )));
      
      if(lambda > Math.PI) {
        lambda = Math.PI;
        break;
      }      
    } while(itercount == 0 || (Math.abs(lambda - lambdaold) > 1.0e-12));
    
    
    // This is u², the squared second eccentricity scaled by cos²(alpha). It feeds Vincenty's
    // series coefficients A and B below.
    double u2 = Math.pow(Math.cos(alpha), 2) * (Math.pow(a,2) - Math.pow(b,2)) / Math.pow(b,2);
    double A = 1.0 + u2/16384 * (4096 + u2 * (-768 + u2 * (320 - 175 * u2)));
    double B = u2 / 1024 * (256 + u2 * (-128 + u2 * (74 - 47 * u2)));
    
    double deltasigma = B*Math.sin(sigma)*(
        cos2sigmam + B/4*(Math.cos(sigma)*(-1 + 2*Math.pow(cos2sigmam, 2)) - (B/6) * cos2sigmam * (-3 + 4*Math.pow(Math.sin(sigma),2)) * (-3 + 4*Math.pow(cos2sigmam, 2)))
   );
    
    // Because b is in metres, s is in metres.
    double s = b*A*(sigma-deltasigma);
    
    return s;
    
  }
}
