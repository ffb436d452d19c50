/*
 * Stream types; toStreamType maps the SDK's DEFAULT to NORMAL and the rest by name.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWStreamType {
  NORMAL, CDN, SCREEN_SHARE, CUSTOMIZED, LIVE
}
