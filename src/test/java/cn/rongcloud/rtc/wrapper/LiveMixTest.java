/*
 * Checks the live mix features. An audience member hears of the broadcaster's mixed stream and
 * subscribes to it, a broadcaster adds a CDN address and sets the mix layout, and the inner CDN
 * stream reaches the audience. In each test the audience joins before the broadcaster acts, so its
 * mocked listener is already in the room when the remote events fire.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole.*;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import cn.rongcloud.rtc.api.RCRTCMixConfig;

import org.junit.Test;

public class LiveMixTest extends EngineTestBase {

  @Test
  public void audienceSubscribesLiveMixWhileBroadcasterPublishes() {
    RCRTCIWEngine audience = engine("live", LIVE_AUDIENCE);
    RCRTCIWEngine broadcaster = engine("live", LIVE_BROADCASTER);
    broadcaster.publish(AUDIO_VIDEO);
    // The audience hears the broadcaster's publish as a live mix, not as a per-user remote
    // publish.
    verify(listener(audience)).onRemoteLiveMixPublished(AUDIO_VIDEO);

    assertEquals(NO_ERROR, audience.subscribeLiveMix(AUDIO_VIDEO));
    verify(listener(audience)).onLiveMixSubscribed(AUDIO_VIDEO, NO_ERROR, "success");
    // Subscribing to AUDIO_VIDEO reports a first frame for VIDEO only.
    verify(listener(audience)).onRemoteLiveMixFirstFrame(VIDEO);
    audience.unsubscribeLiveMix(AUDIO_VIDEO);
    verify(listener(audience)).onLiveMixUnsubscribed(AUDIO_VIDEO, NO_ERROR, "success");
    broadcaster.unpublish(AUDIO_VIDEO);
    verify(listener(audience)).onRemoteLiveMixUnpublished(AUDIO_VIDEO);
  }

  @Test
  public void broadcasterSetsMixConfigAndCdn() {
    RCRTCIWEngine broadcaster = engine("live", LIVE_BROADCASTER);
    String url = "rtmp://cdn.test/live";
    // An empty URL is refused at once with LM_ADD_CDN_URL_FAILED. A real URL is instead confirmed
    // through onLiveCdnAdded.
    assertEquals(LM_ADD_CDN_URL_FAILED, broadcaster.addLiveCdn(""));
    broadcaster.addLiveCdn(url);
    verify(listener(broadcaster)).onLiveCdnAdded(url, NO_ERROR, "success");

    // A bitrate of 0 is rejected, and a width of 0 below is rejected as an invalid resolution.
    assertEquals(LM_VIDEO_MIX_BITRATE_ILLEGAL, broadcaster.setLiveMixVideoBitrate(0));
    assertEquals(VIDEO_CONFIG_RESOLUTION_INVALID, broadcaster.setLiveMixVideoResolution(0, 720, true));
    broadcaster.setLiveMixVideoResolution(1280, 720);
    broadcaster.setLiveMixBackgroundColor(255, 0, 0);
    // Two accepted calls, the 1280x720 resolution and the background color, each report success
    // once, hence times(2).
    verify(listener(broadcaster), times(2)).onLiveMixConfigSet(NO_ERROR, "success");
    RCRTCMixConfig config = sdk(broadcaster).getRoom().getLocalUser().getMixConfig();
    assertEquals(1280, config.videoWidth);
    // Red 255, green 0 and blue 0 pack as 0xff0000, with red in the high byte.
    assertEquals(0xff0000, config.backgroundColor);
  }

  @Test
  public void innerCdnStreamReachesAudience() {
    RCRTCIWEngine audience = engine("live", LIVE_AUDIENCE);
    RCRTCIWEngine broadcaster = engine("live", LIVE_BROADCASTER);
    // Before the broadcaster enables the inner CDN stream there is nothing to subscribe to, so the
    // call returns REMOTE_NOT_PUBLISH.
    assertEquals(REMOTE_NOT_PUBLISH, audience.subscribeLiveMixInnerCdnStream());
    broadcaster.enableLiveMixInnerCdnStream(true);
    verify(listener(audience)).onRemoteLiveMixInnerCdnStreamPublished();
    assertEquals(NO_ERROR, audience.subscribeLiveMixInnerCdnStream());
    verify(listener(audience)).onLiveMixInnerCdnStreamSubscribed(NO_ERROR, "success");
    broadcaster.enableLiveMixInnerCdnStream(false);
    verify(listener(audience)).onRemoteLiveMixInnerCdnStreamUnpublished();
  }
}
