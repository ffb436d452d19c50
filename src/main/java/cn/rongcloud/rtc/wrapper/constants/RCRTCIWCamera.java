package cn.rongcloud.rtc.wrapper.constants;

/**
 * Camera
 */
public enum RCRTCIWCamera {
  FRONT, BACK
}
