/*
 * Checks publishing and subscribing between two meeting members in one room. It also checks the
 * refusals when no room is held or the caller is a live audience member. Order matters here.
 * Subscribing fails until the publisher has published, the remote view is set before subscribing
 * so it lands on the stream, and unpublishing makes a later subscribe fail again.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import org.junit.Test;

public class PublishSubscribeTest extends EngineTestBase {

  @Test
  public void membersSeeEachOtherPublishAndSubscribe() {
    RCRTCIWEngine publisher = engine("room", MEETING_MEMBER);
    RCRTCIWEngine subscriber = engine("room", MEETING_MEMBER);
    String user = userId(publisher);
    // The publisher joined first, so it hears the subscriber's join.
    verify(listener(publisher)).onUserJoined("room", userId(subscriber));
    assertEquals(REMOTE_NOT_PUBLISH, subscriber.subscribe(user, AUDIO_VIDEO));

    assertEquals(NO_ERROR, publisher.publish(AUDIO_VIDEO));
    verify(listener(publisher)).onPublished(AUDIO_VIDEO, NO_ERROR, "success");
    verify(listener(subscriber)).onRemotePublished("room", user, AUDIO_VIDEO);
    RCRTCIWView view = new RCRTCIWView(context);
    subscriber.setRemoteView(user, view);
    // A second setRemoteView for the same user is refused with REMOTE_VIEW_INITIALIZED.
    assertEquals(REMOTE_VIEW_INITIALIZED, subscriber.setRemoteView(user, view));
    assertEquals(NO_ERROR, subscriber.subscribe(user, AUDIO_VIDEO));
    // The test relies on the video stream being at index 1 of the remote user's streams after an
    // AUDIO_VIDEO publish.
    assertSame(view, sdk(subscriber).getRoom().getRemoteUser(user).getStreams().get(1).getVideoView());
    verify(listener(subscriber)).onSubscribed(user, AUDIO_VIDEO, NO_ERROR, "success");
    verify(listener(subscriber)).onRemoteFirstFrame("room", user, VIDEO);

    publisher.muteLocalStream(AUDIO, true);
    // Muting local audio reaches the other member as a state change with muted set to true.
    verify(listener(subscriber)).onRemoteStateChanged("room", user, AUDIO, true);
    publisher.unpublish(VIDEO);
    verify(listener(subscriber)).onRemoteUnpublished("room", user, VIDEO);
    // Once video is unpublished, subscribing to it again fails with REMOTE_NOT_PUBLISH.
    assertEquals(REMOTE_NOT_PUBLISH, subscriber.subscribe(user, VIDEO));
    subscriber.unsubscribe(user, AUDIO);
    verify(listener(subscriber)).onUnsubscribed(user, AUDIO, NO_ERROR, "success");
  }

  @Test
  public void publishNeedsRoomAndNoAudienceAndDropsEventsWithoutListener() {
    RCRTCIWEngine engine = engine(null, null);
    // With no room held, both publish and subscribe return INVALID_OPERATION.
    assertEquals(INVALID_OPERATION, engine.publish(AUDIO));
    assertEquals(INVALID_OPERATION, engine.subscribe("user", AUDIO));
    engine.joinRoom("live", null);
    // The listener is removed before another engine joins, so this engine's onUserJoined for the
    // audience has no listener. The test passes only if that event is dropped without throwing.
    engine.setListener(null);
    RCRTCIWEngine audience = engine("live", LIVE_AUDIENCE);
    // A live audience member cannot publish, so the call returns LIVE_AUDIENCE_NOT_SUPPORT.
    assertEquals(LIVE_AUDIENCE_NOT_SUPPORT, audience.publish(AUDIO));
  }
}
