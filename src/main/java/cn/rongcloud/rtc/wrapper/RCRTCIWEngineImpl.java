/*
 * Wraps an RTC SDK engine behind an API of int status codes. Each call checks local state and
 * returns an error code at once, while the SDK's later outcome reaches the registered listener
 * through callback or dataCallback. The joined room is set in joinRoom's success callback and
 * cleared by leaveRoom, and it gates most calls; sub rooms are reached through the same room
 * wrapper. Remote views and frame listeners are stored in maps keyed by user id or "userId/tag",
 * and applyRemote re-binds them to a user's current streams whenever an entry changes or a
 * subscription starts. Audio and video configs are kept and checked again on joinRoom, and the
 * single live mix config is changed field by field and resent whole after each change.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;

import android.content.Context;

import cn.rongcloud.rtc.api.RCRTCAudioEffectManager;
import cn.rongcloud.rtc.api.RCRTCAudioMixer;
import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoFrameListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.stream.RCRTCCDNInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCStream.RCRTCType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWAudioConfig;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioDeviceType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioMixingMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCameraCaptureOrientation;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixLayoutMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixRenderMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.core.listenerimp.RTCRoomEventsListenerImp;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCRoomWrapper;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWAudioRouteingListener;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWStatusListener;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomLayout;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The engine over the RTC SDK. Calls that the SDK completes in a callback return at once and report
 * their outcome on the listener.
 */
public final class RCRTCIWEngineImpl extends RCRTCIWEngine implements IRTCEngineForInternal {

  /**
   * A listener whose methods all do nothing, handed out by getListener while none is set, so SDK
   * callbacks can report without a null check.
   */
  private static final IRCRTCIWListener EMPTY_LISTENER = new RCRTCIWListener() {
  };

  /**
   * Receives the outcome of one SDK call: NO_ERROR with "success" when it succeeds, otherwise the
   * SDK error's value and reason.
   */
  private interface Result {
    void on(int code, String message);
  }

  /**
   * Created in the constructor and set to null by destroy, so no engine method may be called after
   * destroy.
   */
  private RCRTCEngine engine;
  /**
   * May stay null; it is read only through getListener, which substitutes EMPTY_LISTENER.
   */
  private RCRTCIWListener listener;
  /**
   * Non-null only from a successful joinRoom callback until leaveRoom. Its presence is the "in a
   * room" test used by inRoom and by the explicit checks, and localUser requires it.
   */
  private RTCRoomWrapper room;
  /**
   * Default audio config, applied by the constructor and applied again on every joinRoom so the
   * microphone channel count matches it.
   */
  private RCRTCIWAudioConfig audioConfig = RCRTCIWAudioConfig.Builder.create().build();
  private RCRTCIWVideoConfig videoConfig = RCRTCIWVideoConfig.Builder.create().build();
  /**
   * Non-null means the local preview is set; every camera call except setLocalView returns
   * LOCAL_PREVIEW_UNINITIALIZED without it.
   */
  private RCRTCIWView localView;
  /**
   * Kept even outside a room so that subscribeLiveMix can bind it to the live streams that exist
   * when the subscription is made.
   */
  private RCRTCIWView liveMixView;
  /**
   * Kept like liveMixView and bound to the inner CDN stream again by
   * subscribeLiveMixInnerCdnStream.
   */
  private RCRTCIWView liveMixInnerCdnStreamView;
  /**
   * One object for the engine's whole life: each setLiveMix call changes some fields and sends all
   * of them, so earlier settings persist into later sends.
   */
  private final RCRTCMixConfig mixConfig = new RCRTCMixConfig();
  /**
   * Keyed by tag. Entries are added by createCustomStreamFromFile, which rejects a tag already
   * present, and this class never removes them.
   */
  private final Map<String, RCRTCFileVideoOutputStream> customStreams = new HashMap<>();
  // Keyed by user id for a user's default streams, by "userId/tag" for a custom stream.
  private final Map<String, RCRTCIWView> remoteViews = new HashMap<>();
  /**
   * Readable video listeners, keyed the same way as remoteViews; a null value clears the binding
   * when applyRemote runs.
   */
  private final Map<String, RCRTCIWOnReadableVideoFrameListener> remoteVideoListeners = new HashMap<>();
  /**
   * Readable audio listeners with the same keys and null handling as remoteVideoListeners.
   */
  private final Map<String, RCRTCIWOnReadableAudioFrameListener> remoteAudioListeners = new HashMap<>();

  /**
   * The engine must exist before the two setters run, since they reach the default microphone and
   * camera streams through it; the setters push the default configs onto those streams.
   */
  private RCRTCIWEngineImpl(Context context, RCRTCIWEngineSetup setup) {
    engine = new RCRTCEngine(context, RCRTCIWrapper.toConfig(setup));
    setAudioConfig(audioConfig);
    setVideoConfig(videoConfig);
  }

  /**
   * Factory used instead of the private constructor; every call builds a new SDK engine from the
   * setup.
   */
  static RCRTCIWEngine newInstance(Context context, RCRTCIWEngineSetup setup) {
    return new RCRTCIWEngineImpl(context, setup);
  }

  @Override
  public RCRTCEngine getEngine() {
    return engine;
  }

  @Override
  public IRCRTCIWListener getListener() {
    // Callers always get a usable listener, so SDK callbacks that fire after the listener was
    // cleared still have a target.
    return listener != null ? listener : EMPTY_LISTENER;
  }

  /**
   * Adapts a Result to the SDK's callback without data; for example, a failure with an error code
   * of value 5 and reason "x" reaches result.on(5, "x").
   */
  private static IRCRTCResultCallback callback(Result result) {
    return new IRCRTCResultCallback() {
      @Override
      public void onSuccess() {
        result.on(NO_ERROR, "success");
      }

      @Override
      public void onFailed(RTCErrorCode errorCode) {
        result.on(errorCode.getValue(), errorCode.getReason());
      }
    };
  }

  /**
   * The success consumer runs before the result is reported, so in joinRoom the room field is
   * already set when onRoomJoined fires.
   */
  private static <T> IRCRTCResultDataCallback<T> dataCallback(Consumer<T> success, Result result) {
    return new IRCRTCResultDataCallback<T>() {
      @Override
      public void onSuccess(T data) {
        success.accept(data);
        result.on(NO_ERROR, "success");
      }

      @Override
      public void onFailed(RTCErrorCode errorCode) {
        result.on(errorCode.getValue(), errorCode.getReason());
      }
    };
  }

  /**
   * Returns INVALID_OPERATION without running the call when no room is joined. Otherwise it
   * returns NO_ERROR as soon as the call has started, whatever the asynchronous outcome later
   * reports.
   */
  private int inRoom(Runnable call) {
    if (room == null) {
      return INVALID_OPERATION;
    }
    call.run();
    return NO_ERROR;
  }

  /**
   * Runs a call of the local user of the joined room or of a sub room.
   */
  private int asMemberOf(String roomId, Consumer<RCRTCLocalUser> call) {
    // The wrapper resolves roomId among the joined room and its sub rooms; a null result, or
    // having no room at all, gives INVALID_OPERATION.
    RCRTCRoom from = room == null ? null : room.getRoom(roomId);
    if (from == null) {
      return INVALID_OPERATION;
    }
    call.accept(from.getLocalUser());
    return NO_ERROR;
  }

  /**
   * An unknown tag gives INVALID_PARAM and the call never runs.
   */
  private int withCustomStream(String tag, Consumer<RCRTCFileVideoOutputStream> call) {
    RCRTCFileVideoOutputStream stream = customStreams.get(tag);
    if (stream == null) {
      return INVALID_PARAM;
    }
    call.accept(stream);
    return NO_ERROR;
  }

  /**
   * Maps the SDK's boolean results: true gives NO_ERROR and false gives INVALID_PARAM.
   */
  private static int code(boolean success) {
    return success ? NO_ERROR : INVALID_PARAM;
  }

  /**
   * Requires a joined room; every caller either checks room first or runs inside inRoom.
   */
  private RCRTCLocalUser localUser() {
    return room.getRoom().getLocalUser();
  }

  private RCRTCCameraOutputStream camera() {
    return engine.getDefaultVideoStream();
  }

  private RCRTCMicOutputStream microphone() {
    return engine.getDefaultAudioStream();
  }

  /**
   * Collects the microphone and then the camera stream, keeping each one whose media type the
   * requested type covers according to RCRTCIWrapper.contains; no room is needed.
   */
  private List<RCRTCOutputStream> defaultStreams(RCRTCIWMediaType type) {
    List<RCRTCOutputStream> streams = new ArrayList<>();
    for (RCRTCOutputStream stream : new RCRTCOutputStream[] {microphone(), camera()}) {
      if (RCRTCIWrapper.contains(type, stream.getMediaType())) {
        streams.add(stream);
      }
    }
    return streams;
  }

  /**
   * A remote user's streams, looked up in the joined room, then in its sub rooms.
   */
  private List<RCRTCInputStream> streamsOf(String userId) {
    // The first room in the wrapper's list that knows the user wins. Outside a room, or when no
    // room knows the user, the result is an empty list.
    for (RCRTCRoom joined : room == null ? Collections.<RCRTCRoom>emptyList() : room.getRooms()) {
      RCRTCRemoteUser user = joined.getRemoteUser(userId);
      if (user != null) {
        return user.getStreams();
      }
    }
    return Collections.emptyList();
  }

  /**
   * Keeps streams of the given kind whose media type is covered; a null tag matches every tag,
   * which is how default streams are selected.
   */
  private static List<RCRTCInputStream> select(List<RCRTCInputStream> streams, RCRTCType kind, String tag,
      RCRTCIWMediaType type) {
    List<RCRTCInputStream> selected = new ArrayList<>();
    for (RCRTCInputStream stream : streams) {
      if (stream.getType() == kind && (tag == null || tag.equals(stream.getTag()))
        && RCRTCIWrapper.contains(type, stream.getMediaType())) {
        selected.add(stream);
      }
    }
    return selected;
  }

  /**
   * For example, user "u1" gives "u1" for a default stream and "u1/screen" for a custom stream
   * tagged "screen", matching the keys the setters build by hand.
   */
  private static String key(RCRTCStream stream) {
    return stream.getType() == RCRTCType.DEFAULT ? stream.getUserId() : stream.getUserId() + "/" + stream.getTag();
  }

  /**
   * Re-binds every current stream of the user from the three maps. A missing or null entry sets a
   * null view or listener, which is how removals take effect, and streams that arrive later stay
   * unbound until the next call.
   */
  private void applyRemote(String userId) {
    for (RCRTCInputStream stream : streamsOf(userId)) {
      RCRTCIWView view = remoteViews.get(key(stream));
      RCRTCIWOnReadableVideoFrameListener video = remoteVideoListeners.get(key(stream));
      RCRTCIWOnReadableAudioFrameListener audio = remoteAudioListeners.get(key(stream));
      // Any stream whose media type is not VIDEO is treated as audio and gets only the audio
      // listener.
      if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
        stream.setVideoView(view);
        // The readable listener only observes the frame; the frame is passed on unchanged.
        stream.setVideoFrameListener(video == null ? null : frame -> {
          video.onVideoFrame(frame.getWidth(), frame.getHeight(), frame.getData());
          return frame;
        });
      } else {
        stream.setAudioDataListener(audio == null ? null : frame -> {
          audio.onAudioFrame(frame.getBytes(), frame.getChannels(), frame.getSampleRate());
          // The bytes are returned unchanged, so a readable listener cannot alter the received
          // audio.
          return frame.getBytes();
        });
      }
    }
  }

  /**
   * An empty selection gives REMOTE_NOT_PUBLISH before anything is sent. A null userId is used for
   * live mix and inner CDN streams, whose views are bound by their own setters, so applyRemote is
   * skipped for them.
   */
  private int subscribe(String userId, List<RCRTCInputStream> streams, boolean tiny, Result result) {
    if (streams.isEmpty()) {
      return REMOTE_NOT_PUBLISH;
    }
    if (userId != null) {
      applyRemote(userId);
    }
    localUser().subscribeStreams(streams, tiny, callback(result));
    return NO_ERROR;
  }

  @Override
  public void setListener(RCRTCIWListener listener) {
    this.listener = listener;
  }

  /**
   * A null listener unregisters the status report listener. Otherwise each report sends one
   * onLocalStats per sent stream and one onRemoteStats per received stream, using the joined
   * room's id for all remote entries.
   */
  @Override
  public int setStatsListener(RCRTCIWStatusListener listener) {
    if (listener == null) {
      engine.unregisterStatusReportListener();
      return NO_ERROR;
    }
    engine.registerStatusReportListener(report -> {
      for (StatusBean bean : report.sends) {
        listener.onLocalStats(bean.tag, RCRTCIWrapper.toMediaType(bean.mediaType), bean.bitRate,
          bean.packetLostRate);
      }
      for (StatusBean bean : report.receives) {
        listener.onRemoteStats(room.getRoom().getRoomId(), bean.uid, bean.tag,
          RCRTCIWrapper.toMediaType(bean.mediaType), bean.bitRate, bean.packetLostRate);
      }
    });
    return NO_ERROR;
  }

  @Override
  public String getSessionId() {
    // Null outside a room, otherwise the joined room's session id.
    return room == null ? null : room.getRoom().getSessionId();
  }

  @Override
  public int setCameraCaptureOrientation(RCRTCIWCameraCaptureOrientation cameraCaptureOrientation) {
    if (localView == null) {
      return LOCAL_PREVIEW_UNINITIALIZED;
    }
    // The enum's position is turned into degrees: ordinal 0 gives 0, ordinal 2 gives 180, ordinal
    // 3 gives 270.
    camera().setCameraCaptureOrientation(cameraCaptureOrientation.ordinal() * 90);
    return NO_ERROR;
  }

  @Override
  public int enableCamera(boolean enable) {
    return enableCamera(enable, RCRTCIWCamera.FRONT);
  }

  @Override
  public int enableCamera(boolean enable, RCRTCIWCamera defaultCamera) {
    if (localView == null) {
      return LOCAL_PREVIEW_UNINITIALIZED;
    }
    if (enable) {
      // Every camera except BACK, null included, opens the front camera. The SDK's data is ignored
      // and only onCameraEnabled reports; stopping the camera reports nothing to the listener.
      camera().startCamera(defaultCamera != RCRTCIWCamera.BACK, dataCallback(front -> {
      }, (code, message) -> getListener().onCameraEnabled(true, code, message)));
    } else {
      camera().stopCamera();
    }
    return NO_ERROR;
  }

  @Override
  public int enableMicrophone(boolean enable) {
    // Works without a room; the microphone is disabled or enabled on the default stream directly.
    microphone().setMicrophoneDisable(!enable);
    return NO_ERROR;
  }

  @Override
  public int enableSpeaker(boolean enable) {
    engine.enableSpeaker(enable);
    return NO_ERROR;
  }

  @Override
  public int setLocalView(RCRTCIWView localView) {
    // A second view is refused until removeLocalView clears the first, so the camera keeps one
    // preview target.
    if (this.localView != null) {
      return LOCAL_PREVIEW_INITIALIZED;
    }
    this.localView = localView;
    camera().setVideoView(localView);
    return NO_ERROR;
  }

  @Override
  public int removeLocalView() {
    if (localView == null) {
      return LOCAL_PREVIEW_UNINITIALIZED;
    }
    // Clearing the field also blocks later camera calls with LOCAL_PREVIEW_UNINITIALIZED until a
    // new view is set.
    localView = null;
    camera().setVideoView(null);
    return NO_ERROR;
  }

  /**
   * The map key picks the stream, while userId picks the user whose streams applyRemote re-binds;
   * an existing key gives REMOTE_VIEW_INITIALIZED, so a view must be removed before it is
   * replaced.
   */
  private int setRemoteView(String key, String userId, RCRTCIWView view) {
    if (remoteViews.containsKey(key)) {
      return REMOTE_VIEW_INITIALIZED;
    }
    remoteViews.put(key, view);
    applyRemote(userId);
    return NO_ERROR;
  }

  private int removeRemoteView(String key, String userId) {
    // Only a key that was present counts; applyRemote then binds a null view to the matching
    // stream.
    if (remoteViews.remove(key) == null) {
      return REMOTE_VIEW_UNINITIALIZED;
    }
    applyRemote(userId);
    return NO_ERROR;
  }

  @Override
  public int setRemoteView(String remoteUserId, RCRTCIWView remoteView) {
    return setRemoteView(remoteUserId, remoteUserId, remoteView);
  }

  @Override
  public int removeRemoteView(String remoteUserId) {
    return removeRemoteView(remoteUserId, remoteUserId);
  }

  @Override
  public int setAudioConfig(RCRTCIWAudioConfig audioConfig) {
    this.audioConfig = audioConfig;
    // Stereo maps to 2 channels and mono to 1; joinRoom later refuses stereo when the engine was
    // not set up for it.
    microphone().setChannels(audioConfig.isStereo() ? 2 : 1);
    return NO_ERROR;
  }

  @Override
  public int setVideoConfig(RCRTCIWVideoConfig config) {
    return setVideoConfig(config, true);
  }

  /**
   * The config is kept for joinRoom; immediate applies it to the camera stream now too.
   */
  @Override
  public int setVideoConfig(RCRTCIWVideoConfig config, boolean immediate) {
    // A null config is ignored and still reports NO_ERROR.
    if (config == null) {
      return NO_ERROR;
    }
    // Changes are refused while the camera stream is published, so the stored config never differs
    // from a published encoding without notice.
    if (camera().isPublished()) {
      return PUBLISHING_STEAMS;
    }
    videoConfig = config;
    if (immediate) {
      camera().setVideoConfig(RCRTCIWrapper.toVideoStreamConfig(config));
    }
    return NO_ERROR;
  }

  @Override
  public int joinRoom(String roomId, RCRTCIWRoomSetup setup) {
    // A null setup falls back to a default built one, so role and type are always available.
    RCRTCIWRoomSetup roomSetup = setup != null ? setup : RCRTCIWRoomSetup.Builder.create().build();
    // Stereo audio needs the engine to have been set up with stereo; otherwise the join is refused
    // before reaching the SDK.
    if (audioConfig.isStereo() && !engine.getConfig().stereo) {
      return AUDIO_CONFIG_PARAM_INCOMPATIBILITY;
    }
    RCRTCIWVideoConfig video = videoConfig;
    // Compares pixel counts: capture 640x480 (307200) with encode 1280x720 (921600) is refused
    // because the capture is smaller.
    if (video.getCaptureWidth() * video.getCaptureHeight() < video.getWidth() * video.getHeight()) {
      return CAPTURE_SIZE_SMALLER_THAN_ENCODE_SIZE;
    }
    // Compares landscape flags: capture 1280x720 (landscape) with encode 720x1280 (not landscape)
    // is refused. A square size counts as not landscape.
    if (video.getCaptureWidth() > video.getCaptureHeight() != video.getWidth() > video.getHeight()) {
      return CAPTURE_SIZE_LANDSCAPE_PORTRAIT_NOT_MATCH;
    }
    // Both stored configs are pushed again so the streams match them even when a setter was called
    // with immediate set to false.
    setAudioConfig(audioConfig);
    camera().setVideoConfig(RCRTCIWrapper.toVideoStreamConfig(videoConfig));
    engine.joinRoom(roomId, RCRTCIWrapper.toRoomType(roomSetup.getRole(), roomSetup.getType()),
      RCRTCIWrapper.toLiveRole(roomSetup.getRole()), dataCallback(joined -> {
        // The room exists only after the SDK reports success, so room calls made before the
        // callback return INVALID_OPERATION.
        room = new RTCRoomWrapper(joined);
        joined.registerRoomListener(new RTCRoomEventsListenerImp(this, room));
      }, (code, message) -> getListener().onRoomJoined(code, message)));
    return NO_ERROR;
  }

  /**
   * Needs a joined room. The camera and microphone are stopped, and the room listener and field
   * are cleared before the SDK leave completes, so room calls fail at once even while onRoomLeft
   * is pending.
   */
  @Override
  public int leaveRoom() {
    if (room == null) {
      return INVALID_OPERATION;
    }
    camera().stopCamera();
    microphone().setMicrophoneDisable(true);
    room.getRoom().unregisterRoomListener();
    room = null;
    engine.leaveRoom(callback((code, message) -> getListener().onRoomLeft(code, message)));
    return NO_ERROR;
  }

  @Override
  public int switchLiveRole(RCRTCIWRole role) {
    // A role with no SDK live role is refused before the room check.
    if (RCRTCIWrapper.toLiveRole(role) == null) {
      return INVALID_PARAM;
    }
    return inRoom(() -> engine.switchLiveRole(RCRTCIWrapper.toLiveRole(role),
      callback((code, message) -> getListener().onLiveRoleSwitched(role, code, message))));
  }

  @Override
  public int muteLocalStream(RCRTCIWMediaType mediaType, boolean mute) {
    // No room is needed; it mutes whichever default streams the type covers and always reports
    // NO_ERROR.
    for (RCRTCOutputStream stream : defaultStreams(mediaType)) {
      stream.mute(mute);
    }
    return NO_ERROR;
  }

  @Override
  public int muteRemoteStream(String userId, RCRTCIWMediaType mediaType, boolean mute) {
    // Only the user's default streams are muted; outside a room or for an unknown user the loop is
    // empty and NO_ERROR is still returned.
    for (RCRTCInputStream stream : select(streamsOf(userId), RCRTCType.DEFAULT, null, mediaType)) {
      stream.mute(mute);
    }
    return NO_ERROR;
  }

  @Override
  public int publish(RCRTCIWMediaType mediaType) {
    if (room == null) {
      return INVALID_OPERATION;
    }
    // The local user's role as mapped by RCRTCIWrapper decides it: live audiences cannot publish.
    if (RCRTCIWrapper.toRole(localUser().getRole()) == RCRTCIWRole.LIVE_AUDIENCE) {
      return LIVE_AUDIENCE_NOT_SUPPORT;
    }
    // Default streams cannot be published while any custom file stream is published; that case
    // gives MUTUALLY_EXCLUSIVE.
    for (RCRTCFileVideoOutputStream stream : customStreams.values()) {
      if (stream.isPublished()) {
        return MUTUALLY_EXCLUSIVE;
      }
    }
    localUser().publishStreams(defaultStreams(mediaType),
      callback((code, message) -> getListener().onPublished(mediaType, code, message)));
    return NO_ERROR;
  }

  @Override
  public int unpublish(RCRTCIWMediaType mediaType) {
    return inRoom(() -> localUser().unpublishStreams(defaultStreams(mediaType),
      callback((code, message) -> getListener().onUnpublished(mediaType, code, message))));
  }

  @Override
  public int subscribe(String remoteId, RCRTCIWMediaType mediaType) {
    return subscribe(Collections.singletonList(remoteId), mediaType, false);
  }

  @Override
  public int subscribe(String remoteId, RCRTCIWMediaType mediaType, boolean tiny) {
    return subscribe(Collections.singletonList(remoteId), mediaType, tiny);
  }

  @Override
  public int subscribe(List<String> remoteIds, RCRTCIWMediaType mediaType) {
    return subscribe(remoteIds, mediaType, false);
  }

  /**
   * Subscribes each user's default streams of the type; nothing is subscribed when one of them
   * has published none.
   */
  @Override
  public int subscribe(List<String> remoteIds, RCRTCIWMediaType mediaType, boolean tiny) {
    // All or nothing: every user is checked before anything is sent, so one user without matching
    // default streams stops the whole request with REMOTE_NOT_PUBLISH.
    if (room == null) {
      return INVALID_OPERATION;
    }
    for (String userId : remoteIds) {
      if (select(streamsOf(userId), RCRTCType.DEFAULT, null, mediaType).isEmpty()) {
        return REMOTE_NOT_PUBLISH;
      }
    }
    // Each user gets a separate SDK request and a separate onSubscribed with that user's id.
    for (String userId : remoteIds) {
      subscribe(userId, select(streamsOf(userId), RCRTCType.DEFAULT, null, mediaType), tiny,
        (code, message) -> getListener().onSubscribed(userId, mediaType, code, message));
    }
    return NO_ERROR;
  }

  @Override
  public int unsubscribe(String remoteMicroId, RCRTCIWMediaType mediaType) {
    return unsubscribe(Collections.singletonList(remoteMicroId), mediaType);
  }

  @Override
  public int unsubscribe(List<String> remoteMicroIds, RCRTCIWMediaType mediaType) {
    return inRoom(() -> {
      // Users without matching streams still cause an unsubscribe call, with an empty list.
      for (String userId : remoteMicroIds) {
        localUser().unsubscribeStreams(select(streamsOf(userId), RCRTCType.DEFAULT, null, mediaType),
          callback((code, message) -> getListener().onUnsubscribed(userId, mediaType, code, message)));
      }
    });
  }

  /**
   * A set preview is checked first, then a running camera, so a missing view gives
   * LOCAL_PREVIEW_UNINITIALIZED even when the camera is off.
   */
  private int checkCamera() {
    if (localView == null) {
      return LOCAL_PREVIEW_UNINITIALIZED;
    }
    return camera().isRunning() ? NO_ERROR : CAMERA_NOT_OPEN;
  }

  @Override
  public int switchCamera() {
    int code = checkCamera();
    if (code == NO_ERROR) {
      // onCameraSwitched reports the camera that is active when the callback fires, not the value
      // the SDK passes.
      camera().switchCamera(dataCallback(front -> {
      }, (result, message) -> getListener().onCameraSwitched(whichCamera(), result, message)));
    }
    return code;
  }

  @Override
  public int switchToCamera(RCRTCIWCamera camera) {
    int code = checkCamera();
    // Switching happens only when the requested camera differs from the active one; asking for the
    // camera already in use returns NO_ERROR with no callback.
    return code != NO_ERROR || camera == whichCamera() ? code : switchCamera();
  }

  @Override
  public RCRTCIWCamera whichCamera() {
    // Null when the camera is not running; otherwise the stream's front flag decides.
    if (!camera().isRunning()) {
      return null;
    }
    return camera().isFrontCamera() ? RCRTCIWCamera.FRONT : RCRTCIWCamera.BACK;
  }

  @Override
  public boolean isCameraFocusSupported() {
    // False whenever checkCamera fails, whatever the device supports.
    return checkCamera() == NO_ERROR && camera().isCameraFocusSupported();
  }

  @Override
  public int setCameraFocusPositionInPreview(float x, float y) {
    if (localView == null) {
      return LOCAL_PREVIEW_UNINITIALIZED;
    }
    // A camera that is not running also fails this test, so that case gives
    // CAMERA_NOT_SUPPORT_FOCUS rather than CAMERA_NOT_OPEN.
    if (!isCameraFocusSupported()) {
      return CAMERA_NOT_SUPPORT_FOCUS;
    }
    camera().setCameraFocusPositionInPreview(x, y);
    return NO_ERROR;
  }

  @Override
  public boolean isCameraExposurePositionSupported() {
    return checkCamera() == NO_ERROR && camera().isCameraExposurePositionSupported();
  }

  @Override
  public int setCameraExposurePositionInPreview(float x, float y) {
    if (localView == null) {
      return LOCAL_PREVIEW_UNINITIALIZED;
    }
    // As with focus, a stopped camera gives CAMERA_NOT_SUPPORT_EXPOSURE_POINT here.
    if (!isCameraExposurePositionSupported()) {
      return CAMERA_NOT_SUPPORT_EXPOSURE_POINT;
    }
    camera().setCameraExposurePositionInPreview(x, y);
    return NO_ERROR;
  }

  @Override
  public int subscribeLiveMix(RCRTCIWMediaType mediaType) {
    return subscribeLiveMix(mediaType, false);
  }

  @Override
  public int subscribeLiveMix(RCRTCIWMediaType mediaType, boolean tiny) {
    if (room == null) {
      return INVALID_OPERATION;
    }
    // Binds the stored view to the live video streams that exist now, before the subscription is
    // sent.
    setLiveMixView(liveMixView);
    // Live streams come from the joined room only, never from sub rooms; none of the type gives
    // REMOTE_NOT_PUBLISH.
    return subscribe(null, select(room.getRoom().getLiveStreams(), RCRTCType.LIVE, null, mediaType), tiny,
      (code, message) -> getListener().onLiveMixSubscribed(mediaType, code, message));
  }

  @Override
  public int unsubscribeLiveMix(RCRTCIWMediaType mediaType) {
    return inRoom(() -> localUser().unsubscribeStreams(
      select(room.getRoom().getLiveStreams(), RCRTCType.LIVE, null, mediaType),
      callback((code, message) -> getListener().onLiveMixUnsubscribed(mediaType, code, message))));
  }

  @Override
  public int addLiveCdn(String url) {
    // Null and empty urls are refused before the room check.
    if (url == null || url.isEmpty()) {
      return LM_ADD_CDN_URL_FAILED;
    }
    return inRoom(() -> localUser().addPublishStreamUrl(url,
      callback((code, message) -> getListener().onLiveCdnAdded(url, code, message))));
  }

  @Override
  public int removeLiveCdn(String url) {
    // Null and empty urls give the same code as in addLiveCdn.
    if (url == null || url.isEmpty()) {
      return LM_ADD_CDN_URL_FAILED;
    }
    return inRoom(() -> localUser().removePublishStreamUrl(url,
      callback((code, message) -> getListener().onLiveCdnRemoved(url, code, message))));
  }

  @Override
  public int setLiveMixView(RCRTCIWView liveMixView) {
    // Stored even outside a room; inside a room it is bound at once to every current live video
    // stream, and a null view unbinds them.
    this.liveMixView = liveMixView;
    if (room != null) {
      for (RCRTCInputStream stream : select(room.getRoom().getLiveStreams(), RCRTCType.LIVE, null,
        RCRTCIWMediaType.VIDEO)) {
        stream.setVideoView(liveMixView);
      }
    }
    return NO_ERROR;
  }

  @Override
  public int removeLiveMixView() {
    // Only a view that was set can be removed; setLiveMixView(null) then unbinds the live video
    // streams.
    if (liveMixView == null) {
      return REMOTE_VIEW_UNINITIALIZED;
    }
    return setLiveMixView(null);
  }

  /**
   * Outside a room the change is not run at all, so mixConfig is left as it was and
   * INVALID_OPERATION is returned; inside, the change runs and the whole config is sent.
   */
  private int sendMixConfig(Runnable change) {
    return inRoom(() -> {
      change.run();
      localUser().setMixConfig(mixConfig,
        callback((code, message) -> getListener().onLiveMixConfigSet(code, message)));
    });
  }

  @Override
  public int setLiveMixBackgroundColor(int backgroundColor) {
    return sendMixConfig(() -> mixConfig.backgroundColor = backgroundColor);
  }

  @Override
  public int setLiveMixAudioBitrate(int bitrate) {
    return sendMixConfig(() -> mixConfig.audioBitrate = bitrate);
  }

  @Override
  public int setLiveMixBackgroundColor(int r, int g, int b) {
    // Packs the channels as 0xRRGGBB: r=255, g=128, b=0 gives 16711680 + 32768 + 0 = 16744448
    // (0xFF8000). A value above 255 spills into the next channel.
    return setLiveMixBackgroundColor(r << 16 | g << 8 | b);
  }

  @Override
  public int setLiveMixLayoutMode(RCRTCIWLiveMixLayoutMode layoutMode) {
    // The enum's position is what gets sent.
    return sendMixConfig(() -> mixConfig.layoutMode = layoutMode.ordinal());
  }

  @Override
  public int setLiveMixRenderMode(RCRTCIWLiveMixRenderMode liveMixRenderMode) {
    if (liveMixRenderMode == null) {
      return INVALID_PARAM;
    }
    // The null check comes before the room check, so null gives INVALID_PARAM even outside a room.
    return sendMixConfig(() -> mixConfig.renderMode = liveMixRenderMode.ordinal());
  }

  @Override
  public int setLiveMixCustomLayouts(List<RCRTCIWCustomLayout> customLayouts) {
    return sendMixConfig(() -> {
      // Replaces the whole list, so an empty list clears every earlier custom layout.
      mixConfig.customLayouts.clear();
      for (RCRTCIWCustomLayout layout : customLayouts) {
        RCRTCMixConfig.CustomLayout custom = new RCRTCMixConfig.CustomLayout();
        custom.userId = layout.getUserId();
        custom.x = layout.getX();
        custom.y = layout.getY();
        custom.width = layout.getWidth();
        custom.height = layout.getHeight();
        mixConfig.customLayouts.add(custom);
      }
    });
  }

  @Override
  public int setLiveMixCustomAudios(List<String> uids) {
    // Copies the ids, so later changes to the caller's list do not affect the stored config.
    return sendMixConfig(() -> mixConfig.customAudios = new ArrayList<>(uids));
  }

  @Override
  public int setLiveMixVideoFps(RCRTCIWVideoFps fps) {
    return setLiveMixVideoFps(fps, false);
  }

  @Override
  public int setLiveMixVideoFps(RCRTCIWVideoFps fps, boolean force) {
    // The frame rate the enum holds, from fps.getFps(), is stored.
    return sendMixConfig(() -> mixConfig.videoFps = fps.getFps());
  }

  @Override
  public int setLiveMixVideoBitrate(int bitrate) {
    return setLiveMixVideoBitrate(bitrate, false);
  }

  @Override
  public int setLiveMixVideoBitrate(int bitrate, boolean force) {
    // Checked before the room check, so zero or a negative bitrate gives
    // LM_VIDEO_MIX_BITRATE_ILLEGAL even outside a room.
    if (bitrate <= 0) {
      return LM_VIDEO_MIX_BITRATE_ILLEGAL;
    }
    return sendMixConfig(() -> mixConfig.videoBitrate = bitrate);
  }

  @Override
  public int setLiveMixVideoResolution(int width, int height) {
    return setLiveMixVideoResolution(width, height, false);
  }

  @Override
  public int setLiveMixVideoResolution(int width, int height, boolean force) {
    // Both sides must be positive; the check comes before the room check.
    if (width <= 0 || height <= 0) {
      return VIDEO_CONFIG_RESOLUTION_INVALID;
    }
    return sendMixConfig(() -> {
      mixConfig.videoWidth = width;
      mixConfig.videoHeight = height;
    });
  }

  @Override
  public int setLocalCustomStreamView(String tag, RCRTCIWView localCustomView) {
    // Binds directly to the local file stream; no room is needed, and an unknown tag gives
    // INVALID_PARAM.
    return withCustomStream(tag, stream -> stream.setVideoView(localCustomView));
  }

  @Override
  public int removeLocalCustomStreamView(String tag) {
    // Clearing passes a null view, so an unknown tag still gives INVALID_PARAM.
    return setLocalCustomStreamView(tag, null);
  }

  @Override
  public int setRemoteCustomStreamView(String userId, String tag, RCRTCIWView remoteCustomView) {
    // Builds the same "userId/tag" key that key() derives for custom streams, so applyRemote finds
    // this view.
    return setRemoteView(userId + "/" + tag, userId, remoteCustomView);
  }

  @Override
  public int removeRemoteCustomStreamView(String userId, String tag) {
    return removeRemoteView(userId + "/" + tag, userId);
  }

  @Override
  public int enableLiveMixInnerCdnStream(boolean enable) {
    return inRoom(() -> localUser().enableInnerCDN(enable,
      callback((code, message) -> getListener().onLiveMixInnerCdnStreamEnabled(enable, code, message))));
  }

  private List<RCRTCInputStream> innerCdnStreams() {
    // Requires a joined room; at most one inner CDN stream is given, and none when the room has no
    // CDN stream.
    RCRTCCDNInputStream stream = room.getRoom().getCDNStream();
    return stream == null ? Collections.emptyList() : Collections.singletonList(stream);
  }

  @Override
  public int subscribeLiveMixInnerCdnStream() {
    if (room == null) {
      return INVALID_OPERATION;
    }
    // Binds the stored view first; no CDN stream gives REMOTE_NOT_PUBLISH from the private
    // subscribe.
    setLiveMixInnerCdnStreamView(liveMixInnerCdnStreamView);
    return subscribe(null, innerCdnStreams(), false,
      (code, message) -> getListener().onLiveMixInnerCdnStreamSubscribed(code, message));
  }

  @Override
  public int unsubscribeLiveMixInnerCdnStream() {
    return inRoom(() -> localUser().unsubscribeStreams(innerCdnStreams(),
      callback((code, message) -> getListener().onLiveMixInnerCdnStreamUnsubscribed(code, message))));
  }

  @Override
  public int setLiveMixInnerCdnStreamView(RCRTCIWView liveMixInnerCdnStreamView) {
    // Stored even outside a room; inside a room it is bound at once to the CDN stream, if any.
    this.liveMixInnerCdnStreamView = liveMixInnerCdnStreamView;
    if (room != null) {
      for (RCRTCInputStream stream : innerCdnStreams()) {
        stream.setVideoView(liveMixInnerCdnStreamView);
      }
    }
    return NO_ERROR;
  }

  @Override
  public int removeLiveMixInnerCdnStreamView() {
    if (liveMixInnerCdnStreamView == null) {
      return REMOTE_VIEW_UNINITIALIZED;
    }
    return setLiveMixInnerCdnStreamView(null);
  }

  @Override
  public int muteLiveMixStream(RCRTCIWMediaType mediaType, boolean mute) {
    return inRoom(() -> {
      // Only live streams of the joined room are muted; none of the type still gives NO_ERROR.
      for (RCRTCInputStream stream : select(room.getRoom().getLiveStreams(), RCRTCType.LIVE, null, mediaType)) {
        stream.mute(mute);
      }
    });
  }

  private RCRTCAudioMixer mixer() {
    return engine.getAudioMixer();
  }

  private RCRTCAudioEffectManager effects() {
    return engine.getAudioEffectManager();
  }

  @Override
  public int adjustAudioMixingPlaybackVolume(int volume) {
    // Sets the mixer's playback volume; the publish volume is set separately below.
    mixer().setPlaybackVolume(volume);
    return NO_ERROR;
  }

  @Override
  public int getAudioMixingPlaybackVolume() {
    return mixer().getPlaybackVolume();
  }

  @Override
  public int adjustAudioMixingPublishVolume(int volume) {
    mixer().setMixingVolume(volume);
    return NO_ERROR;
  }

  @Override
  public int getAudioMixingPublishVolume() {
    return mixer().getMixingVolume();
  }

  @Override
  public int adjustAudioMixingVolume(int volume) {
    mixer().setVolume(volume);
    return NO_ERROR;
  }

  /**
   * The duration in ms of the file last started.
   */
  @Override
  public int getAudioMixingDuration() {
    // The mixer's millisecond duration is narrowed to int.
    return (int) mixer().getDurationMillis();
  }

  @Override
  public int adjustLocalVolume(int volume) {
    microphone().adjustRecordingVolume(volume);
    return NO_ERROR;
  }

  @Override
  public int createAudioEffect(URI audioEffectUri, int effectId) {
    // The effect is loaded from the path part of the URI; a false result from the SDK gives
    // INVALID_PARAM.
    return code(effects().preloadEffect(audioEffectUri.getPath(), effectId));
  }

  @Override
  public int releaseAudioEffect(int effectId) {
    return code(effects().unloadEffect(effectId));
  }

  @Override
  public int startAudioMixing(URI filePath, RCRTCIWAudioMixingMode mixingMode, boolean mixWithPlayback,
      int playedCircleCount) {
    // The wrapper mode is mapped by constant name, so both enums must share names or valueOf
    // throws IllegalArgumentException.
    RCRTCAudioMixer.Mode mode = RCRTCAudioMixer.Mode.valueOf(mixingMode.name());
    // Only the URI's path is passed to the mixer.
    return code(mixer().startMix(filePath.getPath(), mode, mixWithPlayback, playedCircleCount));
  }

  @Override
  public int stopAudioMixing() {
    mixer().stopMix();
    return NO_ERROR;
  }

  @Override
  public int pauseAudioMixing() {
    mixer().pauseMix();
    return NO_ERROR;
  }

  @Override
  public int resumeAudioMixing() {
    mixer().resumeMix();
    return NO_ERROR;
  }

  @Override
  public int setAudioMixingPosition(double position) {
    // Seeking is refused unless the mixer is playing; the double is narrowed to float.
    if (!mixer().isPlaying()) {
      return MEDIA_FILE_IS_NOT_PLAYING;
    }
    mixer().setPosition((float) position);
    return NO_ERROR;
  }

  @Override
  public int adjustAudioEffectVolume(int effectId, int volume) {
    return code(effects().setEffectVolume(effectId, volume));
  }

  /**
   * The part played of the file's current loop, from 0 to 1.
   */
  @Override
  public double getAudioMixingPosition() {
    return mixer().isPlaying() ? mixer().getCurrentPosition() : MEDIA_FILE_IS_NOT_PLAYING;
  }

  @Override
  public int getAudioEffectVolume(int effectId) {
    // A negative volume from the SDK is reported as INVALID_PARAM.
    int volume = effects().getEffectVolume(effectId);
    return volume < 0 ? INVALID_PARAM : volume;
  }

  @Override
  public int adjustAllAudioEffectsVolume(int volume) {
    effects().setEffectsVolume(volume);
    return NO_ERROR;
  }

  @Override
  public int getAudioEffectsVolume() {
    return effects().getEffectsVolume();
  }

  @Override
  public int stopAllAudioEffects() {
    effects().stopAllEffects();
    return NO_ERROR;
  }

  @Override
  public int stopAudioEffect(int effectId) {
    return code(effects().stopEffect(effectId));
  }

  @Override
  public int playAudioEffect(int effectId, int playLoopCount, int playMode) {
    return code(effects().playEffect(effectId, playLoopCount));
  }

  @Override
  public int resumeAllAudioEffects() {
    effects().resumeAllEffects();
    return NO_ERROR;
  }

  @Override
  public int resumeAudioEffect(int effectId) {
    return code(effects().resumeEffect(effectId));
  }

  @Override
  public int pauseAllAudioEffects() {
    effects().pauseAllEffects();
    return NO_ERROR;
  }

  @Override
  public int pauseAudioEffect(int effectId) {
    return code(effects().pauseEffect(effectId));
  }

  @Override
  public int joinSubRoom(String roomId) {
    // The method reference binds the current room wrapper, so on success the sub room is added to
    // it and becomes visible to streamsOf and asMemberOf.
    return inRoom(() -> engine.joinOtherRoom(roomId, dataCallback(room::addSubRoom,
      (code, message) -> getListener().onSubRoomJoined(roomId, code, message))));
  }

  /**
   * The sub room is the other party's room; the room is the joined room or sub room of the local
   * user that sends or answers the request.
   */
  @Override
  public int responseJoinSubRoomRequest(String subRoomId, String roomId, boolean accept, boolean isPublishTiny,
      String userId) {
    // The request is made by the local user of roomId, the joined room or one of its sub rooms; an
    // unknown roomId gives INVALID_OPERATION.
    return asMemberOf(roomId, user -> user.responseJoinOtherRoom(subRoomId, userId, accept, isPublishTiny, null,
      callback((code, message) ->
        getListener().onJoinSubRoomRequestResponded(subRoomId, userId, accept, code, message))));
  }

  @Override
  public int requestJoinSubRoom(String subRoomId, String roomId, boolean isPublishTiny, String userId) {
    return asMemberOf(roomId, user -> user.requestJoinOtherRoom(subRoomId, userId, isPublishTiny, null,
      callback((code, message) -> getListener().onJoinSubRoomRequested(subRoomId, userId, code, message))));
  }

  @Override
  public int cancelJoinSubRoomRequest(String subRoomId, String roomId, String userId) {
    return asMemberOf(roomId, user -> user.cancelRequestJoinOtherRoom(subRoomId, userId, null,
      callback((code, message) -> getListener().onJoinSubRoomRequestCanceled(subRoomId, userId, code, message))));
  }

  @Override
  public int leaveSubRoom(String subRoomId, boolean unusable) {
    return inRoom(() -> {
      // The sub room leaves the wrapper before the SDK leave completes, so streamsOf and
      // asMemberOf stop finding it at once.
      room.removeSubRoom(subRoomId);
      engine.leaveOtherRoom(subRoomId, unusable,
        callback((code, message) -> getListener().onSubRoomLeft(subRoomId, code, message)));
    });
  }

  @Override
  public int createCustomStreamFromFile(URI inputUri, String tag, boolean isAudio, boolean isMixing) {
    // A tag already present and a stream the SDK fails to create both give INVALID_PARAM, and a
    // failed creation leaves the map unchanged.
    RCRTCFileVideoOutputStream stream = customStreams.containsKey(tag) ? null
      : engine.createFileVideoOutputStream(inputUri.getPath(), tag, isAudio, isMixing);
    if (stream == null) {
      return INVALID_PARAM;
    }
    customStreams.put(tag, stream);
    return NO_ERROR;
  }

  @Override
  public int setCustomStreamVideoConfig(String tag, RCRTCIWVideoConfig config) {
    // The config applies to the stored file stream only; the camera's stored config is left as it
    // was.
    return withCustomStream(tag, stream -> stream.setVideoConfig(RCRTCIWrapper.toVideoStreamConfig(config)));
  }

  @Override
  public int publishCustomStream(String tag) {
    // Publishes every output stream of the file stream; the room check comes before the tag check.
    return room == null ? INVALID_OPERATION : withCustomStream(tag, stream -> localUser().publishStreams(
      stream.getStreams(), callback((code, message) -> getListener().onCustomStreamPublished(tag, code, message))));
  }

  @Override
  public int unpublishCustomStream(String tag) {
    return room == null ? INVALID_OPERATION : withCustomStream(tag, stream -> localUser().unpublishStreams(
      stream.getStreams(), callback((code, message) -> getListener().onCustomStreamUnpublished(tag, code, message))));
  }

  @Override
  public int subscribeCustomStream(String userId, String tag, RCRTCIWMediaType mediaType, boolean isAudio) {
    // Selects the user's custom streams with the given tag and type; applyRemote binds the
    // "userId/tag" view and listeners before the subscription is sent.
    return room == null ? INVALID_OPERATION : subscribe(userId,
      select(streamsOf(userId), RCRTCType.CUSTOMIZED, tag, mediaType), false,
      (code, message) -> getListener().onRemoteCustomStreamSubscribed(userId, tag, mediaType, code, message));
  }

  @Override
  public int unsubscribeCustomStream(String userId, String tag, RCRTCIWMediaType mediaType) {
    // An unknown user or tag still sends an unsubscribe, with an empty list.
    return inRoom(() -> localUser().unsubscribeStreams(select(streamsOf(userId), RCRTCType.CUSTOMIZED, tag, mediaType),
      callback((code, message) ->
        getListener().onRemoteCustomStreamUnsubscribed(userId, tag, mediaType, code, message))));
  }

  @Override
  public int muteLocalCustomStream(String tag, boolean mute) {
    return withCustomStream(tag, stream -> {
      // Mutes every output stream of the file stream; no room is needed.
      for (RCRTCOutputStream output : stream.getStreams()) {
        output.mute(mute);
      }
    });
  }

  @Override
  public int muteRemoteCustomStream(String userId, String tag, RCRTCIWMediaType mediaType, boolean mute) {
    // No room check: outside a room nothing matches and NO_ERROR is returned.
    for (RCRTCInputStream stream : select(streamsOf(userId), RCRTCType.CUSTOMIZED, tag, mediaType)) {
      stream.mute(mute);
    }
    return NO_ERROR;
  }

  @Override
  public int startAudioRouteing(Context context, IRCRTCIWAudioRouteingListener callback) {
    // The routing manager is a process-wide singleton, and SDK device types are mapped to wrapper
    // types by name.
    RCRTCAudioRouteManager.getInstance().init(context,
      type -> callback.onAudioDeviceRouted(RCRTCIWAudioDeviceType.valueOf(type.name())));
    return NO_ERROR;
  }

  @Override
  public int stopAudioRouteing() {
    RCRTCAudioRouteManager.getInstance().unInit();
    return NO_ERROR;
  }

  @Override
  public int resetAudioRouteingState() {
    RCRTCAudioRouteManager.getInstance().resetAudioRouteState();
    return NO_ERROR;
  }

  /**
   * The listener's returned bytes replace the frame's data before the frame moves on, so the
   * listener can rewrite each frame.
   */
  private static IRCRTCVideoFrameListener writable(RCRTCIWOnWritableVideoFrameListener listener) {
    return frame -> {
      frame.setData(listener.onVideoFrame(frame.getWidth(), frame.getHeight(), frame.getData()));
      return frame;
    };
  }

  @Override
  public int setLocalCustomVideoProcessedListener(String tag, RCRTCIWOnWritableVideoFrameListener listener) {
    return withCustomStream(tag, stream -> stream.setVideoFrameListener(writable(listener)));
  }

  @Override
  public int setLocalVideoProcessedListener(RCRTCIWOnWritableVideoFrameListener listener) {
    // Replaces any earlier camera frame listener.
    camera().setVideoFrameListener(writable(listener));
    return NO_ERROR;
  }

  @Override
  public int setRemoteCustomVideoProcessedListener(String userId, String tag,
      RCRTCIWOnReadableVideoFrameListener listener) {
    // Unlike views, a listener may be overwritten; passing null stores null, and applyRemote then
    // clears the binding.
    remoteVideoListeners.put(userId + "/" + tag, listener);
    applyRemote(userId);
    return NO_ERROR;
  }

  @Override
  public int setRemoteVideoProcessedListener(String userId, RCRTCIWOnReadableVideoFrameListener listener) {
    remoteVideoListeners.put(userId, listener);
    applyRemote(userId);
    return NO_ERROR;
  }

  @Override
  public int setLocalAudioCapturedListener(RCRTCIWOnWritableAudioFrameListener listener) {
    // The listener's return value is what the lambda passes back to the microphone stream.
    microphone().setAudioDataListener(
      frame -> listener.onAudioFrame(frame.getBytes(), frame.getChannels(), frame.getSampleRate()));
    return NO_ERROR;
  }

  @Override
  public int setLocalAudioMixedListener(RCRTCIWOnReadableAudioFrameListener listener) {
    // Readable only: the original bytes are returned after the listener has seen them.
    microphone().setMixedAudioDataListener(frame -> {
      listener.onAudioFrame(frame.getBytes(), frame.getChannels(), frame.getSampleRate());
      return frame.getBytes();
    });
    return NO_ERROR;
  }

  @Override
  public int setRemoteAudioMixedListener(RCRTCIWOnWritableAudioFrameListener listener) {
    // The listener's return value is what the lambda passes back for the remote mixed audio.
    engine.setRemoteAudioMixedListener(
      frame -> listener.onAudioFrame(frame.getBytes(), frame.getChannels(), frame.getSampleRate()));
    return NO_ERROR;
  }

  @Override
  public int setRemoteAudioReceivedListener(String userId, RCRTCIWOnReadableAudioFrameListener listener) {
    // Stored under the user id, so it binds to the user's default audio streams.
    remoteAudioListeners.put(userId, listener);
    applyRemote(userId);
    return NO_ERROR;
  }

  @Override
  public int setRemoteCustomAudioReceivedListener(String userId, String tag,
      RCRTCIWOnReadableAudioFrameListener listener) {
    remoteAudioListeners.put(userId + "/" + tag, listener);
    applyRemote(userId);
    return NO_ERROR;
  }

  @Override
  public void destroy() {
    // Leaves the room first, which stops capture and clears the room, and then uninitialises and
    // drops the engine.
    if (room != null) {
      leaveRoom();
    }
    engine.unInit();
    engine = null;
  }
}
