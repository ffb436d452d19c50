// Stand-in for the RTC SDK's room, one engine's view of it; the views shared by every engine in the
// process, keyed by room id, stand in for the media server and carry events between members.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCStream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class RCRTCRoom {
  private static final List<RCRTCRoom> VIEWS = new ArrayList<>();
  private static final Map<String, String> SESSIONS = new LinkedHashMap<>();

  final RCRTCEngine engine;
  private final String roomId;
  private final RCRTCRoomType roomType;
  private final boolean member;
  private final RCRTCLocalUser localUser;
  final Map<String, RCRTCRemoteUser> remoteUsers = new LinkedHashMap<>();
  private final List<RCRTCInputStream> liveStreams = new ArrayList<>();
  private RCRTCCDNInputStream cdnStream;
  private IRCRTCRoomEventsListener listener;

  RCRTCRoom(RCRTCEngine engine, String roomId, RCRTCRoomType roomType, RCRTCLiveRole role, boolean member) {
    this.engine = engine;
    this.roomId = roomId;
    this.roomType = roomType;
    this.member = member;
    this.localUser = new RCRTCLocalUser(this, engine.getUserId(), role);
    for (RCRTCRoom other : members(roomId)) {
      remoteUsers.put(other.localUser.getUserId(), other.remoteOf(engine));
      if (member) {
        RCRTCRemoteUser user = remoteOf(other.engine);
        other.remoteUsers.put(localUser.getUserId(), user);
        other.emit(l -> l.onUserJoined(user));
      }
    }
    SESSIONS.computeIfAbsent(roomId, id -> UUID.randomUUID().toString());
    VIEWS.add(this);
  }

  static List<RCRTCRoom> views(String roomId, boolean member) {
    List<RCRTCRoom> views = new ArrayList<>();
    for (RCRTCRoom view : VIEWS) {
      if (view.roomId.equals(roomId) && view.member == member) {
        views.add(view);
      }
    }
    return views;
  }

  static List<RCRTCRoom> members(String roomId) {
    return views(roomId, true);
  }

  List<RCRTCRoom> others() {
    List<RCRTCRoom> others = members(roomId);
    others.remove(this);
    return others;
  }

  RCRTCRemoteUser remoteOf(RCRTCEngine viewer) {
    RCRTCRemoteUser user = new RCRTCRemoteUser(localUser.getUserId());
    for (RCRTCOutputStream stream : localUser.getStreams()) {
      user.getStreams().add(inputOf(viewer, stream));
    }
    return user;
  }

  static RCRTCInputStream inputOf(RCRTCEngine viewer, RCRTCOutputStream stream) {
    return new RCRTCInputStream(viewer, stream, stream.getUserId(), stream.getTag(), stream.getMediaType(), stream.getType());
  }

  void emit(Consumer<IRCRTCRoomEventsListener> event) {
    if (listener != null) {
      event.accept(listener);
    }
  }

  void leave() {
    VIEWS.remove(this);
    if (!member) {
      return;
    }
    localUser.unpublish(new ArrayList<>(localUser.getStreams()));
    for (RCRTCRoom other : others()) {
      RCRTCRemoteUser user = other.remoteUsers.remove(localUser.getUserId());
      other.emit(l -> l.onUserLeft(user));
    }
    if (members(roomId).isEmpty()) {
      SESSIONS.remove(roomId);
    }
  }

  public void notifyMute(RCRTCOutputStream stream, boolean mute) {
    for (RCRTCRoom other : others()) {
      RCRTCRemoteUser user = other.remoteUsers.get(localUser.getUserId());
      for (RCRTCInputStream input : user.getStreams()) {
        if (input.getSource() == stream && stream.getMediaType() == RCRTCMediaType.AUDIO) {
          other.emit(l -> l.onRemoteUserMuteAudio(user, input, mute));
        } else if (input.getSource() == stream) {
          other.emit(l -> l.onRemoteUserMuteVideo(user, input, mute));
        }
      }
    }
  }

  /**
   * The audience gets the live mix while a broadcaster publishes.
   */
  void updateLiveStreams() {
    boolean live = false;
    for (RCRTCRoom view : members(roomId)) {
      live |= view.localUser.getRole() == RCRTCLiveRole.BROADCASTER && !view.localUser.getStreams().isEmpty();
    }
    for (RCRTCRoom view : members(roomId)) {
      if (view.localUser.getRole() != RCRTCLiveRole.AUDIENCE || live != view.liveStreams.isEmpty()) {
        continue;
      }
      List<RCRTCInputStream> streams = new ArrayList<>(view.liveStreams);
      if (live) {
        for (RCRTCMediaType type : RCRTCMediaType.values()) {
          if (type == RCRTCMediaType.AUDIO || roomType == RCRTCRoomType.LIVE_AUDIO_VIDEO) {
            // These live streams have no source stream, so subscribing to them never delivers a
            // frame to the audience, unlike the SDK, where the audience receives the mixed media
            // from the server.
            streams.add(new RCRTCInputStream(view.engine, null, null, RCRTCStream.DEFAULT_TAG, type, RCRTCStream.RCRTCType.LIVE));
          }
        }
        view.liveStreams.addAll(streams);
        view.emit(l -> l.onPublishLiveStreams(streams));
      } else {
        view.liveStreams.clear();
        view.emit(l -> l.onUnpublishLiveStreams(streams));
      }
    }
  }

  void enableInnerCDN(boolean enable) {
    for (RCRTCRoom view : others()) {
      if (view.localUser.getRole() != RCRTCLiveRole.AUDIENCE || enable == (view.cdnStream != null)) {
        continue;
      }
      // Like the live streams, this CDN stream has no source stream, so subscribing to it never
      // delivers a frame.
      RCRTCCDNInputStream stream = enable ? new RCRTCCDNInputStream(view.engine) : view.cdnStream;
      view.cdnStream = enable ? stream : null;
      view.emit(enable ? l -> l.onPublishCDNStream(stream) : l -> l.onUnpublishCDNStream(stream));
    }
  }

  boolean isOffered(RCRTCInputStream stream) {
    return stream.getSource() != null ? stream.getSource().isPublished()
      : liveStreams.contains(stream) || stream == cdnStream;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getSessionId() {
    return SESSIONS.get(roomId);
  }

  public RCRTCRoomType getRoomType() {
    return roomType;
  }

  public RCRTCLocalUser getLocalUser() {
    return localUser;
  }

  public RCRTCRemoteUser getRemoteUser(String userId) {
    return remoteUsers.get(userId);
  }

  public List<RCRTCInputStream> getLiveStreams() {
    return liveStreams;
  }

  public RCRTCCDNInputStream getCDNStream() {
    return cdnStream;
  }

  /**
   * The listener hears first of the streams that the others publish already.
   */
  public void registerRoomListener(IRCRTCRoomEventsListener listener) {
    this.listener = listener;
    for (RCRTCRemoteUser user : remoteUsers.values()) {
      if (!user.getStreams().isEmpty()) {
        emit(l -> l.onRemoteUserPublishResource(user, new ArrayList<>(user.getStreams())));
      }
    }
    updateLiveStreams();
  }

  public void unregisterRoomListener() {
    listener = null;
  }
}
