// Stand-in for the RTC SDK's video frame (I420 bytes of width x height).
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {
  private final int width;
  private final int height;
  private byte[] data;

  public RCRTCVideoFrame(int width, int height, byte[] data) {
    this.width = width;
    this.height = height;
    this.data = data;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }
}
