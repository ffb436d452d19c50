/*
 * Checks how an engine is built from a setup, how it joins and leaves rooms, and how it switches
 * live roles. Several tests put two or three engines in the same room id. One engine's action then
 * shows up as a callback on another engine's mocked listener. The helpers in EngineTestBase read
 * each engine's listener and SDK engine for those checks.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWAudioSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWVideoSetup;

import org.junit.Test;

public class EngineTest extends EngineTestBase {

  @Test
  public void createHandsSetupToSdkEngineAndDestroyLeavesRoom() {
    // Each setup value differs from RCRTCConfig's defaults, so the asserts below prove it was
    // passed through. The sample rate is 16000 instead of 48000, stereo and SRTP are on, and
    // reconnect and the tiny stream are off.
    RCRTCIWEngine engine = RCRTCIWEngine.create(context, RCRTCIWEngineSetup.Builder.create()
      .withMediaUrl("https://media.test").withReconnectable(false).withEnableSRTP(true)
      .withAudioSetup(RCRTCIWAudioSetup.Builder.create().withAudioSampleRate(16000).withEnableStereo(true).build())
      .withVideoSetup(RCRTCIWVideoSetup.Builder.create().withEnableTinyStream(false).build()).build());
    RCRTCConfig config = sdk(engine).getConfig();
    assertEquals("https://media.test", config.mediaUrl);
    assertEquals(16000, config.audioSampleRate);
    assertTrue(config.srtp && config.stereo && !config.autoReconnect && !config.tinyStream);

    // A second member already in "room" is there to hear the first engine leave.
    RCRTCIWEngine other = engine("room", MEETING_MEMBER);
    engine.joinRoom("room", null);
    String userId = userId(engine);
    // destroy must leave the room by itself, without leaveRoom, because the other member gets
    // onUserLeft. Afterwards the engine holds no SDK engine, so the @After hook skips it.
    engine.destroy();
    verify(listener(other)).onUserLeft("room", userId);
    assertNull(sdk(engine));
  }

  @Test
  public void joinReportsAndGivesSessionIdThenLeaves() {
    RCRTCIWEngine engine = engine(null, null);
    // A null setup joins as a meeting, as the room-type assert below shows.
    assertEquals(NO_ERROR, engine.joinRoom("room", null));
    verify(listener(engine)).onRoomJoined(NO_ERROR, "success");
    assertEquals(RCRTCRoomType.MEETING, sdk(engine).getRoom().getRoomType());
    assertNotNull(engine.getSessionId());
    engine.leaveRoom();
    verify(listener(engine)).onRoomLeft(NO_ERROR, "success");
    // Leaving clears the session id. A second leave is refused with INVALID_OPERATION because no
    // room is held.
    assertNull(engine.getSessionId());
    assertEquals(INVALID_OPERATION, engine.leaveRoom());
  }

  @Test
  public void switchLiveRoleReportsToBothMembers() {
    RCRTCIWEngine broadcaster = engine(null, null);
    // A broadcaster joining with the AUDIO media type maps to the SDK room type LIVE_AUDIO.
    broadcaster.joinRoom("live", RCRTCIWRoomSetup.Builder.create().withRole(LIVE_BROADCASTER)
      .withMediaType(RCRTCIWMediaType.AUDIO).build());
    assertEquals(RCRTCRoomType.LIVE_AUDIO, sdk(broadcaster).getRoom().getRoomType());
    RCRTCIWEngine audience = engine("live", LIVE_AUDIENCE);

    // MEETING_MEMBER is not a live role, so the switch is refused at once with INVALID_PARAM.
    assertEquals(INVALID_PARAM, broadcaster.switchLiveRole(MEETING_MEMBER));
    assertEquals(NO_ERROR, broadcaster.switchLiveRole(LIVE_AUDIENCE));
    verify(listener(broadcaster)).onLiveRoleSwitched(LIVE_AUDIENCE, NO_ERROR, "success");
    // The audience engine in the same live room hears the switch, tagged with the broadcaster's
    // SDK user id.
    verify(listener(audience)).onRemoteLiveRoleSwitched("live", userId(broadcaster), LIVE_AUDIENCE);

    RCRTCIWEngine member = engine("meeting", MEETING_MEMBER);
    // In a meeting room the call is not refused by its return code. The SDK fails the switch, and
    // the listener gets code -1 with some message.
    member.switchLiveRole(LIVE_BROADCASTER);
    verify(listener(member)).onLiveRoleSwitched(eq(LIVE_BROADCASTER), eq(-1), anyString());
    // An engine that is in no room refuses the switch at once with INVALID_OPERATION.
    assertEquals(INVALID_OPERATION, engine(null, null).switchLiveRole(LIVE_AUDIENCE));
  }
}
