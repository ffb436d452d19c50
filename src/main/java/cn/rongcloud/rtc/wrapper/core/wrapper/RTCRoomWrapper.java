package cn.rongcloud.rtc.wrapper.core.wrapper;

import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.wrapper.RCRTCIWrapper;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWStreamType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The joined room and the sub rooms joined from it.
 */
public class RTCRoomWrapper {

  private final RCRTCRoom room;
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
    return room.getRoomId().equals(roomId) ? room : subRooms.get(roomId);
  }

  public List<RCRTCRoom> getRooms() {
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
    List<RTCStreamWrapper> wrappers = new ArrayList<>();
    for (RCRTCInputStream stream : streams) {
      RCRTCIWStreamType type = RCRTCIWrapper.toStreamType(stream.getType());
      RCRTCIWMediaType media = RCRTCIWrapper.toMediaType(stream.getMediaType());
      RTCStreamWrapper found = null;
      for (RTCStreamWrapper wrapper : wrappers) {
        if (Objects.equals(wrapper.getUserId(), stream.getUserId()) && Objects.equals(wrapper.getTag(), stream.getTag())
          && wrapper.getType() == type) {
          found = wrapper;
        }
      }
      if (found == null) {
        wrappers.add(new RTCStreamWrapper(stream.getUserId(), stream.getTag(), type, media));
      } else if (found.getMedia() != media) {
        found.setMedia(RCRTCIWMediaType.AUDIO_VIDEO);
      }
    }
    return wrappers;
  }
}
