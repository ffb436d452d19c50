// Stand-in for the RTC SDK's engine: names its local user itself (sign-in is outside this code) and
// reports stats on the main Looper while in a room. Callbacks run on the caller's thread.
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RCRTCEngine {
  private static int users;

  private final Context context;
  private final RCRTCConfig config;
  private final String userId;
  private final RCRTCCameraOutputStream camera;
  private final RCRTCMicOutputStream microphone;
  private final RCRTCAudioMixer audioMixer = new RCRTCAudioMixer();
  private final RCRTCAudioEffectManager audioEffectManager = new RCRTCAudioEffectManager();
  private final Map<String, RCRTCRoom> otherRooms = new LinkedHashMap<>();
  private final List<RCRTCFileVideoOutputStream> fileStreams = new ArrayList<>();
  private RCRTCRoom room;
  private IRCRTCAudioDataListener remoteAudioMixedListener;
  private IRCRTCStatusReportListener statusReportListener;
  private Handler handler;
  private final Runnable reporter = new Runnable() {
    @Override
    public void run() {
      if (room != null) {
        statusReportListener.onConnectionStats(report());
      }
      handler.postDelayed(this, config.statusReportInterval);
    }
  };

  public RCRTCEngine(Context context, RCRTCConfig config) {
    this.context = context;
    this.config = config;
    this.userId = "user" + (++users);
    this.camera = new RCRTCCameraOutputStream(this);
    this.microphone = new RCRTCMicOutputStream(this);
    microphone.setChannels(config.stereo ? 2 : 1);
  }

  public RCRTCConfig getConfig() {
    return config;
  }

  public String getUserId() {
    return userId;
  }

  public RCRTCRoom getRoom() {
    return room;
  }

  public RCRTCCameraOutputStream getDefaultVideoStream() {
    return camera;
  }

  public RCRTCMicOutputStream getDefaultAudioStream() {
    return microphone;
  }

  public RCRTCAudioMixer getAudioMixer() {
    return audioMixer;
  }

  public RCRTCAudioEffectManager getAudioEffectManager() {
    return audioEffectManager;
  }

  /**
   * No server is contacted and the room is made at once, unlike the SDK, which joins the room
   * through its service.
   */
  public void joinRoom(String roomId, RCRTCRoomType type, RCRTCLiveRole role, IRCRTCResultDataCallback<RCRTCRoom> callback) {
    if (room != null) {
      callback.onFailed(new RTCErrorCode(-1, "already in room " + room.getRoomId()));
      return;
    }
    room = new RCRTCRoom(this, roomId, type, role, true);
    callback.onSuccess(room);
  }

  public void leaveRoom(IRCRTCResultCallback callback) {
    if (room == null) {
      callback.onFailed(new RTCErrorCode(-1, "not in a room"));
      return;
    }
    leave();
    callback.onSuccess();
  }

  private void leave() {
    for (String roomId : new ArrayList<>(otherRooms.keySet())) {
      leaveOtherRoom(roomId, false, null);
    }
    room.leave();
    room = null;
  }

  public void switchLiveRole(RCRTCLiveRole role, IRCRTCResultCallback callback) {
    if (room == null || room.getRoomType() == RCRTCRoomType.MEETING) {
      callback.onFailed(new RTCErrorCode(-1, "not in a live room"));
      return;
    }
    if (role == RCRTCLiveRole.AUDIENCE) {
      room.getLocalUser().unpublish(new ArrayList<>(room.getLocalUser().getStreams()));
    }
    room.getLocalUser().setRole(role);
    for (RCRTCRoom other : room.others()) {
      other.emit(l -> l.onSwitchRole(userId, role));
    }
    callback.onSuccess();
  }

  public void joinOtherRoom(String roomId, IRCRTCResultDataCallback<RCRTCRoom> callback) {
    List<RCRTCRoom> members = RCRTCRoom.members(roomId);
    if (room == null || members.isEmpty()) {
      callback.onFailed(new RTCErrorCode(-1, "room " + roomId + " can't be joined"));
      return;
    }
    RCRTCRoom other = new RCRTCRoom(this, roomId, members.get(0).getRoomType(), null, false);
    otherRooms.put(roomId, other);
    callback.onSuccess(other);
  }

  /**
   * With notifyFinished, the other engines that joined the room as a sub room hear that it ends.
   */
  public void leaveOtherRoom(String roomId, boolean notifyFinished, IRCRTCResultCallback callback) {
    RCRTCRoom other = otherRooms.remove(roomId);
    if (other == null) {
      if (callback != null) {
        callback.onFailed(new RTCErrorCode(-1, "not in sub room " + roomId));
      }
      return;
    }
    other.leave();
    if (notifyFinished) {
      for (RCRTCRoom guest : RCRTCRoom.views(roomId, false)) {
        if (guest.engine.room != null) {
          guest.engine.room.emit(l -> l.onFinishOtherRoom(roomId, userId));
        }
      }
    }
    if (callback != null) {
      callback.onSuccess();
    }
  }

  public RCRTCFileVideoOutputStream createFileVideoOutputStream(String path, String tag, boolean withAudio,
      boolean playback) {
    if (!new File(path).isFile()) {
      return null;
    }
    RCRTCFileVideoOutputStream stream = new RCRTCFileVideoOutputStream(this, tag, withAudio, playback);
    fileStreams.add(stream);
    return stream;
  }

  public void enableSpeaker(boolean enable) {
    context.getSystemService(AudioManager.class).setSpeakerphoneOn(enable);
    RCRTCAudioRouteManager.getInstance().update();
  }

  public void setRemoteAudioMixedListener(IRCRTCAudioDataListener listener) {
    remoteAudioMixedListener = listener;
  }

  public IRCRTCAudioDataListener getRemoteAudioMixedListener() {
    return remoteAudioMixedListener;
  }

  public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
    unregisterStatusReportListener();
    statusReportListener = listener;
    if (config.statusReportInterval > 0) {
      handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(reporter, config.statusReportInterval);
    }
  }

  public void unregisterStatusReportListener() {
    statusReportListener = null;
    if (handler != null) {
      handler.removeCallbacks(reporter);
      handler = null;
    }
  }

  /**
   * Each StatusBean gets only uid, tag and media type, so bitRate and packetLostRate stay 0,
   * unlike the SDK, whose report holds what it measured.
   */
  private StatusReport report() {
    StatusReport report = new StatusReport();
    for (RCRTCOutputStream stream : room.getLocalUser().getStreams()) {
      report.sends.add(bean(stream));
    }
    for (RCRTCRemoteUser user : room.remoteUsers.values()) {
      for (RCRTCInputStream stream : user.getStreams()) {
        if (stream.isSubscribed()) {
          report.receives.add(bean(stream));
        }
      }
    }
    return report;
  }

  private static StatusBean bean(RCRTCStream stream) {
    StatusBean bean = new StatusBean();
    bean.uid = stream.getUserId();
    bean.tag = stream.getTag();
    bean.mediaType = stream.getMediaType();
    return bean;
  }

  public void unInit() {
    if (room != null) {
      leave();
    }
    unregisterStatusReportListener();
    camera.stop();
    microphone.stop();
    for (RCRTCFileVideoOutputStream stream : fileStreams) {
      stream.stop();
    }
    audioMixer.stopMix();
    audioEffectManager.stopAllEffects();
  }
}
