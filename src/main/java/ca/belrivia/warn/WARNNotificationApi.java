package ca.belrivia.warn;

import com.google.publicalerts.cap.Alert;
import com.google.publicalerts.cap.CapXmlParser;
import com.google.publicalerts.cap.Info;
import com.google.publicalerts.cap.XmlSignatureValidator;

/**
 * This class is used to parse and validate WARN XML notifications. These notifications are in
 * Common Alerting Protocol (CAP) XML format. A notification is returned in the form of a
 * WARNNotification object.
 */
public class WARNNotificationApi {

  /**
   * Method is used to parse a WARN notification in CAP XML format.
   * 
   * @param capNotification the notification in CAP XML format.
   * 
   * @return WARNNotification containing the parsed notification data, or null if the signature is
   * not valid.
   */
  public WARNNotification parseWARNNotification(String capNotification) throws Exception {
    WARNNotification notification = null;
    Alert alert = null;
    boolean isSignatureValid = false;
    CapXmlParser parser = new CapXmlParser(true);

    try {
      // Malformed XML fails here and propagates, before any signature check.
      alert = parser.parseFrom(capNotification);
    } catch (Exception e) {
      throw e;
    }

    try {
      // The signature is checked against the raw XML string, not the parsed Alert.
      isSignatureValid = isSignatureValid(capNotification);
    } catch (Exception e) {
      throw e;
    }

    if (!isSignatureValid) {
      System.out.println("Cap signature is not valid");
      // An invalid signature returns null rather than throwing, so callers must null-check the
      // result.
      return null;
    } else {
      System.out.println("Cap signature is valid");
    }

    System.out.println();

    // Get the alert type
    for (Info alertInfo : alert.getInfoList()) {
      String event = alertInfo.getEvent();

      // Event names are compared case-sensitively.
      if (event.equals("Tsunami")) {
        notification = new TsunamiAlert(alert);
        break;
      } else if (event.equals("Earthquake")) {
        notification = new EarthquakeAlert(alert);
        break;
      } else if (event.equals("other")) {
        notification = new Heartbeat(alert);
        break;
      }
    }

    return notification;
  }

  /**
   * Method is used to check if a WARN CAP XML notification is signed with the trusted key.
   * 
   * @param signedXml the WARN CAP XML message that will be verified.
   * 
   * @return true if the signature is valid, otherwise false.
   */
  public boolean isSignatureValid(String signedXml) throws Exception {
    boolean isValid = false;
    // A new trust strategy is built on every call, so the key resource is read each time.
    XmlSignatureValidator signatureValidator =
        new XmlSignatureValidator(new WARNNotificationTrustStrategy());
    isValid = signatureValidator.validate(signedXml).isSignatureValid();

    return isValid;
  }
}
