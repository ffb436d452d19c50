/*
 * Per-report stats callbacks giving bitrate and packet loss rate for each stream; both methods do
 * nothing by default.
 */
package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;

/**
 * Stats of each report: each stream sent and each stream received.
 */
public interface RCRTCIWStatusListener {

  default void onLocalStats(String tag, RCRTCIWMediaType type, int bitrate, int packetLostRate) {}

  default void onRemoteStats(String roomId, String userId, String tag, RCRTCIWMediaType type, int bitrate,
      int packetLostRate) {}
}
