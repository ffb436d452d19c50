/*
 * Runs two engines in one room, a host and a guest, whose listeners print each callback prefixed
 * with the receiver's name. Control passes through the listeners: when the host publishes, the
 * guest's onRemotePublished sets a remote view and subscribes from inside the callback. The test
 * asserts nothing and only needs to run without throwing.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.AUDIO_VIDEO;

import android.content.Context;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example: a host publishes its camera and microphone, a guest in the same room hears
 * of it, sets a remote view and subscribes. Each listener prints the callbacks it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  /**
   * Builds the listener for one engine. who labels each printed line, and engine and context are
   * captured for onRemotePublished to act on.
   */
  private static RCRTCIWListener printer(String who, RCRTCIWEngine engine, Context context) {
    return new RCRTCIWListener() {
      @Override
      public void onRoomJoined(int code, String message) {
        System.out.println(who + " onRoomJoined " + code);
      }

      @Override
      public void onUserJoined(String roomId, String userId) {
        System.out.println(who + " onUserJoined " + roomId + " " + userId);
      }

      @Override
      public void onPublished(RCRTCIWMediaType type, int code, String message) {
        System.out.println(who + " onPublished " + type + " " + code);
      }

      @Override
      public void onRemotePublished(String roomId, String userId, RCRTCIWMediaType type) {
        System.out.println(who + " onRemotePublished " + userId + " " + type);
        // The remote view is set before subscribing, the same order PublishSubscribeTest uses to
        // get the view onto the subscribed stream.
        engine.setRemoteView(userId, new RCRTCIWView(context));
        // Subscribes to exactly the media type just announced, here AUDIO_VIDEO from the host.
        engine.subscribe(userId, type);
      }

      @Override
      public void onSubscribed(String userId, RCRTCIWMediaType type, int code, String message) {
        System.out.println(who + " onSubscribed " + userId + " " + type + " " + code);
      }

      @Override
      public void onRemoteFirstFrame(String roomId, String userId, RCRTCIWMediaType type) {
        System.out.println(who + " onRemoteFirstFrame " + userId + " " + type);
      }

      @Override
      public void onRoomLeft(int code, String message) {
        System.out.println(who + " onRoomLeft " + code);
      }
    };
  }

  @Test
  public void run() {
    Context context = RuntimeEnvironment.getApplication();
    RCRTCIWEngine host = RCRTCIWEngine.create(context);
    RCRTCIWEngine guest = RCRTCIWEngine.create(context);
    host.setListener(printer("host", host, context));
    guest.setListener(printer("guest", guest, context));
    // Both engines join before anything is published, so the guest is in the room to hear the
    // host's publish.
    host.joinRoom("example", null);
    guest.joinRoom("example", null);

    // The local view must come before enableCamera; otherwise the camera is refused, as
    // DevicesTest shows.
    host.setLocalView(new RCRTCIWView(context));
    host.enableCamera(true);
    host.enableMicrophone(true);
    host.publish(AUDIO_VIDEO);

    // Each engine leaves its room before it is destroyed.
    guest.leaveRoom();
    host.leaveRoom();
    guest.destroy();
    host.destroy();
  }
}
