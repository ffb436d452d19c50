/*
 * Checks three listener features that depend on Android events or the main Looper. They are audio
 * routing driven by headset broadcasts and the speakerphone, per-frame audio and video hooks
 * between a publisher and a subscriber, and periodic stats. Robolectric runs the main Looper only
 * when told, so each test idles it after a broadcast or after starting streams to let queued work
 * run.
 */
package cn.rongcloud.rtc.wrapper;

import static android.os.Looper.getMainLooper;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioDeviceType.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole.MEETING_MEMBER;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWAudioRouteingListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWStatusListener;

import org.junit.Test;

import java.time.Duration;

public class RoutingFramesStatsTest extends EngineTestBase {

  /**
   * Sends ACTION_HEADSET_PLUG with state 1 for plugged or 0 for unplugged. It then idles the main
   * Looper so the registered receiver runs before the test goes on.
   */
  private void headset(int state) {
    context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void audioRouteFollowsHeadsetAndSpeakerUntilStopped() {
    RCRTCIWEngine engine = engine(null, null);
    IRCRTCIWAudioRouteingListener routes = mock(IRCRTCIWAudioRouteingListener.class);
    // Routing starts before any plug event, so the route at start is recorded and only later
    // changes are reported.
    engine.startAudioRouteing(context, routes);
    headset(1);
    // Trace: plugging in gives HEADSET, and turning the speaker on while the headset is in keeps
    // the route at HEADSET, so nothing is reported. Unplugging then gives SPEAKER_PHONE, two
    // reports in all.
    engine.enableSpeaker(true);
    headset(0);
    verify(routes).onAudioDeviceRouted(HEADSET);
    verify(routes).onAudioDeviceRouted(SPEAKER_PHONE);
    // After stopAudioRouteing, turning the speaker off would change the route, and
    // verifyNoMoreInteractions proves nothing more is reported.
    engine.stopAudioRouteing();
    engine.enableSpeaker(false);
    verifyNoMoreInteractions(routes);
  }

  @Test
  public void framesReachListenersAndWrittenFramesGoOn() {
    RCRTCIWEngine publisher = engine("room", MEETING_MEMBER);
    RCRTCIWEngine subscriber = engine("room", MEETING_MEMBER);
    String user = userId(publisher);
    publisher.setLocalView(new RCRTCIWView(context));
    // The 320x240 set here is the width and height the subscriber's video hook must report.
    publisher.setVideoConfig(RCRTCIWVideoConfig.Builder.create().withResolution(320, 240).build());
    // The local hooks replace each frame, processed video with {1} and captured audio with {2}.
    // The subscriber's hooks must receive these replaced bytes.
    publisher.setLocalVideoProcessedListener((width, height, data) -> new byte[] {1});
    publisher.setLocalAudioCapturedListener((data, channels, sampleRate) -> new byte[] {2});
    publisher.enableCamera(true);
    publisher.enableMicrophone(true);
    publisher.publish(AUDIO_VIDEO);
    RCRTCIWOnReadableVideoFrameListener video = mock(RCRTCIWOnReadableVideoFrameListener.class);
    RCRTCIWOnReadableAudioFrameListener audio = mock(RCRTCIWOnReadableAudioFrameListener.class);
    subscriber.setRemoteVideoProcessedListener(user, video);
    subscriber.setRemoteAudioReceivedListener(user, audio);
    subscriber.subscribe(user, AUDIO_VIDEO);
    // Idling 100 ms of main Looper time lets frame delivery run at least once before the checks.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    verify(video, atLeastOnce()).onVideoFrame(320, 240, new byte[] {1});
    // Audio arrives as 1 channel at 48000 Hz, matching RCRTCConfig's defaults of no stereo and a
    // 48000 sample rate.
    verify(audio, atLeastOnce()).onAudioFrame(new byte[] {2}, 1, 48000);
  }

  @Test
  public void statsReportStreamsUntilListenerRemoved() {
    RCRTCIWEngine engine = engine("room", MEETING_MEMBER);
    RCRTCIWStatusListener stats = mock(RCRTCIWStatusListener.class);
    engine.setStatsListener(stats);
    engine.publish(AUDIO);
    // With the default report interval of 1000 ms, idling 1000 ms lets one report run.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
    engine.setStatsListener(null);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
    // verify without times means exactly once. One report came in the first second, and the 2000
    // ms after the listener was removed added none. The published audio stream is reported under
    // the tag "default", with zeros in the last two values.
    verify(stats).onLocalStats("default", AUDIO, 0, 0);
  }
}
