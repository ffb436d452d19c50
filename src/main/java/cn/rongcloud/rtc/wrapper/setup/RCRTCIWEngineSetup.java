/*
 * Holds an immutable engine configuration that can only be made through the nested Builder.
 * Builder.create() starts from default values, each with* call overwrites one field and returns
 * the same builder so calls can be chained, and build() passes the current values into the private
 * constructor. All fields of the built object are final, so later builder calls leave it
 * unchanged. No value is validated at any step.
 */
package cn.rongcloud.rtc.wrapper.setup;

public class RCRTCIWEngineSetup {

    private final String mediaUrl;
    private final boolean reconnectable;
    private final int statsReportInterval;
    private final boolean enableSRTP;

    private final RCRTCIWAudioSetup audioSetup;
    private final RCRTCIWVideoSetup videoSetup;

    /**
     * Private, so build() is the only way to get an instance; the arguments are stored as given.
     */
    private RCRTCIWEngineSetup(String mediaUrl,
                               boolean reconnectable,
                               int statsReportInterval,
                               boolean enableSRTP,
                               RCRTCIWAudioSetup audioSetup,
                               RCRTCIWVideoSetup videoSetup) {
        this.mediaUrl = mediaUrl;
        this.reconnectable = reconnectable;
        this.statsReportInterval = statsReportInterval;
        this.enableSRTP = enableSRTP;
        this.audioSetup = audioSetup;
        this.videoSetup = videoSetup;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public boolean isReconnectable() {
        return reconnectable;
    }

    public int getStatsReportInterval() {
        return statsReportInterval;
    }

    public boolean isEnableSRTP() {
        return enableSRTP;
    }

    public RCRTCIWAudioSetup getAudioSetup() {
        return audioSetup;
    }

    public RCRTCIWVideoSetup getVideoSetup() {
        return videoSetup;
    }

    @Override
    public String toString() {
        // Concatenation prints a null mediaUrl or setup as "null" and otherwise uses the setup
        // objects' own toString.
        return "RCRTCIWEngineSetup{" +
            "mediaUrl='" + mediaUrl + '\'' +
            ", reconnectable=" + reconnectable +
            ", statsReportInterval=" + statsReportInterval +
            ", enableSRTP=" + enableSRTP +
            ", audioSetup=" + audioSetup +
            ", videoSetup=" + videoSetup +
            '}';
    }

    public static final class Builder {
        /**
         * Stays null unless withMediaUrl is called; build() does not reject a missing URL, so
         * getMediaUrl can return null.
         */
        private String mediaUrl = null;
        /**
         * Reconnection is on and SRTP off by default; each changes only through its with* call.
         */
        private boolean reconnectable = true;
        /**
         * Defaults to 1000; withStatsReportInterval stores any int unchecked, so zero or negative
         * values reach getStatsReportInterval as given.
         */
        private int statsReportInterval = 1000;
        private boolean enableSRTP = false;
        /**
         * Both setups default to null and passing null to their with* methods keeps them null, so
         * callers of the getters must handle null.
         */
        private RCRTCIWAudioSetup audioSetup = null;
        private RCRTCIWVideoSetup videoSetup = null;

        private Builder() {
        }

        /**
         * The builder constructor is private, so every builder is obtained here.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder withMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder withReconnectable(boolean reconnectable) {
            this.reconnectable = reconnectable;
            return this;
        }

        public Builder withStatsReportInterval(int statsReportInterval) {
            this.statsReportInterval = statsReportInterval;
            return this;
        }

        public Builder withEnableSRTP(boolean enableSRTP) {
            this.enableSRTP = enableSRTP;
            return this;
        }

        public Builder withAudioSetup(RCRTCIWAudioSetup audioSetup) {
            this.audioSetup = audioSetup;
            return this;
        }

        public Builder withVideoSetup(RCRTCIWVideoSetup videoSetup) {
            this.videoSetup = videoSetup;
            return this;
        }

        /**
         * Each call creates a new instance from the values set so far. The builder can be changed
         * and built again without affecting instances already built.
         */
        public RCRTCIWEngineSetup build() {
            return new RCRTCIWEngineSetup(mediaUrl, reconnectable, statsReportInterval, enableSRTP,
                audioSetup, videoSetup);
        }
    }
}
