// Stand-in for the RTC SDK's local user: publishes, subscribes and sends cross-room requests.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.ArrayList;
import java.util.List;

public class RCRTCLocalUser {
  private final RCRTCRoom room;
  private final String userId;
  private RCRTCLiveRole role;
  private final List<RCRTCOutputStream> streams = new ArrayList<>();
  private final List<String> publishStreamUrls = new ArrayList<>();
  private RCRTCMixConfig mixConfig;

  RCRTCLocalUser(RCRTCRoom room, String userId, RCRTCLiveRole role) {
    this.room = room;
    this.userId = userId;
    this.role = role;
  }

  public String getUserId() {
    return userId;
  }

  public RCRTCLiveRole getRole() {
    return role;
  }

  void setRole(RCRTCLiveRole role) {
    this.role = role;
  }

  public List<RCRTCOutputStream> getStreams() {
    return streams;
  }

  /**
   * Success is reported in the same call, before any other member hears of the streams, unlike the
   * SDK, which answers only after the media server has taken them.
   */
  public void publishStreams(List<? extends RCRTCOutputStream> list, IRCRTCResultCallback callback) {
    streams.addAll(list);
    callback.onSuccess();
    for (RCRTCRoom other : room.others()) {
      RCRTCRemoteUser user = other.getRemoteUser(userId);
      List<RCRTCInputStream> inputs = new ArrayList<>();
      for (RCRTCOutputStream stream : list) {
        inputs.add(RCRTCRoom.inputOf(other.engine, stream));
      }
      user.getStreams().addAll(inputs);
      other.emit(l -> l.onRemoteUserPublishResource(user, inputs));
    }
    room.updateLiveStreams();
  }

  public void unpublishStreams(List<? extends RCRTCOutputStream> list, IRCRTCResultCallback callback) {
    unpublish(list);
    callback.onSuccess();
  }

  void unpublish(List<? extends RCRTCOutputStream> list) {
    streams.removeAll(list);
    for (RCRTCRoom other : room.others()) {
      RCRTCRemoteUser user = other.getRemoteUser(userId);
      List<RCRTCInputStream> inputs = new ArrayList<>();
      for (RCRTCInputStream input : user.getStreams()) {
        if (list.contains(input.getSource())) {
          input.subscribe(false, false);
          inputs.add(input);
        }
      }
      user.getStreams().removeAll(inputs);
      if (!inputs.isEmpty()) {
        other.emit(l -> l.onRemoteUserUnpublishResource(user, inputs));
      }
    }
    room.updateLiveStreams();
  }

  public void subscribeStreams(List<RCRTCInputStream> list, boolean tiny, IRCRTCResultCallback callback) {
    for (RCRTCInputStream stream : list) {
      if (!room.isOffered(stream)) {
        callback.onFailed(new RTCErrorCode(-1, "stream is not published: " + stream));
        return;
      }
    }
    for (RCRTCInputStream stream : list) {
      stream.subscribe(true, tiny);
    }
    callback.onSuccess();
    for (RCRTCInputStream stream : list) {
      room.emit(l -> l.onReportFirstFrame(stream, stream.getMediaType()));
    }
  }

  public void unsubscribeStreams(List<RCRTCInputStream> list, IRCRTCResultCallback callback) {
    for (RCRTCInputStream stream : list) {
      stream.subscribe(false, false);
    }
    callback.onSuccess();
  }

  private boolean failIfNotBroadcaster(IRCRTCResultCallback callback) {
    if (role != RCRTCLiveRole.BROADCASTER) {
      callback.onFailed(new RTCErrorCode(-1, "not a broadcaster of a live room"));
      return true;
    }
    return false;
  }

  public void setMixConfig(RCRTCMixConfig config, IRCRTCResultCallback callback) {
    if (!failIfNotBroadcaster(callback)) {
      // The config is only stored; nothing here reads its layout, size or bitrates, so the
      // audience's live streams stay the same, unlike the SDK, which sends the config to the media
      // server.
      mixConfig = config;
      callback.onSuccess();
    }
  }

  public RCRTCMixConfig getMixConfig() {
    return mixConfig;
  }

  public void addPublishStreamUrl(String url, IRCRTCResultCallback callback) {
    if (!failIfNotBroadcaster(callback)) {
      // The url is only kept in a list; no stream is ever pushed to it, unlike the SDK, which has
      // the media server push the live mix there.
      publishStreamUrls.add(url);
      callback.onSuccess();
    }
  }

  public void removePublishStreamUrl(String url, IRCRTCResultCallback callback) {
    if (failIfNotBroadcaster(callback)) {
      return;
    }
    if (publishStreamUrls.remove(url)) {
      callback.onSuccess();
    } else {
      callback.onFailed(new RTCErrorCode(-1, "url was not added: " + url));
    }
  }

  public void enableInnerCDN(boolean enable, IRCRTCResultCallback callback) {
    if (!failIfNotBroadcaster(callback)) {
      room.enableInnerCDN(enable);
      callback.onSuccess();
    }
  }

  private RCRTCRoom member(String roomId, String userId, IRCRTCResultCallback callback) {
    for (RCRTCRoom view : RCRTCRoom.members(roomId)) {
      if (view.getLocalUser().getUserId().equals(userId)) {
        return view;
      }
    }
    callback.onFailed(new RTCErrorCode(-1, userId + " is not in room " + roomId));
    return null;
  }

  public void requestJoinOtherRoom(String roomId, String userId, boolean autoMix, String extra,
      IRCRTCResultCallback callback) {
    // autoMix is ignored here, so accepting an invitation never adds the invitee to any mix,
    // unlike the SDK.
    RCRTCRoom invitee = member(roomId, userId, callback);
    if (invitee != null) {
      invitee.emit(l -> l.onRequestJoinOtherRoom(room.getRoomId(), this.userId, extra));
      callback.onSuccess();
    }
  }

  public void cancelRequestJoinOtherRoom(String roomId, String userId, String extra, IRCRTCResultCallback callback) {
    RCRTCRoom invitee = member(roomId, userId, callback);
    if (invitee != null) {
      invitee.emit(l -> l.onCancelRequestOtherRoom(room.getRoomId(), this.userId, extra));
      callback.onSuccess();
    }
  }

  public void responseJoinOtherRoom(String inviterRoomId, String inviterUserId, boolean agree, boolean autoMix,
      String extra, IRCRTCResultCallback callback) {
    if (member(inviterRoomId, inviterUserId, callback) == null) {
      return;
    }
    callback.onSuccess();
    List<RCRTCRoom> views = RCRTCRoom.members(inviterRoomId);
    views.addAll(RCRTCRoom.members(room.getRoomId()));
    for (RCRTCRoom view : views) {
      view.emit(l -> l.onResponseJoinOtherRoom(inviterRoomId, inviterUserId, room.getRoomId(), userId, agree, extra));
    }
  }
}
