/*
 * Checks the engine's camera and preview rules, and the checks joinRoom makes on audio and video
 * configs before it joins. Each test starts from an engine that is in no room, so every asserted
 * code comes from a fresh engine's state. The camera test depends on call order: the camera
 * enables only after a local view is set, and switching needs the camera open.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.VIDEO;
import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

import cn.rongcloud.rtc.wrapper.config.RCRTCIWAudioConfig;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;

import org.junit.Test;

public class DevicesTest extends EngineTestBase {

  @Test
  public void cameraNeedsLocalViewAndSwitches() {
    RCRTCIWEngine engine = engine(null, null);
    // With no local view set yet, enabling the camera is refused with LOCAL_PREVIEW_UNINITIALIZED.
    assertEquals(LOCAL_PREVIEW_UNINITIALIZED, engine.enableCamera(true));
    RCRTCIWView view = new RCRTCIWView(context);
    assertEquals(NO_ERROR, engine.setLocalView(view));
    // A second setLocalView with the same view is refused with LOCAL_PREVIEW_INITIALIZED instead
    // of replacing the first.
    assertEquals(LOCAL_PREVIEW_INITIALIZED, engine.setLocalView(view));
    // The engine hands the view to the SDK engine's default video stream.
    assertSame(view, sdk(engine).getDefaultVideoStream().getVideoView());
    assertEquals(CAMERA_NOT_OPEN, engine.switchCamera());

    assertEquals(NO_ERROR, engine.enableCamera(true));
    verify(listener(engine)).onCameraEnabled(true, NO_ERROR, "success");
    assertEquals(FRONT, engine.whichCamera());
    // The front camera, used by default, reports no focus support. After the switch to the back
    // camera, an exposure point at the same (0.5, 0.5) is accepted.
    assertEquals(CAMERA_NOT_SUPPORT_FOCUS, engine.setCameraFocusPositionInPreview(0.5f, 0.5f));
    assertEquals(NO_ERROR, engine.switchToCamera(BACK));
    verify(listener(engine)).onCameraSwitched(BACK, NO_ERROR, "success");
    assertEquals(NO_ERROR, engine.setCameraExposurePositionInPreview(0.5f, 0.5f));
    // The first removeLocalView clears the view, so the second finds none and returns
    // LOCAL_PREVIEW_UNINITIALIZED.
    engine.removeLocalView();
    assertEquals(LOCAL_PREVIEW_UNINITIALIZED, engine.removeLocalView());
  }

  @Test
  public void joinRoomChecksConfigs() {
    RCRTCIWEngine engine = engine(null, null);
    // Stereo with otherwise default audio settings is refused when joining, as an incompatible
    // audio config.
    engine.setAudioConfig(RCRTCIWAudioConfig.Builder.create().withStereo(true).build());
    assertEquals(AUDIO_CONFIG_PARAM_INCOMPATIBILITY, engine.joinRoom("room", null));
    engine.setAudioConfig(RCRTCIWAudioConfig.Builder.create().build());
    // A 320x240 capture fails the join with CAPTURE_SIZE_SMALLER_THAN_ENCODE_SIZE, so the default
    // encode size must exceed 320x240.
    engine.setVideoConfig(RCRTCIWVideoConfig.Builder.create().withCaptureResolution(320, 240).build(), false);
    assertEquals(CAPTURE_SIZE_SMALLER_THAN_ENCODE_SIZE, engine.joinRoom("room", null));
    // 720x1280 is a portrait capture, and the join rejects it because its orientation does not
    // match the encode size.
    engine.setVideoConfig(RCRTCIWVideoConfig.Builder.create().withCaptureResolution(720, 1280).build());
    assertEquals(CAPTURE_SIZE_LANDSCAPE_PORTRAIT_NOT_MATCH, engine.joinRoom("room", null));
    // The join succeeds only once default audio and video configs are back in place.
    engine.setVideoConfig(RCRTCIWVideoConfig.Builder.create().build(), false);
    assertEquals(NO_ERROR, engine.joinRoom("room", null));
    engine.publish(VIDEO);
    // While video is published, a new video config is refused with PUBLISHING_STEAMS.
    assertEquals(PUBLISHING_STEAMS, engine.setVideoConfig(RCRTCIWVideoConfig.Builder.create().build()));
  }
}
