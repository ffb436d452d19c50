// Stand-in for the RTC SDK's room events listener: every event has an empty body.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import io.rong.imlib.model.Message;

import java.util.List;

public abstract class IRCRTCRoomEventsListener {
  public void onRemoteUserPublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> list) {}

  public void onRemoteUserMuteAudio(RCRTCRemoteUser user, RCRTCInputStream stream, boolean mute) {}

  public void onRemoteUserMuteVideo(RCRTCRemoteUser user, RCRTCInputStream stream, boolean mute) {}

  public void onRemoteUserUnpublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> list) {}

  public void onUserJoined(RCRTCRemoteUser user) {}

  public void onUserLeft(RCRTCRemoteUser user) {}

  /**
   * No stub code ever calls this, so a member who drops out is only reported through onUserLeft
   * when that member's view leaves.
   */
  public void onUserOffline(RCRTCRemoteUser user) {}

  public void onPublishLiveStreams(List<RCRTCInputStream> list) {}

  public void onUnpublishLiveStreams(List<RCRTCInputStream> list) {}

  public void onReportFirstFrame(RCRTCInputStream stream, RCRTCMediaType mediaType) {}

  public void onReceiveMessage(Message message) {}

  public void onRequestJoinOtherRoom(String inviterRoomId, String inviterUserId, String extra) {}

  public void onCancelRequestOtherRoom(String inviterRoomId, String inviterUserId, String extra) {}

  public void onResponseJoinOtherRoom(String inviterRoomId, String inviterUserId, String inviteeRoomId,
      String inviteeUserId, boolean agree, String extra) {}

  public void onFinishOtherRoom(String roomId, String userId) {}

  public void onLeaveRoom(int reason) {}

  public void onSwitchRole(String userId, RCRTCLiveRole role) {}

  public void onPublishCDNStream(RCRTCCDNInputStream stream) {}

  public void onUnpublishCDNStream(RCRTCCDNInputStream stream) {}
}
