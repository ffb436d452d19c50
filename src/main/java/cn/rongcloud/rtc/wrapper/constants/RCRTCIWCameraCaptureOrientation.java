/*
 * Four camera capture orientations, portrait and landscape in both directions.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWCameraCaptureOrientation {
  PORTRAIT, LANDSCAPE_RIGHT, PORTRAIT_UPSIDE_DOWN, LANDSCAPE_LEFT
}
