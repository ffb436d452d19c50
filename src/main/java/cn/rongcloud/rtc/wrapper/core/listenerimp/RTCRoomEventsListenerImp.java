/*
 * Translates room callbacks from the underlying RTC SDK into calls on the wrapper's listener,
 * which is fetched from the internal engine on every event. Most handlers first log the raw input,
 * then look up the current SDK engine and its room, and stop with an error log if either is
 * missing, since the room id is needed for the outgoing event. Streams are sorted by type: normal
 * or default streams go to the plain remote events, other types go to the custom-stream events,
 * and live-mix streams go to room-less live-mix events. The sub-room handlers forward invitations,
 * cancellations, responses and disbanding, and the disband path also leaves the other room and
 * drops it from the wrapper room.
 */
package cn.rongcloud.rtc.wrapper.core.listenerimp;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.wrapper.RCRTCIWrapper;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWStreamType;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCRoomWrapper;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCStreamWrapper;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;
import cn.rongcloud.rtc.wrapper.utils.RCCollections;
import cn.rongcloud.rtc.wrapper.utils.RCWrapperLog;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * One instance is bound to one engine wrapper and one room wrapper through the constructor; it
 * holds no other state, so each callback works only from its arguments and the engine's current
 * room.
 */
public class RTCRoomEventsListenerImp extends IRCRTCRoomEventsListener {
  private static final String TAG = "RTCRoomEventsListenerImp";
  /**
   * Source of both the SDK engine, read fresh in each handler, and the wrapper listener.
   */
  private final IRTCEngineForInternal engine;
  /**
   * Used only by onFinishOtherRoom, to remove a disbanded sub room from the wrapper's own
   * bookkeeping.
   */
  private final RTCRoomWrapper room;

  public RTCRoomEventsListenerImp(IRTCEngineForInternal engine, RTCRoomWrapper room) {
    this.engine = engine;
    this.room = room;
  }

  /**
   * Not cached, so a listener replaced on the engine receives the very next event.
   */
  public IRCRTCIWListener getListener() {
    return engine.getListener();
  }

  /**
   * Runs two passes over the same list: first the published events built from wrapper streams,
   * then one state event per raw stream, so a listener always sees a stream announced before it
   * sees whether that stream is disabled.
   */
  @Override
  public void onRemoteUserPublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> list) {
    FinLog.d(
        TAG, "[onRemoteUserPublishResource] --> user=" + user + " , list=" + RCCollections.toString(list));
    // The local variable shadows the field; this.engine still refers to the internal engine
    // wrapper.
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE(
          "onRemoteUserPublishResource", "[onRemoteUserPublishResource] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE(
          "onRemoteUserPublishResource", "[onRemoteUserPublishResource] --> RCRTCRoom is Null");
      return;
    }
    // RTCRoomWrapper.getMediaType turns the raw SDK streams into wrapper streams carrying user id,
    // tag, wrapper stream type and media type, which are what the published events need.
    for (RTCStreamWrapper stream : RTCRoomWrapper.getMediaType(list)) {
      // Any wrapper stream type other than NORMAL counts as custom and is reported together with
      // its tag.
      if (stream.getType() != RCRTCIWStreamType.NORMAL) {
        RCWrapperLog.logL(
            "onRemoteCustomStreamPublished",
            "roomId|userId|tag|type",
            room.getRoomId(),
            stream.getUserId(),
            stream.getTag(),
            stream.getMedia());
        getListener()
            .onRemoteCustomStreamPublished(
                room.getRoomId(), stream.getUserId(), stream.getTag(), stream.getMedia());
      } else {
        RCWrapperLog.logL(
            "onRemotePublished",
            "roomId|userId|type",
            room.getRoomId(),
            stream.getUserId(),
            stream.getMedia());
        getListener()
            .onRemotePublished(room.getRoomId(), stream.getUserId(), stream.getMedia());
      }
    }

    // This pass classifies by the SDK's RCRTCType against DEFAULT, not by the wrapper stream type
    // used above, and it walks the raw list, so it emits one state event for each input stream.
    for (RCRTCInputStream stream : list) {
      if (stream.getType() != RCRTCStream.RCRTCType.DEFAULT) {
        RCWrapperLog.logL(
            "onRemoteCustomStreamStateChanged",
            "roomId|userId|tag|type|disabled",
            room.getRoomId(),
            stream.getUserId(),
            stream.getTag(),
            RCRTCIWrapper.toMediaType(stream.getMediaType()),
            stream.getResourceState() == RCRTCResourceState.DISABLED);
        getListener()
            .onRemoteCustomStreamStateChanged(
                room.getRoomId(),
                stream.getUserId(),
                stream.getTag(),
                RCRTCIWrapper.toMediaType(stream.getMediaType()),
                stream.getResourceState() == RCRTCResourceState.DISABLED);
      } else {
        RCWrapperLog.logL(
            "onRemoteStateChanged",
            "roomId|userId|type|disabled",
            room.getRoomId(),
            stream.getUserId(),
            RCRTCIWrapper.toMediaType(stream.getMediaType()),
            stream.getResourceState() == RCRTCResourceState.DISABLED);
        getListener()
            .onRemoteStateChanged(
                room.getRoomId(),
                stream.getUserId(),
                RCRTCIWrapper.toMediaType(stream.getMediaType()),
                stream.getResourceState() == RCRTCResourceState.DISABLED);
      }
    }
  }

  /**
   * Audio mute is reported as a state change with AUDIO as the media type and the mute flag passed
   * as the disabled flag; the user id comes from the user argument, not from the stream.
   */
  @Override
  public void onRemoteUserMuteAudio(RCRTCRemoteUser user, RCRTCInputStream stream, boolean mute) {
    FinLog.d(
        TAG,
        "[onRemoteUserMuteAudio] --> user="
            + user
            + " , stream="
            + stream
            + " , mute="
            + mute);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onRemoteUserMuteAudio", "[onRemoteUserMuteAudio] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onRemoteUserMuteAudio", "[onRemoteUserMuteAudio] --> RCRTCRoom is Null");
      return;
    }
    // A DEFAULT stream maps to the plain state event; any other type maps to the custom-stream
    // event carrying the stream's tag.
    if (stream.getType() == RCRTCStream.RCRTCType.DEFAULT) {
      RCWrapperLog.logL(
          "onRemoteStateChanged",
          "roomId|userId|type|disabled",
          room.getRoomId(),
          user.getUserId(),
          RCRTCIWMediaType.AUDIO,
          mute);
      getListener()
          .onRemoteStateChanged(room.getRoomId(), user.getUserId(), RCRTCIWMediaType.AUDIO, mute);

    } else {
      RCWrapperLog.logL(
          "onRemoteCustomStreamStateChanged",
          "roomId|userId|tag|type|disabled",
          room.getRoomId(),
          user.getUserId(),
          stream.getTag(),
          RCRTCIWMediaType.AUDIO,
          mute);
      getListener()
          .onRemoteCustomStreamStateChanged(
              room.getRoomId(),
              user.getUserId(),
              stream.getTag(),
              RCRTCIWMediaType.AUDIO,
              mute);
    }
  }

  /**
   * Same mapping as the audio handler, with VIDEO as the media type.
   */
  @Override
  public void onRemoteUserMuteVideo(RCRTCRemoteUser user, RCRTCInputStream stream, boolean mute) {
    FinLog.d(
        TAG,
        "[onRemoteUserMuteVideo] --> user="
            + user
            + " , stream="
            + stream
            + " , mute="
            + mute);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onRemoteUserMuteVideo", "[onRemoteUserMuteVideo] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onRemoteUserMuteVideo", "[onRemoteUserMuteVideo] --> RCRTCRoom is Null");
      return;
    }
    if (stream.getType() == RCRTCStream.RCRTCType.DEFAULT) {
      RCWrapperLog.logL(
          "onRemoteStateChanged",
          "roomId|userId|type|disabled",
          room.getRoomId(),
          user.getUserId(),
          RCRTCIWMediaType.VIDEO,
          mute);
      getListener()
          .onRemoteStateChanged(room.getRoomId(), user.getUserId(), RCRTCIWMediaType.VIDEO, mute);

    } else {
      RCWrapperLog.logL(
          "onRemoteCustomStreamStateChanged",
          "roomId|userId|tag|type|disabled",
          room.getRoomId(),
          user.getUserId(),
          stream.getTag(),
          RCRTCIWMediaType.VIDEO,
          mute);
      getListener()
          .onRemoteCustomStreamStateChanged(
              room.getRoomId(), user.getUserId(), stream.getTag(), RCRTCIWMediaType.VIDEO, mute);
    }
  }

  /**
   * Unlike publishing, unpublishing emits only the removal events, with no state pass, because a
   * withdrawn stream has no state left to report.
   */
  @Override
  public void onRemoteUserUnpublishResource(RCRTCRemoteUser user, List<RCRTCInputStream> list) {
    FinLog.d(
        TAG,
        "[onRemoteUserUnpublishResource] --> user=" + user + " , list=" + RCCollections.toString(list));
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE(
          "onRemoteUserUnpublishResource",
          "[onRemoteUserUnpublishResource] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE(
          "onRemoteUserUnpublishResource", "[onRemoteUserUnpublishResource] --> RCRTCRoom is Null");
      return;
    }
    for (RTCStreamWrapper stream : RTCRoomWrapper.getMediaType(list)) {
      if (stream.getType() != RCRTCIWStreamType.NORMAL) {
        RCWrapperLog.logL(
            "onRemoteCustomStreamUnpublished",
            "roomId|userId|tag|type",
            room.getRoomId(),
            stream.getUserId(),
            stream.getTag(),
            stream.getMedia());
        getListener()
            .onRemoteCustomStreamUnpublished(
                room.getRoomId(), stream.getUserId(), stream.getTag(), stream.getMedia());
      } else {
        RCWrapperLog.logL(
            "onRemoteUnpublished",
            "roomId|userId|type",
            room.getRoomId(),
            stream.getUserId(),
            stream.getMedia());
        getListener()
            .onRemoteUnpublished(room.getRoomId(), stream.getUserId(), stream.getMedia());
      }
    }
  }

  /**
   * Forwards a remote join with the current room id; the user's streams are reported separately
   * through the publish callback.
   */
  @Override
  public void onUserJoined(RCRTCRemoteUser user) {
    FinLog.d(TAG, "[onUserJoined] --> user=" + user);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onUserJoined", "[onUserJoined] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onUserJoined", "[onUserJoined] --> RCRTCRoom is Null");
      return;
    }
    RCWrapperLog.logL("onUserJoined", "roomId|userId", room.getRoomId(), user.getUserId());
    getListener().onUserJoined(room.getRoomId(), user.getUserId());
  }

  /**
   * Same shape as onUserJoined, for a user leaving the room.
   */
  @Override
  public void onUserLeft(RCRTCRemoteUser user) {
    FinLog.d(TAG, "[onUserLeft] --> user=" + user);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onUserLeft", "[onUserLeft] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onUserLeft", "[onUserLeft] --> RCRTCRoom is Null");
      return;
    }
    RCWrapperLog.logL("onUserLeft", "roomId|userId", room.getRoomId(), user.getUserId());
    getListener().onUserLeft(room.getRoomId(), user.getUserId());
  }

  /**
   * Same shape as onUserJoined, for a user who went offline.
   */
  @Override
  public void onUserOffline(RCRTCRemoteUser user) {
    FinLog.d(TAG, "[onUserOffline] --> user=" + user);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onUserOffline", "[onUserOffline] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onUserOffline", "[onUserOffline] --> RCRTCRoom is Null");
      return;
    }
    RCWrapperLog.logL("onUserOffline", "roomId|userId", room.getRoomId(), user.getUserId());
    getListener().onUserOffline(room.getRoomId(), user.getUserId());
  }

  /**
   * Live-mix events carry only the media type, so this handler neither looks up the engine nor the
   * room and fires one event for each wrapper stream.
   */
  @Override
  public void onPublishLiveStreams(List<RCRTCInputStream> list) {
    FinLog.d(TAG, "[onPublishLiveStreams] --> list=" + RCCollections.toString(list));
    for (RTCStreamWrapper stream : RTCRoomWrapper.getMediaType(list)) {
      RCWrapperLog.logL("onRemoteLiveMixPublished", "type", stream.getMedia());

      getListener().onRemoteLiveMixPublished(stream.getMedia());
    }
  }

  /**
   * Mirror of onPublishLiveStreams for mixed streams being withdrawn.
   */
  @Override
  public void onUnpublishLiveStreams(List<RCRTCInputStream> list) {
    FinLog.d(TAG, "[onUnpublishLiveStreams] --> list=" + RCCollections.toString(list));
    for (RTCStreamWrapper stream : RTCRoomWrapper.getMediaType(list)) {
      RCWrapperLog.logL("onRemoteLiveMixUnpublished", "type", stream.getMedia());
      getListener().onRemoteLiveMixUnpublished(stream.getMedia());
    }
  }

  /**
   * Chooses the first-frame event by stream type. The mediaType argument, not the stream, decides
   * the media reported, and it is converted with RCRTCIWrapper.toMediaType.
   */
  @Override
  public void onReportFirstFrame(RCRTCInputStream stream, RCRTCMediaType mediaType) {
    FinLog.d(
        TAG,
        "[onReportFirstFrame] --> stream=" + stream + " , mediaType=" + mediaType);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onReportFirstFrame", "[onReportFirstFrame] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onReportFirstFrame", "[onReportFirstFrame] --> RCRTCRoom is Null");
      return;
    }
    switch (stream.getType()) {
      // CDN, screen-share and customized streams share the custom-stream event, which identifies
      // them by user id and tag.
      case CDN:
      case SCREEN_SHARE:
      case CUSTOMIZED:
        {
          RCWrapperLog.logL(
              "onRemoteCustomStreamFirstFrame",
              "roomId|userId|tag|type",
              room.getRoomId(),
              stream.getUserId(),
              stream.getTag(),
              RCRTCIWrapper.toMediaType(mediaType));
          getListener()
              .onRemoteCustomStreamFirstFrame(
                  room.getRoomId(), stream.getUserId(), stream.getTag(), RCRTCIWrapper.toMediaType(mediaType));
          break;
        }
      // A live-mix first frame carries no room or user, only the converted media type.
      case LIVE:
        {
          RCWrapperLog.logL("onRemoteLiveMixFirstFrame", "type", RCRTCIWrapper.toMediaType(mediaType));
          getListener().onRemoteLiveMixFirstFrame(RCRTCIWrapper.toMediaType(mediaType));
          break;
        }
      // Every remaining stream type, including DEFAULT, goes to the plain first-frame event.
      default:
        RCWrapperLog.logL(
            "onRemoteFirstFrame",
            "roomId|userId|type",
            room.getRoomId(),
            stream.getUserId(),
            RCRTCIWrapper.toMediaType(mediaType));
        getListener()
            .onRemoteFirstFrame(room.getRoomId(), stream.getUserId(), RCRTCIWrapper.toMediaType(mediaType));
    }
  }

  /**
   * The room id is taken from the engine's current room, so a message arriving while no room is
   * set is dropped after the error log.
   */
  @Override
  public void onReceiveMessage(Message message) {
    FinLog.d(TAG, "[onReceiveMessage] --> message=" + message);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onReceiveMessage", "[onReportFirstFrame] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onReceiveMessage", "[onReportFirstFrame] --> RCRTCRoom is Null");
      return;
    }
    RCWrapperLog.logL("onMessageReceived", "roomId|message", room.getRoomId(), message);

    getListener().onMessageReceived(room.getRoomId(), message);
  }

  /**
   * The superclass handler runs before forwarding. No engine or room lookup is needed, because the
   * inviter's room and user come in as arguments.
   */
  @Override
  public void onRequestJoinOtherRoom(String inviterRoomId, String inviterUserId, String extra) {
    FinLog.d(TAG, "[onRequestJoinOtherRoom] --> inviterRoomId=" + inviterRoomId
        + " , inviterUserId=" + inviterUserId + " , extra=" + extra);
    super.onRequestJoinOtherRoom(inviterRoomId, inviterUserId, extra);
    RCWrapperLog.logL("onJoinSubRoomRequestReceived", "inviterRoomId|inviterUserId|extra", inviterRoomId, inviterUserId, extra);
    getListener().onJoinSubRoomRequestReceived(inviterRoomId, inviterUserId, extra);
  }

  /**
   * Same order as the request handler: superclass first, then log, then forward the cancellation.
   */
  @Override
  public void onCancelRequestOtherRoom(String inviterRoomId, String inviterUserId, String extra) {
    FinLog.d(TAG, "[onCancelRequestOtherRoom] --> inviterRoomId=" + inviterRoomId
        + " , inviterUserId=" + inviterUserId + " , extra=" + extra);
    super.onCancelRequestOtherRoom(inviterRoomId, inviterUserId, extra);
    RCWrapperLog.logL("onCancelJoinSubRoomRequestReceived", "inviterRoomId|inviterUserId|extra", inviterRoomId, inviterUserId, extra);
    getListener().onCancelJoinSubRoomRequestReceived(inviterRoomId, inviterUserId, extra);
  }

  /**
   * Decides who hears about a sub-room response. A refusal, or an answer received by the inviter,
   * goes out as a response event with the invitee's room and user. Otherwise the room is only
   * announced as banded, to third members.
   */
  @Override
  public void onResponseJoinOtherRoom(String inviterRoomId, String inviterUserId,
                                      String inviteeRoomId, String inviteeUserId,
                                      boolean agree, String extra) {
    FinLog.d(TAG, "[onResponseJoinOtherRoom] --> inviterRoomId=" + inviterRoomId + " , inviterUserId=" + inviterUserId
        + " , inviteeRoomId=" + inviteeRoomId + " , inviteeUserId=" + inviteeUserId
        + " , agree=" + agree + " , extra=" + extra);
    super.onResponseJoinOtherRoom(inviterRoomId, inviterUserId, inviteeRoomId, inviteeUserId, agree, extra);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onResponseJoinOtherRoom", "[onResponseJoinOtherRoom] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onResponseJoinOtherRoom", "[onResponseJoinOtherRoom] --> RCRTCRoom is Null");
      return;
    }
    RCRTCLocalUser localUser = room.getLocalUser();
    if (localUser == null) {
      RCWrapperLog.logE("onResponseJoinOtherRoom", "[onResponseJoinOtherRoom] --> RCRTCRoom is Null");
      return;
    }
    // Example: local user "u1" invited "u2" and "u2" agreed; inviterUserId equals "u1", so "u1"
    // gets the response event even though agree is true.
    if (!agree|| localUser.getUserId().equals(inviterUserId)) {
      RCWrapperLog.logL("onJoinSubRoomRequestResponseReceived", "inviteeRoomId|inviteeUserId|agree|extra", inviteeRoomId, inviteeUserId,
          agree, extra);
      getListener().onJoinSubRoomRequestResponseReceived(inviteeRoomId, inviteeUserId, agree, extra);
    } else {
      // When the local user is the invitee who agreed, nothing is reported here; only members who
      // were neither inviter nor invitee reach the banded event.
      if (!localUser.getUserId().equals(inviteeUserId)) {
        // The banded room is the side that is not the current room. Example: current room "A",
        // inviterRoomId "A", inviteeRoomId "B" gives "B"; if inviterRoomId were "B", it would give
        // "B" again from the other branch.
        String roomId = inviterRoomId.equals(room.getRoomId()) ? inviteeRoomId : inviterRoomId;
        RCWrapperLog.logL("onSubRoomBanded", "roomId", roomId);
        getListener().onSubRoomBanded(roomId);
      }
    }
  }

  /**
   * Order matters: the listener hears of the disband first, then the SDK leaves the other room,
   * then the wrapper room forgets it. There is no room lookup here, and a missing SDK engine skips
   * only the leave call, so the sub room is still removed.
   */
  @Override
  public void onFinishOtherRoom(String roomId, String userId) {
    FinLog.d(TAG, "[onFinishOtherRoom] --> roomId=" + roomId + " , userId=" + userId);
    super.onFinishOtherRoom(roomId, userId);
    getListener().onSubRoomDisband(roomId, userId);
    if (engine.getEngine() != null) {
      // The SDK engine is read again instead of reusing the value checked above; the false and
      // null arguments are passed through as they stand.
      engine.getEngine().leaveOtherRoom(roomId, false, null);
    }
    RCWrapperLog.logL("onSubRoomDisband", "roomId", roomId);
    room.removeSubRoom(roomId);
  }

  /**
   * Intentionally empty, so leave reasons reported through this callback never reach the wrapper
   * listener.
   */
  @Override
  public void onLeaveRoom(int reason) {
  }

  /**
   * The user id comes straight from the argument; the SDK role is converted with
   * RCRTCIWrapper.toRole before forwarding.
   */
  @Override
  public void onSwitchRole(String userId, RCRTCLiveRole role) {
    FinLog.d(TAG, "[onSwitchRole] --> userId=" + userId + " , role=" + role);
    RCRTCEngine engine = this.engine.getEngine();
    if (engine == null) {
      RCWrapperLog.logE("onSwitchRole", "[onSwitchRole] --> RCRTCEngine is Null");
      return;
    }
    RCRTCRoom room = engine.getRoom();
    if (room == null) {
      RCWrapperLog.logE("onSwitchRole", "[onSwitchRole] --> RCRTCRoom is Null");
      return;
    }
    // The role is converted once for the log and once again for the listener call.
    RCWrapperLog.logL("onRemoteLiveRoleSwitched", "roomId|userId|role", room.getRoomId(), userId, RCRTCIWrapper.toRole(role));
    getListener().onRemoteLiveRoleSwitched(room.getRoomId(), userId, RCRTCIWrapper.toRole(role));
  }

  /**
   * The CDN stream argument is not used; the listener is only told that an inner CDN stream for
   * the live mix now exists, without any room lookup.
   */
  @Override
  public void onPublishCDNStream(RCRTCCDNInputStream stream) {
    RCWrapperLog.logL("onRemoteLiveMixInnerCdnStreamPublished");
    getListener().onRemoteLiveMixInnerCdnStreamPublished();
  }

  /**
   * Mirror of onPublishCDNStream, telling the listener that the inner CDN stream for the live mix
   * was withdrawn.
   */
  @Override
  public void onUnpublishCDNStream(RCRTCCDNInputStream stream) {
    RCWrapperLog.logL("onRemoteLiveMixInnerCdnStreamUnpublished");
    getListener().onRemoteLiveMixInnerCdnStreamUnpublished();
  }
}
