/*
 * Tests audio mixing and audio effects on an engine from the test base, checking the return codes,
 * a file's duration, and that volumes read back as set.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioMixingMode.MIX;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class AudioTest extends EngineTestBase {
  private static final URI MISSING = URI.create("file:///missing.wav");

  /**
   * Writes one second of silence: 16000 bytes of 16-bit mono make 8000 frames, which at 8000 Hz
   * give the 1000 ms that the mixing test expects.
   */
  private static URI wav() throws Exception {
    File file = File.createTempFile("audio", ".wav");
    AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), format, 8000),
      AudioFileFormat.Type.WAVE, file);
    return file.toURI();
  }

  @Test
  public void audioMixingHoldsItsState() throws Exception {
    RCRTCIWEngine engine = engine(null, null);
    assertEquals(INVALID_PARAM, engine.startAudioMixing(MISSING, MIX, true, 1));
    // Before any mixing has started, the position calls return MEDIA_FILE_IS_NOT_PLAYING.
    assertEquals(MEDIA_FILE_IS_NOT_PLAYING, engine.setAudioMixingPosition(0.5));
    assertEquals(NO_ERROR, engine.startAudioMixing(wav(), MIX, true, 1));
    assertEquals(1000, engine.getAudioMixingDuration());
    engine.setAudioMixingPosition(0.5);
    assertEquals(0.5, engine.getAudioMixingPosition(), 0);
    // Publish and playback volumes are kept apart, so 30 and 40 each read back from their own
    // getter.
    engine.adjustAudioMixingVolume(30);
    engine.adjustAudioMixingPlaybackVolume(40);
    assertEquals(40, engine.getAudioMixingPlaybackVolume());
    assertEquals(30, engine.getAudioMixingPublishVolume());
    engine.stopAudioMixing();
    // After stop, the position getter returns the code itself as its double result.
    assertEquals(MEDIA_FILE_IS_NOT_PLAYING, engine.getAudioMixingPosition(), 0);
  }

  @Test
  public void audioEffectsByIdWithVolumes() throws Exception {
    RCRTCIWEngine engine = engine(null, null);
    assertEquals(INVALID_PARAM, engine.createAudioEffect(MISSING, 1));
    assertEquals(NO_ERROR, engine.createAudioEffect(wav(), 1));
    assertEquals(NO_ERROR, engine.playAudioEffect(1, 2, 0));
    // Only effect id 1 was created, so id 2 is refused.
    assertEquals(INVALID_PARAM, engine.pauseAudioEffect(2));
    engine.adjustAudioEffectVolume(1, 50);
    assertEquals(50, engine.getAudioEffectVolume(1));
    // Setting the volume of all effects overrides the 50 set for id 1.
    engine.adjustAllAudioEffectsVolume(20);
    assertEquals(20, engine.getAudioEffectVolume(1));
    assertEquals(NO_ERROR, engine.releaseAudioEffect(1));
    // A released id is unknown, so the volume getter returns INVALID_PARAM as its int result.
    assertEquals(INVALID_PARAM, engine.getAudioEffectVolume(1));
  }
}
