// Stand-in for the RTC SDK's stats of one stream.
package cn.rongcloud.rtc.api.report;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class StatusBean {
  public String uid;
  public String tag;
  public RCRTCMediaType mediaType;
  public int bitRate;
  public int packetLostRate;
}
