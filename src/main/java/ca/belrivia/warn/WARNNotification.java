package ca.belrivia.warn;

import com.google.publicalerts.cap.Alert;
import com.google.publicalerts.cap.Info;
import com.google.publicalerts.cap.ValuePair;

public abstract class WARNNotification {
  /**
   * Defines the types of alerts supported by the WARN service.
   */
  public enum WARNNotificationType {
    EARTHQUAKE, HEARTBEAT, TSUNAMI, UNKNOWN
  };

  /**
   * Defines the status types of alerts supported by the WARN service.
   */
  public enum WARNNotificationStatus {
    ACTUAL, TEST, UNKNOWN
  };

  private Alert capAlert = null;

  /**
   * Constructor to create a notification wrapping a CAP alert.
   * 
   * @param capAlert The CAP object representing an alert.
   */
  protected WARNNotification(Alert capAlert) {
    this.capAlert = capAlert;
  }

  /**
   * Method is used to return the underlying CAP alert representation of the WARN alert.
   * 
   * @return the underlying CAP representation of the WARN alert.
   */
  public Alert getCapAlert() {
    return this.capAlert;
  }

  /**
   * Returns the alert type.
   * 
   * @return alert type.
   */
  public abstract WARNNotificationType getNotificationType();

  /**
   * Method is used to get shown status of this notification object.
   * 
   * @return the notification status.
   */
  public WARNNotificationStatus getStatus() {
    WARNNotificationStatus notifStatus = WARNNotificationStatus.UNKNOWN;

    // Only getStatus handles a null alert, returning UNKNOWN in that case.
    if (capAlert != null) {
      // Any CAP status other than ACTUAL or TEST maps to UNKNOWN.
      if (capAlert.getStatus() == Alert.Status.ACTUAL)
        notifStatus = WARNNotificationStatus.ACTUAL;
      else if (capAlert.getStatus() == Alert.Status.TEST)
        notifStatus = WARNNotificationStatus.TEST;
    }

    return notifStatus;
  }

  /***
   * Method is used to get a string representation of the underlying CAP alert message.
   * 
   * @return toString method returns a string representation of the underlying CAP alert message.
   */
  @Override
  public String toString() {
    return capAlert.toString();
  }
  
  
  // Returns the value of the first parameter with the given name, or null if there is none
  protected static String getParameterValue(Info info, String paramName) {   	
    String paramValue = null;
  	
  	// Names are matched case-sensitively. When a name repeats, the first value wins and later ones
  	// are ignored.
  	for (ValuePair param : info.getParameterList()) {
  		if (param.getValueName().equals(paramName)) {
  			paramValue = param.getValue();
  			break;
  		}
  	}  	
  	
  	return paramValue;
  }
}
