// Stand-in for the RTC SDK's inner CDN stream that a live room offers its audience.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCCDNInputStream extends RCRTCInputStream {
  public RCRTCCDNInputStream(RCRTCEngine engine) {
    // With no source stream, a subscription to this stream delivers no frames, unlike the SDK.
    super(engine, null, null, DEFAULT_TAG, RCRTCMediaType.VIDEO, RCRTCType.CDN);
  }
}
