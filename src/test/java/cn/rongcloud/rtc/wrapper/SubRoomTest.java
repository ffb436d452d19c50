/*
 * Walks the cross-room flow. A member of room A asks a member of room B to join, cancels, is
 * refused and then accepted. Members of A join B as a sub room until the inviter leaves with
 * disband. A third member of A gets the same responses and banding events, so these reach the
 * whole requesting room. The last step feeds a room-finished event straight into
 * RTCRoomEventsListenerImp after destroy, to check that it removes the sub room.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.RCRTCIWErrorCode.*;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole.MEETING_MEMBER;
import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.core.listenerimp.RTCRoomEventsListenerImp;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCRoomWrapper;

import org.junit.Test;

public class SubRoomTest extends EngineTestBase {

  @Test
  public void crossRoomRequestResponseJoinAndDisband() {
    RCRTCIWEngine inviter = engine("A", MEETING_MEMBER);
    RCRTCIWEngine third = engine("A", MEETING_MEMBER);
    RCRTCIWEngine invitee = engine("B", MEETING_MEMBER);
    String from = userId(inviter);
    String to = userId(invitee);
    // Naming room C, which the inviter is not in, is refused with INVALID_OPERATION, while the
    // same request naming A goes through below.
    assertEquals(INVALID_OPERATION, inviter.requestJoinSubRoom("B", "C", false, to));
    inviter.requestJoinSubRoom("B", "A", false, to);
    verify(listener(inviter)).onJoinSubRoomRequested("B", to, NO_ERROR, "success");
    // The invitee receives room A, the inviter's user id and null for the last argument.
    verify(listener(invitee)).onJoinSubRoomRequestReceived("A", from, null);
    inviter.cancelJoinSubRoomRequest("B", "A", to);
    verify(listener(invitee)).onCancelJoinSubRoomRequestReceived("A", from, null);

    // A refusal reaches the third member of A, not only the inviter.
    invitee.responseJoinSubRoomRequest("A", "B", false, false, from);
    verify(listener(third)).onJoinSubRoomRequestResponseReceived("B", to, false, null);
    invitee.responseJoinSubRoomRequest("A", "B", true, false, from);
    verify(listener(inviter)).onJoinSubRoomRequestResponseReceived("B", to, true, null);
    verify(listener(third)).onSubRoomBanded("B");
    // The accepting invitee never receives an accepted response itself.
    verify(listener(invitee), never()).onJoinSubRoomRequestResponseReceived(any(), any(), eq(true), any());

    inviter.joinSubRoom("B");
    third.joinSubRoom("B");
    verify(listener(third)).onSubRoomJoined("B", NO_ERROR, "success");
    inviter.leaveSubRoom("B", true);
    verify(listener(inviter)).onSubRoomLeft("B", NO_ERROR, "success");
    verify(listener(third)).onSubRoomDisband("B", from);
    // Once the inviter has left B with disband, the third member's own leave fails with code -1.
    third.leaveSubRoom("B", false);
    verify(listener(third)).onSubRoomLeft(eq("B"), eq(-1), anyString());
    // A mocked RTCRoomWrapper isolates the listener implementation. destroy runs first, so the
    // event reaches an engine with no SDK engine, and removeSubRoom must still be called.
    RTCRoomWrapper rooms = mock(RTCRoomWrapper.class);
    third.destroy();
    new RTCRoomEventsListenerImp((IRTCEngineForInternal) third, rooms).onFinishOtherRoom("B", from);
    verify(rooms).removeSubRoom("B");
  }
}
