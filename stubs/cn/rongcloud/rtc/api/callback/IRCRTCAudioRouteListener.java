// Stand-in for the RTC SDK's audio route listener.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCAudioRouteManager.RCAudioRouteType;

public interface IRCRTCAudioRouteListener {
  void onRouteChanged(RCAudioRouteType type);
}
