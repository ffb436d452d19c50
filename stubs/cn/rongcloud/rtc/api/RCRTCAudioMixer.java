// Stand-in for the RTC SDK's audio mixer: holds its state; a WAV file's duration comes from
// javax.sound.sampled. Nothing is played.
package cn.rongcloud.rtc.api;

import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class RCRTCAudioMixer {
  public enum Mode {
    NONE, MIX, REPLACE
  }

  private long durationMillis;
  private Mode mode;
  private boolean playback;
  private int loopCount;
  private boolean playing;
  private boolean paused;
  private float position;
  private int playbackVolume = 100;
  private int mixingVolume = 100;

  public static long getDurationMillis(String path) {
    try {
      AudioFileFormat format = AudioSystem.getAudioFileFormat(new File(path));
      return (long) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
    } catch (Exception e) {
      return -1;
    }
  }

  public boolean startMix(String path, Mode mode, boolean playback, int loopCount) {
    long duration = getDurationMillis(path);
    if (duration < 0) {
      return false;
    }
    this.durationMillis = duration;
    this.mode = mode;
    this.playback = playback;
    this.loopCount = loopCount;
    playing = true;
    paused = false;
    position = 0;
    return true;
  }

  public void stopMix() {
    playing = false;
  }

  public void pauseMix() {
    paused = playing;
  }

  public void resumeMix() {
    paused = false;
  }

  public boolean isPlaying() {
    return playing;
  }

  public long getDurationMillis() {
    return durationMillis;
  }

  /**
   * The position stays where startMix or setPosition left it, because nothing plays; in the SDK it
   * moves on as the file plays.
   */
  public float getCurrentPosition() {
    return position;
  }

  public void setPosition(float position) {
    this.position = position;
  }

  public void setPlaybackVolume(int volume) {
    playbackVolume = volume;
  }

  public int getPlaybackVolume() {
    return playbackVolume;
  }

  public void setMixingVolume(int volume) {
    mixingVolume = volume;
  }

  public int getMixingVolume() {
    return mixingVolume;
  }

  public void setVolume(int volume) {
    playbackVolume = volume;
    mixingVolume = volume;
  }
}
