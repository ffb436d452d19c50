// Stand-in for the RTC SDK's live role.
package cn.rongcloud.rtc.base;

public enum RCRTCLiveRole {
  BROADCASTER, AUDIENCE
}
