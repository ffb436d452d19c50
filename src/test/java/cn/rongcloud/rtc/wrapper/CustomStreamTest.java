/*
 * Two engines join one meeting room, and one publishes a custom stream made from a file; the test
 * checks the calls' codes and the events each listener gets.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole.MEETING_MEMBER;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import java.io.File;
import java.net.URI;

public class CustomStreamTest extends EngineTestBase {

  @Test
  public void customStreamFromFileReachesSubscriber() throws Exception {
    RCRTCIWEngine publisher = engine("room", MEETING_MEMBER);
    RCRTCIWEngine subscriber = engine("room", MEETING_MEMBER);
    String user = userId(publisher);
    URI file = File.createTempFile("custom", ".mp4").toURI();
    // A file that doesn't exist is refused, while the empty temp file is accepted.
    assertEquals(INVALID_PARAM, publisher.createCustomStreamFromFile(URI.create("file:///no.mp4"), "file", true, false));
    assertEquals(NO_ERROR, publisher.createCustomStreamFromFile(file, "file", true, false));
    // Only the tag "file" was created, so "other" is refused.
    assertEquals(INVALID_PARAM, publisher.publishCustomStream("other"));
    publisher.publishCustomStream("file");
    verify(listener(publisher)).onCustomStreamPublished("file", NO_ERROR, "success");
    verify(listener(subscriber)).onRemoteCustomStreamPublished("room", user, "file", AUDIO_VIDEO);
    // While the custom stream is published, publish(AUDIO) is refused.
    assertEquals(MUTUALLY_EXCLUSIVE, publisher.publish(AUDIO));

    // The subscriber asks for VIDEO only, so the first frame and the later state change both name
    // VIDEO.
    assertEquals(NO_ERROR, subscriber.subscribeCustomStream(user, "file", VIDEO, false));
    verify(listener(subscriber)).onRemoteCustomStreamFirstFrame("room", user, "file", VIDEO);
    publisher.muteLocalCustomStream("file", true);
    verify(listener(subscriber)).onRemoteCustomStreamStateChanged("room", user, "file", VIDEO, true);
    publisher.unpublishCustomStream("file");
    verify(listener(subscriber)).onRemoteCustomStreamUnpublished("room", user, "file", AUDIO_VIDEO);
    // Once the stream is unpublished, subscribing to it returns REMOTE_NOT_PUBLISH.
    assertEquals(REMOTE_NOT_PUBLISH, subscriber.subscribeCustomStream(user, "file", VIDEO, false));
  }
}
