// Stand-in for the RTC SDK's local stream: while running, blank frames of the configured size and
// rate go to its listener, then to its subscribers, paced on the main Looper. Nothing is encoded.
package cn.rongcloud.rtc.api.stream;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

import java.util.ArrayList;
import java.util.List;

public class RCRTCOutputStream extends RCRTCStream {
  protected final RCRTCEngine engine;
  private final List<RCRTCInputStream> subscribers = new ArrayList<>();
  private RCRTCVideoStreamConfig videoConfig = new RCRTCVideoStreamConfig(640, 480, 15);
  private int channels = 1;
  private boolean muted;
  private boolean running;
  private Handler handler;
  private final Runnable pump = new Runnable() {
    @Override
    public void run() {
      if (mediaType == RCRTCMediaType.VIDEO) {
        int width = videoConfig.width;
        RCRTCVideoFrame frame = new RCRTCVideoFrame(width, videoConfig.height, new byte[width * videoConfig.height * 3 / 2]);
        RCRTCVideoFrame processed = videoListener == null ? frame : videoListener.processVideoFrame(frame);
        for (RCRTCInputStream stream : muted ? new ArrayList<RCRTCInputStream>() : new ArrayList<>(subscribers)) {
          stream.receive(processed);
        }
      } else {
        int rate = engine.getConfig().audioSampleRate;
        RCRTCAudioFrame frame = process(new RCRTCAudioFrame(new byte[rate / 100 * 2 * channels], channels, rate));
        for (RCRTCInputStream stream : muted ? new ArrayList<RCRTCInputStream>() : new ArrayList<>(subscribers)) {
          stream.receive(frame);
        }
      }
      if (running) {
        handler.postDelayed(this, mediaType == RCRTCMediaType.VIDEO ? 1000 / videoConfig.fps : 10);
      }
    }
  };

  public RCRTCOutputStream(RCRTCEngine engine, String tag, RCRTCMediaType mediaType, RCRTCType type) {
    super(engine.getUserId(), tag, mediaType, type);
    this.engine = engine;
  }

  protected void start() {
    if (!running) {
      running = true;
      handler = new Handler(Looper.getMainLooper());
      handler.post(pump);
    }
  }

  public void stop() {
    running = false;
    if (handler != null) {
      handler.removeCallbacks(pump);
    }
  }

  public boolean isRunning() {
    return running;
  }

  protected RCRTCAudioFrame process(RCRTCAudioFrame frame) {
    if (audioListener == null) {
      return frame;
    }
    return new RCRTCAudioFrame(audioListener.onAudioFrame(frame), frame.getChannels(), frame.getSampleRate());
  }

  void addSubscriber(RCRTCInputStream stream, boolean add) {
    if (add) {
      subscribers.add(stream);
    } else {
      subscribers.remove(stream);
    }
  }

  public boolean isPublished() {
    RCRTCRoom room = engine.getRoom();
    return room != null && room.getLocalUser().getStreams().contains(this);
  }

  public void mute(boolean mute) {
    muted = mute;
    if (isPublished()) {
      engine.getRoom().notifyMute(this, mute);
    }
  }

  public boolean isMute() {
    return muted;
  }

  public void setVideoConfig(RCRTCVideoStreamConfig config) {
    videoConfig = config;
  }

  public void setChannels(int channels) {
    this.channels = channels;
  }
}
