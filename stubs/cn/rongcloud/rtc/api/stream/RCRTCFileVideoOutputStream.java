// Stand-in for the RTC SDK's custom stream from a file: video, and audio of the same tag if asked.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.ArrayList;
import java.util.List;

public class RCRTCFileVideoOutputStream extends RCRTCOutputStream {
  private final RCRTCOutputStream audio;
  private final boolean playback;

  public RCRTCFileVideoOutputStream(RCRTCEngine engine, String tag, boolean withAudio, boolean playback) {
    super(engine, tag, RCRTCMediaType.VIDEO, RCRTCType.CUSTOMIZED);
    this.audio = withAudio ? new RCRTCOutputStream(engine, tag, RCRTCMediaType.AUDIO, RCRTCType.CUSTOMIZED) : null;
    // The playback flag is stored but never read, and no file is opened or read; the pump sends
    // blank frames instead of the file's frames.
    this.playback = playback;
    for (RCRTCOutputStream stream : getStreams()) {
      stream.start();
    }
  }

  public List<RCRTCOutputStream> getStreams() {
    List<RCRTCOutputStream> streams = new ArrayList<>();
    streams.add(this);
    if (audio != null) {
      streams.add(audio);
    }
    return streams;
  }

  @Override
  public void stop() {
    super.stop();
    if (audio != null) {
      audio.stop();
    }
  }
}
