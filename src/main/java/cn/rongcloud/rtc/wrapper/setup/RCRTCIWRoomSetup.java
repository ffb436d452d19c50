/*
 * Holds immutable settings for joining a room: a role and a media type. Builder.create() starts
 * from MEETING_MEMBER and AUDIO_VIDEO, the with* calls overwrite those values and return the same
 * builder, and build() copies them into a new instance.
 */
package cn.rongcloud.rtc.wrapper.setup;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;

/**
 * 加入房间设置
 */
public final class RCRTCIWRoomSetup {

    private final RCRTCIWRole role;
    private final RCRTCIWMediaType type;

    /**
     * Private, so instances come only from Builder.build().
     */
    private RCRTCIWRoomSetup(RCRTCIWRole role, RCRTCIWMediaType type) {
        this.role = role;
        this.type = type;
    }

    /**
     * 获取角色
     */
    public RCRTCIWRole getRole() {
        return role;
    }

    /**
     * 获取资源类型
     */
    public RCRTCIWMediaType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "RCRTCIWRoomSetup{" +
            "role=" + role +
            ", type=" + type +
            '}';
    }

    public static final class Builder {
        private RCRTCIWRole role = RCRTCIWRole.MEETING_MEMBER;
        private RCRTCIWMediaType type = RCRTCIWMediaType.AUDIO_VIDEO;

        public static Builder create() {
            return new Builder();
        }

        private Builder() {
        }

        /**
         * The argument is stored without a null check; withRole(null) makes getRole return null.
         */
        public Builder withRole(RCRTCIWRole role) {
            this.role = role;
            return this;
        }

        public Builder withMediaType(RCRTCIWMediaType type) {
            this.type = type;
            return this;
        }

        /**
         * Each build takes the current role and type, so one builder can produce several
         * differently configured setups.
         */
        public RCRTCIWRoomSetup build() {
            return new RCRTCIWRoomSetup(role, type);
        }
    }
}
