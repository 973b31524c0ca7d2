/*
 * Loads signed CAP XML fixtures from the root of the test classpath, parses them with
 * WARNNotificationApi and checks the typed values of each alert kind. It also checks that a
 * message edited after signing, or with its signature removed, is answered with null rather than
 * an exception. The remaining tests check the intensity, epicentral distance, shaking time and
 * earth-distance computations against worked values.
 */
package ca.belrivia.warn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import org.junit.jupiter.api.Test;

/**
 * Parses the signed fixtures, made with the WARN service stand-in's sign command, through
 * WARNNotificationApi.
 */
public class WARNNotificationApiTest {
  private static final Coordinate VANCOUVER = new Coordinate(49.25, -123.1);

  static String fixture(String name) throws Exception {
    // getResourceAsStream gives null for a missing resource, so a misspelt fixture name fails here
    // with a NullPointerException on readAllBytes.
    try (InputStream in = WARNNotificationApiTest.class.getResourceAsStream("/" + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static EarthquakeAlert earthquake() throws Exception {
    // A rejected fixture makes the parser return null, which passes the cast and only fails at the
    // first getter call.
    return (EarthquakeAlert) new WARNNotificationApi().parseWARNNotification(fixture("earthquake.xml"));
  }

  @Test
  public void earthquakeIsParsedWithItsValues() throws Exception {
    EarthquakeAlert alert = earthquake();
    assertEquals(WARNNotification.WARNNotificationType.EARTHQUAKE, alert.getNotificationType());
    assertEquals(WARNNotification.WARNNotificationStatus.ACTUAL, alert.getStatus());
    // Comparing instants keeps the check independent of the default time zone.
    assertEquals(Instant.parse("2026-03-02T10:15:00Z"), alert.getOriginTime().toInstant());
    // The comparison goes through Coordinate.toString, so the expected text depends on how Java
    // prints each double.
    assertEquals("(48.902,-128.691)", alert.getEpicentre().toString());
    assertEquals(6.2, alert.getMagnitude());
    assertEquals(7, alert.getNumberEpiSensorsDetected());
    assertEquals(4, alert.getNumberMagSensorsDetected());
  }

  @Test
  public void tsunamiIsParsedWithItsValues() throws Exception {
    TsunamiAlert alert = (TsunamiAlert) new WARNNotificationApi().parseWARNNotification(fixture("tsunami.xml"));
    assertEquals(WARNNotification.WARNNotificationType.TSUNAMI, alert.getNotificationType());
    assertEquals(WARNNotification.WARNNotificationStatus.TEST, alert.getStatus());
    assertEquals(Instant.parse("2026-03-02T10:38:12Z"), alert.getDetectionTime().toInstant());
    assertEquals("[(48.5,-126.25), (49.1,-127.75), (48.75,-128.5)]", alert.getDetectionCoordinates().toString());
    assertEquals(3, alert.getNumberSensorsDetected());
  }

  @Test
  public void heartbeatIsParsedWithItsValues() throws Exception {
    Heartbeat heartbeat = (Heartbeat) new WARNNotificationApi().parseWARNNotification(fixture("heartbeat.xml"));
    assertEquals(WARNNotification.WARNNotificationType.HEARTBEAT, heartbeat.getNotificationType());
    assertEquals(42, heartbeat.getNumberStationsDetected());
  }

  @Test
  public void editedOrUnsignedMessageIsRejected() throws Exception {
    String signed = fixture("earthquake.xml");
    WARNNotificationApi api = new WARNNotificationApi();
    // Only the magnitude text changes, so the signed digest no longer matches; the API must give
    // null, not throw.
    assertNull(api.parseWARNNotification(signed.replace("<value>6.2</value>", "<value>7.2</value>")));
    // (?s) lets . cross line breaks, and the greedy match removes everything from the first
    // Signature start tag to the last end tag, so an unsigned message must be refused too.
    assertNull(api.parseWARNNotification(signed.replaceAll("(?s)<ds:Signature.*</ds:Signature>", "")));
  }

  @Test
  public void intensityFollowsTheHypocentralDistanceRules() throws Exception {
    EarthquakeAlert alert = earthquake();
    // 17.7 km away the hypocentral distance is 30.7 km: no 50 km term.
    assertEquals(6.1085, alert.getIntensity(new Coordinate(49.0, -128.5)), 1e-3);
    // 410 km away the term C4 ln(Rhyp / 50) is added.
    assertEquals(2.6647, alert.getIntensity(VANCOUVER), 1e-3);
    // On the far side of the Earth the estimate is negative and clamped to 0.
    assertEquals(0.0, alert.getIntensity(new Coordinate(-30, 60)));
  }

  @Test
  public void shakingTimeAndDistanceComeFromTheEpicentralDistance() throws Exception {
    EarthquakeAlert alert = earthquake();
    assertEquals(410.2147, alert.getDistanceToEpicentre(VANCOUVER), 1e-3);
    // 410.2147 km at 3.6 km/s is 113.949 s after the origin time.
    assertEquals(Instant.parse("2026-03-02T10:16:53.949Z"), alert.getShakingTime(VANCOUVER).toInstant());
  }

  /**
   * The two meridian degrees differ by about 1.1 km, so the expected values assume an ellipsoidal
   * Earth, not a sphere.
   */
  @Test
  public void earthDistanceHandlesKnownDistancesThePoleTheEquatorSamePointsAndBadLatitudes() throws Exception {
    // The first degree of a meridian from the equator.
    assertEquals(110574.39, WARNNotificationApiUtil.calculateEarthDistance(new Coordinate(0, 0), new Coordinate(1, 0)), 0.01);
    // The last degree of a meridian up to the pole.
    assertEquals(111693.86, WARNNotificationApiUtil.calculateEarthDistance(new Coordinate(90, 0), new Coordinate(89, 0)), 0.01);
    // The first degree of the equator, and one point to itself.
    assertEquals(111319.49, WARNNotificationApiUtil.calculateEarthDistance(new Coordinate(0, 0), new Coordinate(0, 1)), 0.01);
    // A tolerance of 0.0 requires an exact zero for identical points.
    assertEquals(0.0, WARNNotificationApiUtil.calculateEarthDistance(new Coordinate(48.902, -128.691), new Coordinate(48.902, -128.691)), 0.0);
    // Any exception type passes; only a latitude beyond 90 degrees is exercised.
    assertThrows(Exception.class,
        () -> WARNNotificationApiUtil.calculateEarthDistance(new Coordinate(90.5, 0), new Coordinate(0, 0)));
  }
}
