// Stand-in for the RTC SDK's callback of a call that completes later.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCResultCallback {
  void onSuccess();

  void onFailed(RTCErrorCode errorCode);
}
