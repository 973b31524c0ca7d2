/*
 * Stand-in for the CAP library's CapDateUtil, which no registry serves: it reads CAP date-times.
 */
package com.google.publicalerts.cap;

import java.time.OffsetDateTime;
import java.util.Date;

public class CapDateUtil {
  /**
   * Reads a CAP date-time such as 2018-06-18T00:00:00-00:00 or 2018-06-18T00:00:00.000Z.
   */
  public static Date toJavaDate(String dateTime) {
    return Date.from(OffsetDateTime.parse(dateTime).toInstant());
  }
}
