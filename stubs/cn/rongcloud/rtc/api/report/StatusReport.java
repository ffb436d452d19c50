// Stand-in for the RTC SDK's stats report: the streams sent and received, with what it measured.
package cn.rongcloud.rtc.api.report;

import java.util.ArrayList;
import java.util.List;

public class StatusReport {
  public final List<StatusBean> sends = new ArrayList<>();
  public final List<StatusBean> receives = new ArrayList<>();
}
