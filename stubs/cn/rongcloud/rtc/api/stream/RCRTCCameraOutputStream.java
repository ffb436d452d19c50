// Stand-in for the RTC SDK's camera stream: only the back camera focuses and exposes on a point.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCCameraOutputStream extends RCRTCOutputStream {
  private boolean front = true;
  private int captureOrientation;

  public RCRTCCameraOutputStream(RCRTCEngine engine) {
    super(engine, DEFAULT_TAG, RCRTCMediaType.VIDEO, RCRTCType.DEFAULT);
  }

  public void startCamera(boolean front, IRCRTCResultDataCallback<Boolean> callback) {
    this.front = front;
    start();
    callback.onSuccess(front);
  }

  public void stopCamera() {
    stop();
  }

  public void switchCamera(IRCRTCResultDataCallback<Boolean> callback) {
    front = !front;
    callback.onSuccess(front);
  }

  public boolean isFrontCamera() {
    return front;
  }

  public boolean isCameraFocusSupported() {
    return !front;
  }

  public boolean isCameraExposurePositionSupported() {
    return !front;
  }

  /**
   * The coordinates are ignored; the call only reports whether the back camera is in use, unlike
   * the SDK, which moves the focus point.
   */
  public boolean setCameraFocusPositionInPreview(float x, float y) {
    return isCameraFocusSupported();
  }

  public boolean setCameraExposurePositionInPreview(float x, float y) {
    return isCameraExposurePositionSupported();
  }

  public void setCameraCaptureOrientation(int degrees) {
    // The angle is stored but never read, so frames are not rotated, unlike the SDK.
    captureOrientation = degrees;
  }
}
