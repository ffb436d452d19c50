package cn.rongcloud.rtc.wrapper.constants;

/**
 * Stream type: NORMAL is the default stream, the others are custom kinds
 */
public enum RCRTCIWStreamType {
  NORMAL, CDN, SCREEN_SHARE, CUSTOMIZED, LIVE
}
