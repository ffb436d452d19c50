// Stand-in for the RTC SDK's resource state of a published stream.
package cn.rongcloud.rtc.base;

public enum RCRTCResourceState {
  NORMAL, DISABLED
}
