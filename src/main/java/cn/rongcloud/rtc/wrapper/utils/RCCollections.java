/*
 * Turns a collection into text for logs, giving "null" for a null collection.
 */
package cn.rongcloud.rtc.wrapper.utils;

import java.util.Collection;

public final class RCCollections {

  private RCCollections() {
  }

  public static String toString(Collection<?> collection) {
    return collection == null ? "null" : collection.toString();
  }
}
