// Stand-in for the RTC SDK's stats listener.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

public interface IRCRTCStatusReportListener {
  void onConnectionStats(StatusReport report);
}
