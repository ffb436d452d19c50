// Stand-in for the RTC SDK's remote user: another member as one member sees it.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCRemoteUser {
  private final String userId;
  private final List<RCRTCInputStream> streams = new ArrayList<>();

  RCRTCRemoteUser(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }

  public List<RCRTCInputStream> getStreams() {
    return streams;
  }
}
