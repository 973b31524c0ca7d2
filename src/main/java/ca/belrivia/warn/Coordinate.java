package ca.belrivia.warn;

/**
 * Class is used to hold a geographic location as a latitude and longitude in degrees.
 */
public class Coordinate {
  private double latitude;
  private double longitude;

  /**
   * Constructor to create a coordinate.
   * 
   * @param latitude the latitude in degrees.
   * @param longitude the longitude in degrees.
   */
  public Coordinate(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  /**
   * Method is used to get a string representation of the coordinate.
   * 
   * @return the coordinate as (latitude,longitude).
   */
  @Override
  public String toString() {
    return "(" + latitude + "," + longitude + ")";
  }
}
