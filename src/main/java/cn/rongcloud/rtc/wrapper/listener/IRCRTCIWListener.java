/*
 * Callback set for the engine: results of the caller's own requests carry a code and a message,
 * and room events carry room, user and media details. Every method has an empty default body, so
 * an implementer overrides only what it needs, and unhandled events are dropped.
 */
package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;

import io.rong.imlib.model.Message;

/**
 * Room events, and results of calls that complete later: NO_ERROR or the SDK's error code.
 */
public interface IRCRTCIWListener {

  /**
   * In the custom stream test, a successful result arrives as NO_ERROR with the message "success".
   */
  default void onRoomJoined(int code, String message) {}

  default void onRoomLeft(int code, String message) {}

  default void onLiveRoleSwitched(RCRTCIWRole role, int code, String message) {}

  default void onPublished(RCRTCIWMediaType type, int code, String message) {}

  default void onUnpublished(RCRTCIWMediaType type, int code, String message) {}

  /**
   * The userId names whose streams the subscribe or unsubscribe was for.
   */
  default void onSubscribed(String userId, RCRTCIWMediaType type, int code, String message) {}

  default void onUnsubscribed(String userId, RCRTCIWMediaType type, int code, String message) {}

  /**
   * enable and camera echo what was asked, so one callback serves both directions.
   */
  default void onCameraEnabled(boolean enable, int code, String message) {}

  default void onCameraSwitched(RCRTCIWCamera camera, int code, String message) {}

  default void onLiveMixSubscribed(RCRTCIWMediaType type, int code, String message) {}

  default void onLiveMixUnsubscribed(RCRTCIWMediaType type, int code, String message) {}

  default void onLiveCdnAdded(String url, int code, String message) {}

  default void onLiveCdnRemoved(String url, int code, String message) {}

  default void onLiveMixConfigSet(int code, String message) {}

  default void onLiveMixInnerCdnStreamEnabled(boolean enable, int code, String message) {}

  default void onLiveMixInnerCdnStreamSubscribed(int code, String message) {}

  default void onLiveMixInnerCdnStreamUnsubscribed(int code, String message) {}

  /**
   * Results of sending, canceling and answering a sub room join request, each naming the room and
   * the user concerned.
   */
  default void onJoinSubRoomRequested(String roomId, String userId, int code, String message) {}

  default void onJoinSubRoomRequestCanceled(String roomId, String userId, int code, String message) {}

  default void onJoinSubRoomRequestResponded(String roomId, String userId, boolean agree, int code,
      String message) {}

  default void onSubRoomJoined(String roomId, int code, String message) {}

  default void onSubRoomLeft(String roomId, int code, String message) {}

  default void onCustomStreamPublished(String tag, int code, String message) {}

  default void onCustomStreamUnpublished(String tag, int code, String message) {}

  default void onRemoteCustomStreamSubscribed(String userId, String tag, RCRTCIWMediaType type, int code,
      String message) {}

  default void onRemoteCustomStreamUnsubscribed(String userId, String tag, RCRTCIWMediaType type, int code,
      String message) {}

  /**
   * The events from here on have no code: they report what others did, and roomId tells which
   * joined room the event came from.
   */
  default void onUserJoined(String roomId, String userId) {}

  default void onUserLeft(String roomId, String userId) {}

  default void onUserOffline(String roomId, String userId) {}

  /**
   * In the custom stream test, a file stream is reported as AUDIO_VIDEO when it is published and
   * when it is unpublished.
   */
  default void onRemotePublished(String roomId, String userId, RCRTCIWMediaType type) {}

  default void onRemoteUnpublished(String roomId, String userId, RCRTCIWMediaType type) {}

  /**
   * disabled is true when the remote side has muted the stream, as muteLocalCustomStream("file",
   * true) shows in the test.
   */
  default void onRemoteStateChanged(String roomId, String userId, RCRTCIWMediaType type, boolean disabled) {}

  default void onRemoteFirstFrame(String roomId, String userId, RCRTCIWMediaType type) {}

  default void onRemoteCustomStreamPublished(String roomId, String userId, String tag, RCRTCIWMediaType type) {}

  default void onRemoteCustomStreamUnpublished(String roomId, String userId, String tag, RCRTCIWMediaType type) {}

  /**
   * In the test, after subscribing to VIDEO only, the mute arrives with type VIDEO.
   */
  default void onRemoteCustomStreamStateChanged(String roomId, String userId, String tag, RCRTCIWMediaType type,
      boolean disabled) {}

  default void onRemoteCustomStreamFirstFrame(String roomId, String userId, String tag, RCRTCIWMediaType type) {}

  /**
   * Live mix events carry only the media kind, with no room or user.
   */
  default void onRemoteLiveMixPublished(RCRTCIWMediaType type) {}

  default void onRemoteLiveMixUnpublished(RCRTCIWMediaType type) {}

  default void onRemoteLiveMixFirstFrame(RCRTCIWMediaType type) {}

  default void onRemoteLiveMixInnerCdnStreamPublished() {}

  default void onRemoteLiveMixInnerCdnStreamUnpublished() {}

  default void onRemoteLiveRoleSwitched(String roomId, String userId, RCRTCIWRole role) {}

  /**
   * Message is the IM library's message model, passed along with the room it came in.
   */
  default void onMessageReceived(String roomId, Message message) {}

  /**
   * extra is the free text sent along with the request, cancel or response.
   */
  default void onJoinSubRoomRequestReceived(String roomId, String userId, String extra) {}

  default void onCancelJoinSubRoomRequestReceived(String roomId, String userId, String extra) {}

  default void onJoinSubRoomRequestResponseReceived(String roomId, String userId, boolean agree, String extra) {}

  default void onSubRoomBanded(String roomId) {}

  default void onSubRoomDisband(String roomId, String userId) {}
}
