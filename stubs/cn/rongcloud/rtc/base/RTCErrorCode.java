// Stand-in for the RTC SDK's error of a failed call, as its callback hands it on.
package cn.rongcloud.rtc.base;

public class RTCErrorCode {
  private final int value;
  private final String reason;

  public RTCErrorCode(int value, String reason) {
    this.value = value;
    this.reason = reason;
  }

  public int getValue() {
    return value;
  }

  public String getReason() {
    return reason;
  }
}
