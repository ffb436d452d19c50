/*
 * Holds the main room and its joined sub rooms, and merges a flat list of SDK input streams into
 * one wrapper per user, tag and type.
 */
package cn.rongcloud.rtc.wrapper.core.wrapper;

import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.wrapper.RCRTCIWrapper;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The joined room and the sub rooms joined from it.
 */
public class RTCRoomWrapper {

  private final RCRTCRoom room;
  /**
   * Keyed by room id in join order, so adding a room with an id already present replaces the old
   * one.
   */
  private final Map<String, RCRTCRoom> subRooms = new LinkedHashMap<>();

  public RTCRoomWrapper(RCRTCRoom room) {
    this.room = room;
  }

  public RCRTCRoom getRoom() {
    return room;
  }

  /**
   * The joined room or a sub room by its id; null when neither has it.
   */
  public RCRTCRoom getRoom(String roomId) {
    // The main room wins when the ids clash, and an id found in neither gives null.
    return room.getRoomId().equals(roomId) ? room : subRooms.get(roomId);
  }

  public List<RCRTCRoom> getRooms() {
    // Builds a new list on each call, with the main room first and then the sub rooms in join
    // order.
    List<RCRTCRoom> rooms = new ArrayList<>();
    rooms.add(room);
    rooms.addAll(subRooms.values());
    return rooms;
  }

  public void addSubRoom(RCRTCRoom subRoom) {
    subRooms.put(subRoom.getRoomId(), subRoom);
  }

  public void removeSubRoom(String roomId) {
    subRooms.remove(roomId);
  }

  /**
   * Wraps the streams, one per user, tag and type: an audio and a video stream of one user and tag
   * become one stream of AUDIO_VIDEO.
   */
  public static List<RTCStreamWrapper> getMediaType(List<RCRTCInputStream> streams) {
    Map<String, RTCStreamWrapper> wrappers = new LinkedHashMap<>();
    for (RCRTCInputStream stream : streams) {
      RCRTCIWMediaType media = RCRTCIWrapper.toMediaType(stream.getMediaType());
      // The audio and video of one user, tag and type share this key; for example, user A's audio
      // then video with tag x give one wrapper, first AUDIO and then AUDIO_VIDEO.
      String key = stream.getUserId() + "/" + stream.getTag() + "/" + stream.getType();
      RTCStreamWrapper wrapper = wrappers.get(key);
      if (wrapper == null) {
        wrappers.put(key, new RTCStreamWrapper(stream.getUserId(), stream.getTag(),
          RCRTCIWrapper.toStreamType(stream.getType()), media));
      } else if (wrapper.getMedia() != media) {
        wrapper.setMedia(RCRTCIWMediaType.AUDIO_VIDEO);
      }
    }
    // Wrappers come out in the order in which their key was first seen.
    return new ArrayList<>(wrappers.values());
  }
}
