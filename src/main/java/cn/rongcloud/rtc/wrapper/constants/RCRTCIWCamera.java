/*
 * Which camera to use, front or back.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWCamera {
  FRONT, BACK
}
