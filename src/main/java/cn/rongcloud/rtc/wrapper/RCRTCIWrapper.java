/*
 * Static, stateless mappings between the SDK's enums and configs and the wrapper's own: media
 * type, live role, room type, stream type, engine config and video stream config. Each call reads
 * its input once and returns a fresh value, and nothing is kept between calls.
 */
package cn.rongcloud.rtc.wrapper;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCLiveRole;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWStreamType;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;

/**
 * Conversions between the SDK's types and the wrapper's.
 */
public final class RCRTCIWrapper {

  private RCRTCIWrapper() {
  }

  public static RCRTCIWMediaType toMediaType(RCRTCMediaType type) {
    // Anything other than AUDIO, null included, maps to VIDEO.
    return type == RCRTCMediaType.AUDIO ? RCRTCIWMediaType.AUDIO : RCRTCIWMediaType.VIDEO;
  }

  /**
   * Whether a wrapper media type takes in a stream of the SDK's media type.
   */
  public static boolean contains(RCRTCIWMediaType type, RCRTCMediaType media) {
    // AUDIO_VIDEO accepts both kinds; otherwise the kinds must match, so contains(AUDIO, a video
    // stream's type) is false.
    return type == RCRTCIWMediaType.AUDIO_VIDEO || type == toMediaType(media);
  }

  public static RCRTCIWRole toRole(RCRTCLiveRole role) {
    // No live role means a meeting, and any non-null role other than BROADCASTER becomes
    // LIVE_AUDIENCE.
    if (role == null) {
      return RCRTCIWRole.MEETING_MEMBER;
    }
    return role == RCRTCLiveRole.BROADCASTER ? RCRTCIWRole.LIVE_BROADCASTER : RCRTCIWRole.LIVE_AUDIENCE;
  }

  public static RCRTCLiveRole toLiveRole(RCRTCIWRole role) {
    if (role == RCRTCIWRole.LIVE_BROADCASTER) {
      return RCRTCLiveRole.BROADCASTER;
    }
    // MEETING_MEMBER and null both give null, which is the meeting case that toRoomType tests for.
    return role == RCRTCIWRole.LIVE_AUDIENCE ? RCRTCLiveRole.AUDIENCE : null;
  }

  public static RCRTCRoomType toRoomType(RCRTCIWRole role, RCRTCIWMediaType type) {
    if (toLiveRole(role) == null) {
      return RCRTCRoomType.MEETING;
    }
    // Only AUDIO gives an audio-only live room; VIDEO, AUDIO_VIDEO and null all give
    // LIVE_AUDIO_VIDEO.
    return type == RCRTCIWMediaType.AUDIO ? RCRTCRoomType.LIVE_AUDIO : RCRTCRoomType.LIVE_AUDIO_VIDEO;
  }

  public static RCRTCIWStreamType toStreamType(RCRTCStream.RCRTCType type) {
    // Other types map by equal constant name, so an SDK type with no wrapper constant of the same
    // name makes valueOf throw IllegalArgumentException.
    return type == RCRTCStream.RCRTCType.DEFAULT ? RCRTCIWStreamType.NORMAL : RCRTCIWStreamType.valueOf(type.name());
  }

  public static RCRTCConfig toConfig(RCRTCIWEngineSetup setup) {
    RCRTCConfig config = new RCRTCConfig();
    config.mediaUrl = setup.getMediaUrl();
    config.autoReconnect = setup.isReconnectable();
    config.statusReportInterval = setup.getStatsReportInterval();
    config.srtp = setup.isEnableSRTP();
    // A missing audio or video setup leaves those fields at RCRTCConfig's own values.
    if (setup.getAudioSetup() != null) {
      config.audioSampleRate = setup.getAudioSetup().getAudioSampleRate();
      config.stereo = setup.getAudioSetup().isEnableStereo();
    }
    if (setup.getVideoSetup() != null) {
      config.tinyStream = setup.getVideoSetup().isEnableTinyStream();
    }
    return config;
  }

  public static RCRTCVideoStreamConfig toVideoStreamConfig(RCRTCIWVideoConfig config) {
    // Only the encoded size goes in and the capture size is not used here, so the builder defaults
    // give 640, 480 and 15.
    return new RCRTCVideoStreamConfig(config.getWidth(), config.getHeight(), config.getFps().getFps());
  }
}
