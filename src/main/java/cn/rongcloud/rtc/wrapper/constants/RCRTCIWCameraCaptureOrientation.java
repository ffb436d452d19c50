package cn.rongcloud.rtc.wrapper.constants;

/**
 * Camera capture orientation, in steps of 90 degrees clockwise
 */
public enum RCRTCIWCameraCaptureOrientation {
  PORTRAIT, LANDSCAPE_RIGHT, PORTRAIT_UPSIDE_DOWN, LANDSCAPE_LEFT
}
