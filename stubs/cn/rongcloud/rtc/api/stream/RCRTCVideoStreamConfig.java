// Stand-in for the RTC SDK's video config of a local stream.
package cn.rongcloud.rtc.api.stream;

public class RCRTCVideoStreamConfig {
  public final int width;
  public final int height;
  public final int fps;

  public RCRTCVideoStreamConfig(int width, int height, int fps) {
    this.width = width;
    this.height = height;
    this.fps = fps;
  }
}
