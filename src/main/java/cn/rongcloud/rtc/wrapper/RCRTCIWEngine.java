package cn.rongcloud.rtc.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.rongcloud.rtc.wrapper.config.RCRTCIWAudioConfig;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioMixingMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCameraCaptureOrientation;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixLayoutMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixRenderMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWAudioRouteingListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWStatusListener;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomLayout;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;

import java.net.URI;
import java.util.List;

/**
 * Interactive live streaming engine.
 */
public abstract class RCRTCIWEngine {

    /**
     * Create an interactive live streaming engine
     *
     * @param context   the context of the application
     * @param setup The initialization parameter of the engine must be set correctly to connect to
     *                  the media server
     * @return Returns engine objects
     */
    public static RCRTCIWEngine create(@NonNull Context context, @NonNull RCRTCIWEngineSetup setup) {
        // The @NonNull annotations are only checked by lint and are not enforced at runtime, so a
        // null context or setup is passed to newInstance as is. Both create overloads end in this
        // same factory call, so a change to how the engine is built belongs in newInstance rather
        // than here.
        return RCRTCIWEngineImpl.newInstance(context, setup);
    }

    /**
     * Create an interactive live streaming engine
     *
     * @param context   the context of the application
     * @return Returns engine objects
     */
    public static RCRTCIWEngine create(@NonNull Context context) {
        // The setup comes from RCRTCIWEngineSetup.Builder with nothing set, so the engine gets
        // only the builder's defaults. This overload cannot take any engine option; use
        // create(Context, RCRTCIWEngineSetup) when one is needed. Keep this call in line with the
        // two-argument overload so that both reach newInstance the same way.
        return RCRTCIWEngineImpl.newInstance(context, RCRTCIWEngineSetup.Builder.create().build());
    }

    /**
     * Set event callback monitoring
     *
     * @param listener Engine event callback object
     */
    public abstract void setListener(@Nullable RCRTCIWListener listener);

    /**
     * Set stats callback object
     *
     * @param listener Engine stats event callback object
     */
    public abstract int setStatsListener(@Nullable RCRTCIWStatusListener listener);

    /**
     * Get the current session id (available after joining the room)
     *
     * @return Returns a session id of string type.
     */
    public abstract String getSessionId();

    /**
     * Set the capture orientation of the camera
     *
     * @param cameraCaptureOrientation camera capture orientation, is only used for local video.
     * @return When the preview window fails to be initialized, it returns
     * {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}, otherwise
     * {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setCameraCaptureOrientation(@NonNull RCRTCIWCameraCaptureOrientation cameraCaptureOrientation);

    /**
     * before you must to set {@link RCRTCIWVideoConfig} on config interactive stream <br>
     * Return {@link RCRTCIWErrorCode#VIDEO_CONFIG_NOT_INITIALIZED} if camera has been enabled <br>
     * After camera is enabled, you can switch camera by call {@link #switchToCamera(RCRTCIWCamera)} <br>
     * or {@link #switchCamera()}
     *
     * @param enable If enable is true, the camera, otherwise false
     * @return Local rendering window is not initialized return {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}
     * <br>
     * otherwise return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int enableCamera(boolean enable);

    /**
     * before you must to set {@link RCRTCIWVideoConfig} on config interactive stream <br>
     * Return {@link RCRTCIWErrorCode#VIDEO_CONFIG_NOT_INITIALIZED} if camera has been enabled <br>
     * After camera is enabled, you can switch camera by call {@link #switchToCamera(RCRTCIWCamera)} <br>
     * or {@link #switchCamera()}
     *
     * @param enable      If enable is true, the camera, otherwise false
     * @param defaultCamera The default camera on is {@link RCRTCIWCamera#FRONT},
     *                    it can be switch to another camera {@link RCRTCIWCamera#BACK}
     * @return Local rendering window is not initialized return {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}
     * <br>
     * otherwise return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int enableCamera(boolean enable, RCRTCIWCamera defaultCamera);

    /**
     * before you must to set {@link RCRTCIWAudioConfig} on config interactive stream <br>
     * Return {@link RCRTCIWErrorCode#AUDIO_CONFIG_NOT_INITIALIZED} if not set
     * {@link RCRTCIWAudioConfig}
     *
     * @param enable If enable is true, the microphone off, otherwise microphone on
     * @return return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int enableMicrophone(boolean enable);

    /**
     * Local speaker mute is on,<br>
     * To remotely mute is to turn up the playback stream volume,<br>
     * Otherwise, turn down the playback volume
     *
     * @param enable is true, remote mute, otherwise vice versa
     * @return return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int enableSpeaker(boolean enable);

    /**
     * Set the local rendering window <br>
     * Set again after use {@link #removeLocalView()}
     *
     * @param localView Local rendering window
     * @return Use local render window other than {@code null} return {@link RCRTCIWErrorCode#NO_ERROR}, otherwise
     * return {@link RCRTCIWErrorCode#LOCAL_PREVIEW_INITIALIZED}
     */
    public abstract int setLocalView(@NonNull RCRTCIWView localView);

    /**
     * destroy local render view.
     *
     * @return local render view not exist return  {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}
     * otherwise return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int removeLocalView();

    /**
     * Set the remote rendering window of a user <br>
     * Set again after use {@link #removeRemoteView(String)}
     *
     * @param remoteUserId The id of the remote user will be rendered
     * @param remoteView   The remote rendering view
     * @return Use local render window return {@link RCRTCIWErrorCode#NO_ERROR} otherwise exist user
     * return {@link RCRTCIWErrorCode#REMOTE_VIEW_INITIALIZED}
     */
    public abstract int setRemoteView(@NonNull String remoteUserId, @NonNull RCRTCIWView remoteView);

    /**
     * remove remote rendering window
     *
     * @param remoteUserId The id of the remote user to remove
     * @return When the rendering window is not initialized, it returns
     * {@link RCRTCIWErrorCode#REMOTE_VIEW_UNINITIALIZED} otherwise return
     * {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int removeRemoteView(@NonNull String remoteUserId);


    /**
     * configure audio engine <br>
     * Modify all audio configurations need to be modified {@link RCRTCIWAudioConfig} <br>
     * objects after set successfully take effect in {@link #joinRoom(String, RCRTCIWRoomSetup)}
     *
     * @param audioConfig audio config.
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setAudioConfig(@NonNull RCRTCIWAudioConfig audioConfig);

    /**
     * set video config.<br>
     * before call this method, you must be obtained {@link RCRTCIWVideoConfig} object by <br>
     * assign value with method {@link RCRTCIWVideoConfig.Builder#create()} and built <br>
     * {@link RCRTCIWVideoConfig} with method
     * {@link RCRTCIWVideoConfig.Builder#build()} , after invoked configure video engine, it is no <br>
     * need to set {@link RCRTCIWVideoConfig} any more when invoke {@link #joinRoom(String, RCRTCIWRoomSetup)}
     *
     * @param config video config.
     * @return When the publishing calls the confidentiality interface of the configuration,
     * {@link RCRTCIWErrorCode#PUBLISHING_STEAMS} <p> returns to modify published Media type
     * {@link RCRTCIWErrorCode#VIDEO_CONFIG_FORBIDDEN} <p> return no errors when the entered
     * parameter is empty {@link RCRTCIWErrorCode#NO_ERROR} <p> if the global
     * {@link RCRTCIWVideoConfig} configuration is updated successfully, it is forced in
     * {@link #joinRoom(String, RCRTCIWRoomSetup)} <p> {@link RCRTCIWVideoConfig} <br>
     * If used in other cases to return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setVideoConfig(RCRTCIWVideoConfig config);

    /**
     * set video config
     *
     * @param config    video config.
     * @param immediate Whether the arg is insert to global video config object <br>
     *                  ps. true just update object , false will update object and automatic {@link
     *                  #joinRoom(String, RCRTCIWRoomSetup)}
     * @return When the publishing calls the confidentiality interface of the configuration,
     * {@link RCRTCIWErrorCode#PUBLISHING_STEAMS} <p> returns to modify published Media type
     * {@link RCRTCIWErrorCode#VIDEO_CONFIG_FORBIDDEN} <p> return no errors when the entered
     * parameter is empty {@link RCRTCIWErrorCode#NO_ERROR} <p> if the global
     * {@link RCRTCIWVideoConfig} configuration is updated successfully, it is forced in
     * {@link #joinRoom(String, RCRTCIWRoomSetup)} <p> {@link RCRTCIWVideoConfig} <br>
     * If used in other cases to return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setVideoConfig(@NonNull RCRTCIWVideoConfig config, boolean immediate);

    /**
     * Create and join the specified room as an audience <br>
     * And configure engine audio and video property <br>
     * this Method will override the configuration that was set using {@link #setAudioConfig(RCRTCIWAudioConfig)}
     * or {@link #setVideoConfig(RCRTCIWVideoConfig)} <p>
     * {@link RCRTCIWRoomSetup} not set return default audio and video configuration <p>
     * {@link RCRTCIWRoomSetup} set some null return a section default setup <p>
     *
     * @param roomId  The room id of join , If it does not exist, it will be created
     *                automatically after joining
     * @param setup   Room init setup
     * @return <ul>
     * <li>If the audio configuration parameter is not compatible to set the return
     * {@link RCRTCIWErrorCode#AUDIO_CONFIG_PARAM_INCOMPATIBILITY}</li>
     * <li>If the parameter of the video configuration is not compatible to set the return
     * {@link RCRTCIWErrorCode#CAPTURE_SIZE_SMALLER_THAN_ENCODE_SIZE}</li>
     * <li>If the parameter of the video configuration is not compatible to set the return
     * {@link RCRTCIWErrorCode#CAPTURE_SIZE_LANDSCAPE_PORTRAIT_NOT_MATCH}</li>
     * <li>Other cases All streaming rendering interfaces are not initialized and return
     * {@link RCRTCIWErrorCode#VIEW_UNINITIALIZED}</li>
     * <li>When all conditions are met, the
     * {@link RCRTCIWErrorCode#NO_ERROR}</li>
     * </ul>
     */
    public abstract int joinRoom(@NonNull String roomId, @Nullable RCRTCIWRoomSetup setup);

    /**
     * Exit the room, leave the room, and close and disable audio and video transmission devices
     *
     * @return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int leaveRoom();

    /**
     * switch user role in live <br>
     *
     * @param role RCRTCIWRole
     * @return return {@link RCRTCIWErrorCode#INVALID_PARAM} if param role invalid
     */
    public abstract int switchLiveRole(@NonNull RCRTCIWRole role);

    /**
     * mute or unmute a [audio/video] stream to RCRTC RTC Cloud Server, this operation has no impact on
     * external <br>
     * observers; it only mutes audience. It does not stop sending [audio/video] stream, only
     * stops<br>
     * the sound channel and video channel. For pure audio streams, it's meaningless.
     *
     * @param mediaType MediaType
     * @param mute      Whether to mute, true not push this tracks
     * @return return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int muteLocalStream(RCRTCIWMediaType mediaType, boolean mute);

    /**
     * mute or unmute a subscribed remote stream
     *
     * @param userId    remote user id
     * @param mediaType MediaType
     * @param mute      Whether to mute
     */
    public abstract int muteRemoteStream(@NonNull String userId, @NonNull RCRTCIWMediaType mediaType,
            boolean mute);

    /**
     * publish stream to RCRTC RTC Cloud Server
     *
     * @param mediaType MediaType(onlyAudio,onlyVideo,audioAndVideo)
     * @return Push {@link RCRTCIWPublishProfile} but used {@link RCRTCIWMediaType#AUDIO} not
     * support the method. Return {@link RCRTCIWErrorCode#LIVE_AUDIENCE_NOT_SUPPORT} use
     * {@link RCRTCIWMediaType#AUDIO_AND_VIDEO} or {@link RCRTCIWMediaType#ONLY_VIDEO}
     * instead of {@link RCRTCIWMediaType#AUDIO} <br>if tracks is not inited, may be return
     * {@link RCRTCIWErrorCode#AUDIO_TRACK_NOT_INITED}
     * {@link RCRTCIWErrorCode#VIDEO_TRACK_NOT_INITED} <br>
     * If subrooms or customstreams are published, {@link RCRTCIWErrorCode#MUTUALLY_EXCLUSIVE}
     * <br> otherwise {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int publish(RCRTCIWMediaType mediaType);

    /**
     * stop stream to RCRTC RTC Cloud Server
     *
     * @param mediaType MediaType
     * @return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int unpublish(@NonNull RCRTCIWMediaType mediaType);

    /**
     * subscribe remote stream.
     *
     * @param remoteId  remote micro id
     * @param mediaType remote media type
     * @return stream is publishing and subscribed
     * return {@link RCRTCIWErrorCode#NO_ERROR}<br>stream is not publish
     * return {@link RCRTCIWErrorCode#REMOTE_NOT_PUBLISH}<br>if not join room the return {@link
     * RCRTCIWErrorCode#INVALID_OPERATION}<br>use customStream return {@link
     * RCRTCIWErrorCode#MUTUALLY_EXCLUSIVE}
     */
    public abstract int subscribe(@NonNull String remoteId, @NonNull RCRTCIWMediaType mediaType);

    /**
     * subscribe remote stream. especially for tiny stream
     *
     * @param remoteId  remote micro id
     * @param mediaType remote media type
     * @param tiny      whether to subscribe tiny stream
     * @return stream is publishing and subscribed
     * return {@link RCRTCIWErrorCode#NO_ERROR}<br>stream is not publish
     * return {@link RCRTCIWErrorCode#REMOTE_NOT_PUBLISH}<br>if not join room the return {@link
     * RCRTCIWErrorCode#INVALID_OPERATION}<br>use customStream return {@link
     * RCRTCIWErrorCode#MUTUALLY_EXCLUSIVE}
     */
    public abstract int subscribe(@NonNull String remoteId,
            @NonNull RCRTCIWMediaType mediaType,
            boolean tiny);

    /**
     * subscribe users stream.
     *
     * @param remoteIds   remote micro ids
     * @param mediaType   remote media type
     * @return stream is publishing and subscribed
     * return {@link RCRTCIWErrorCode#NO_ERROR}<br>stream is not publish
     * return {@link RCRTCIWErrorCode#REMOTE_NOT_PUBLISH}<br>if not join room the return {@link
     * RCRTCIWErrorCode#INVALID_OPERATION}<br>otherwise use customStream return {@link
     * RCRTCIWErrorCode#MUTUALLY_EXCLUSIVE}
     */
    public abstract int subscribe(final @NonNull List<String> remoteIds,
            @NonNull RCRTCIWMediaType mediaType);

    /**
     * subscribe users stream.
     * @param remoteIds   remote micro ids
     * @param mediaType   remote media type
     * @param tiny        whether to subscribe tiny stream
     * @return stream is publishing and subscribed
     * return {@link RCRTCIWErrorCode#NO_ERROR}<br>stream is not publish
     * return {@link RCRTCIWErrorCode#REMOTE_NOT_PUBLISH}<br>if not join room the return {@link
     * RCRTCIWErrorCode#INVALID_OPERATION}<br>otherwise use customStream return {@link
     * RCRTCIWErrorCode#MUTUALLY_EXCLUSIVE}
     */
    public abstract int subscribe(final @NonNull List<String> remoteIds,
            @NonNull RCRTCIWMediaType mediaType,
            boolean tiny);


    /**
     * unsubscribe remote stream.
     *
     * @param remoteMicroId remote micro id
     * @param mediaType     remote mediaType
     * @return remote stream unSubscribe return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int unsubscribe(@NonNull String remoteMicroId, @NonNull RCRTCIWMediaType mediaType);

    /**
     * unsubscribe remote stream.
     *
     * @param remoteMicroIds remote micro ids
     * @param mediaType      remote mediaType
     * @return remote stream unSubscribe return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int unsubscribe(@NonNull List<String> remoteMicroIds,
            @NonNull RCRTCIWMediaType mediaType);

    /**
     * Switch between the front camera and the rear camera
     *
     * @return local render not initialized {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}
     * ,camera not open {@link RCRTCIWErrorCode#CAMERA_NOT_OPEN} , otherwise
     * {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int switchCamera();

    /**
     * Switch to the specified camera
     *
     * @param camera the camera to switch to
     * @return local render not initialized {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}
     * ,camera not open {@link RCRTCIWErrorCode#CAMERA_NOT_OPEN} , otherwise
     * {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int switchToCamera(RCRTCIWCamera camera);

    /**
     * return selected camera
     *
     * @return nether camera select return {@code null} ,select {@link RCRTCIWCamera}
     */
    public abstract RCRTCIWCamera whichCamera();

    /**
     * Judge whether the current Camera supports focus
     *
     * @return local preview view not init or not enable camera return {@code false},otherwise
     * return whether support camera focus
     */
    public abstract boolean isCameraFocusSupported();

    /**
     * Adjust the focal length of the camera using relative coordinates (0 to 1)
     *
     * @param x relative x coordinate
     * @param y relative y coordinate
     * @return Current Camera do not support setting focus , return
     * {@link RCRTCIWErrorCode#CAMERA_NOT_SUPPORT_FOCUS} ,<br>Local render not initialized
     * return {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED},<br>otherwise return
     * {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setCameraFocusPositionInPreview(float x, float y);

    /**
     * Judge whether the current Camera supports exposure point
     *
     * @return local preview view not init or not enable camera return {@code false},otherwise
     * return whether support camera support exposure
     */
    public abstract boolean isCameraExposurePositionSupported();

    /**
     * Adjust the exposure of the Camera using relative coordinates (0 to 1)
     *
     * @param x relative x coordinate
     * @param y relative y coordinate
     * @return Return {@link RCRTCIWErrorCode#CAMERA_NOT_SUPPORT_EXPOSURE_POINT} when the current
     * Camera does not support exposure point exposure <br> {@link RCRTCIWErrorCode#LOCAL_PREVIEW_UNINITIALIZED}
     * if local render not init <br>otherwise return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setCameraExposurePositionInPreview(float x, float y);

    /**
     * subscribe the live mix stream
     *
     * @param mediaType  RCRTCIWMediaType Describes the type of media
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int subscribeLiveMix(@NonNull RCRTCIWMediaType mediaType);

    /**
     * subscribe the live mix stream
     * @param mediaType  RCRTCIWMediaType Describes the type of media
     * @param tiny       whether to subscribe tiny stream
     */
    public abstract int subscribeLiveMix(@NonNull RCRTCIWMediaType mediaType, boolean tiny);

    /**
     * unsubscribe live mix stream
     *
     * @param mediaType RCRTCIWMediaType Describes the type of media
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int unsubscribeLiveMix(@NonNull RCRTCIWMediaType mediaType);

    /**
     * Adds the cdn address, which can be rtmp or rtmps
     *
     * @param url cdn url
     * @return When adding CDN streams, configure MCU mixed parameters, err
     * {@link RCRTCIWErrorCode#LM_UNINITIALIZED_MIX_CONFIG_FAILED}<br> cdn url is null or empty
     * {@link RCRTCIWErrorCode#LM_ADD_CDN_URL_FAILED} <br> otherwise return
     * {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int addLiveCdn(@NonNull String url);

    /**
     * Log out CDN stream information. Note that this is an asynchronous event, with the success
     * of return value returning only indicating that the event was successfully passed
     *
     * @param url cdn url
     * @return error code indicates fail <br> otherwise return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int removeLiveCdn(@NonNull String url);

    /**
     * set rendering view for mix stream
     *
     * @param liveMixView rendering view of the mix stream
     */
    public abstract int setLiveMixView(@NonNull RCRTCIWView liveMixView);

    /**
     * destroy rendering view of mix-stream
     *
     * @return When call clear the subscribe of the Live Mix stream, invoked the remove Live Mix
     * remote View interface
     */
    public abstract int removeLiveMixView();

    /**
     * set the background color of the mix stream
     *
     * @param backgroundColor background color
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixBackgroundColor(int backgroundColor);

    /**
     * set the audio bitrate of the mix stream <br>
     *
     * @param bitrate audio bitrate
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixAudioBitrate(int bitrate);

    /**
     * set the background color of the mix stream <br>
     *
     * @param r Red color value range from 0~255
     * @param g Green color value range from 0~255
     * @param b Blue color value range from 0~255
     */
    public abstract int setLiveMixBackgroundColor(int r, int g, int b);

    /**
     * Configure live mix layout mode
     *
     * @param layoutMode layout mode
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixLayoutMode(
            @NonNull RCRTCIWLiveMixLayoutMode layoutMode);

    /**
     * set the render mode of the mix stream
     *
     * @param liveMixRenderMode if it is {@code null} return {@link RCRTCIWErrorCode#INVALID_PARAM}
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixRenderMode(@NonNull RCRTCIWLiveMixRenderMode liveMixRenderMode);

    /**
     * set the custom template. when use custom template, you can self-defining the mix tracks layout
     * in the screen
     *
     * @param customLayouts custom layouts
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixCustomLayouts(
            @NonNull List<RCRTCIWCustomLayout> customLayouts);

    /**
     * set the custom mix audios, when use custom audio, you can mixing the certain audio tracks
     *
     * @param uids the mix audio's uid,(can't fill in audio/video aggregator)
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixCustomAudios(@NonNull List<String> uids);

    /**
     * set video config of the mix stream
     *
     * @param fps Video frame rate
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixVideoFps(@NonNull RCRTCIWVideoFps fps);

    /**
     * set video frame rate of the mix stream
     *
     * @param fps   mix vide frame rate
     * @param force Whether is mandatory to configure a live update
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int setLiveMixVideoFps(RCRTCIWVideoFps fps, boolean force);

    /**
     * set the bit rate value of video encoding of the mix stream
     *
     * @param bitrate Video coding bit rate
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}, param illegal, return
     * {@link RCRTCIWErrorCode#LM_VIDEO_MIX_BITRATE_ILLEGAL}
     */
    public abstract int setLiveMixVideoBitrate(int bitrate);

    /**
     * set the bit rate value of video encoding of the mix stream
     *
     * @param bitrate Video coding bit rate
     * @param force   Whether is mandatory to configure a live update
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}, param illegal, return
     * {@link RCRTCIWErrorCode#LM_VIDEO_MIX_BITRATE_ILLEGAL}
     */
    public abstract int setLiveMixVideoBitrate(int bitrate, boolean force);

    /**
     * configure video resolution
     *
     * @param width  video width
     * @param height video height
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}, param illegal, return
     * {@link RCRTCIWErrorCode#VIDEO_CONFIG_RESOLUTION_INVALID}
     */
    public abstract int setLiveMixVideoResolution(int width, int height);

    /**
     * configure video resolution
     *
     * @param width  video width
     * @param height video height
     * @param force  Whether is mandatory to configure a live update
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}, param illegal, return
     * {@link RCRTCIWErrorCode#VIDEO_CONFIG_RESOLUTION_INVALID}
     */
    public abstract int setLiveMixVideoResolution(int width, int height, boolean force);

    /**
     * Associate local custom stream with local view
     *
     * @param tag             custom stream tag
     * @param localCustomView local rendering view
     * @return Settings are successfully executed returns {@link RCRTCIWErrorCode#NO_ERROR}.
     */
    public abstract int setLocalCustomStreamView(
            @NonNull String tag, @NonNull RCRTCIWView localCustomView);

    /**
     * destroy the associated custom local rendering view
     *
     * @param tag custom stream tag
     */
    public abstract int removeLocalCustomStreamView(@NonNull String tag);

    /**
     * Set the remote custom stream tag and the custom remote view relationship
     *
     * @param userId           remote user id
     * @param tag              custom stream tag
     * @param remoteCustomView remote rendering view
     */
    public abstract int setRemoteCustomStreamView(@NonNull String userId,
            @NonNull String tag,
            @NonNull RCRTCIWView remoteCustomView);

    /**
     * destroy custom remote rendering view
     *
     * @param userId remote user id
     * @param tag    custom stream tag
     */
    public abstract int removeRemoteCustomStreamView(@NonNull String userId, @NonNull String tag);

    /**
     * Combine streams into a single large stream
     *
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int enableLiveMixInnerCdnStream(boolean enable);

    /**
     * subscribe stream into a single large stream
     */
    public abstract int subscribeLiveMixInnerCdnStream();

    /**
     * unsubscribe stream into a single large stream
     *
     * @return config success return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int unsubscribeLiveMixInnerCdnStream();

    /**
     * set the rendering view of the combined single large stream
     *
     * @param liveMixInnerCdnStreamView rendering view
     */
    public abstract int setLiveMixInnerCdnStreamView(@NonNull RCRTCIWView liveMixInnerCdnStreamView);

    /**
     * destroy combine streams into a single large stream view
     */
    public abstract int removeLiveMixInnerCdnStreamView();

    /**
     * Mute the specified stream of mixs
     *
     * @param mediaType the specified mediatype
     * @param mute      mute the stream or not
     */
    public abstract int muteLiveMixStream(RCRTCIWMediaType mediaType, boolean mute);

    /**
     * Mixed stream playback volume set
     *
     * @param volume playback volume
     */
    public abstract int adjustAudioMixingPlaybackVolume(int volume);

    /**
     * Mixed stream playback volume get
     */
    public abstract int getAudioMixingPlaybackVolume();

    /**
     * Mixed stream release volume set
     *
     * @param volume publish volume
     */
    public abstract int adjustAudioMixingPublishVolume(int volume);

    /**
     * Mixed stream release volume get
     */
    public abstract int getAudioMixingPublishVolume();

    /**
     * Mixed stream volume set
     *
     * @param volume range 0~100
     */
    public abstract int adjustAudioMixingVolume(int volume);

    /**
     * get the duration of the audio mixing file
     */
    public abstract int getAudioMixingDuration();

    /**
     * Set local microphone volume
     *
     * @param volume microphone volume
     */
    public abstract int adjustLocalVolume(int volume);


    /**
     * initial create an audioEffect
     *
     * @param audioEffectUri the audioEffect file path
     * @param effectId       effectId the audioEffect's id
     * @return initial successfully return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int createAudioEffect(URI audioEffectUri, int effectId);

    /**
     * stop and remove the specific audioEffect
     *
     * @param effectId the audioEffect's id
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was removed
     * successfully
     */
    public abstract int releaseAudioEffect(int effectId);

    /**
     * start audio mixing with a file
     *
     * @param filePath          the audio file path
     * @param mixingMode        the mixing mode
     * @param mixWithPlayback   whether to play the audio locally
     * @param playedCircleCount the loop count of playing
     * @return play successfully return {@link RCRTCIWErrorCode#NO_ERROR}
     */
    public abstract int startAudioMixing(URI filePath,
            RCRTCIWAudioMixingMode mixingMode, boolean mixWithPlayback, int playedCircleCount);

    /**
     * stop audio mixing
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that audio mixing was stopped
     * successfully
     */
    public abstract int stopAudioMixing();

    /**
     * pause audio mixing
     *
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that audio mixing was paused successfully
     */
    public abstract int pauseAudioMixing();

    /**
     * resume audio mixing
     *
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that audio mixing was resumed
     * successfully
     */
    public abstract int resumeAudioMixing();

    /**
     * set audio mixing position
     *
     * @param position the playing position
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the position was set
     * successfully
     */
    public abstract int setAudioMixingPosition(double position);

    /**
     * set specific audioEffect volume
     *
     * @param effectId effectId the audioEffect's id
     * @param volume   the audioEffect's volume
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect volume was
     * set successfully
     */
    public abstract int adjustAudioEffectVolume(int effectId, int volume);

    /**
     * get audio mixing current position
     *
     * @return return current position if audio mixing is playing or
     * {@link RCRTCIWErrorCode#MEDIA_FILE_IS_NOT_PLAYING} if it is not playing
     */
    public abstract double getAudioMixingPosition();

    /**
     * get specific mixing audio source file volume
     *
     * @param effectId effectId the audioEffect's id
     * @return return the audioEffect's volume if the audioEffect is exists
     */
    public abstract int getAudioEffectVolume(int effectId);

    /**
     * set all mixing audio source files volume
     * @param volume   the audioEffect's volume
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect volume was
     * set successfully
     */
    public abstract int adjustAllAudioEffectsVolume(int volume);

    /**
     * get the volume of all audio effects
     */
    public abstract int getAudioEffectsVolume();

    /**
     * stop all audio effects
     *
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was set to stopped
     * successfully
     */
    public abstract int stopAllAudioEffects();

    /**
     * stop an audio effect
     *
     * @param effectId effectId the audioEffect's id
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was set to stopped
     * successfully
     */
    public abstract int stopAudioEffect(int effectId);

    /**
     * play an audio effect
     *
     * @param effectId      effectId the audioEffect's id
     * @param playLoopCount the loop count of audio effect playing
     * @param playMode      the play mode
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was played
     * successfully
     */
    public abstract int playAudioEffect(int effectId, int playLoopCount, int playMode);

    /**
     * resume all audio effects
     *
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was resumed
     * successfully
     */
    public abstract int resumeAllAudioEffects();

    /**
     * resume a specific audio effect
     *
     * @param effectId effectId the audioEffect's id
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was resumed
     * successfully
     */
    public abstract int resumeAudioEffect(int effectId);

    /**
     * pause all audio effects
     *
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was paused
     * successfully
     */
    public abstract int pauseAllAudioEffects();

    /**
     * pause an audio effect
     *
     * @param effectId effectId the audioEffect's id
     * @return return {@link RCRTCIWErrorCode#NO_ERROR} that the audioEffect was paused
     * successfully
     */
    public abstract int pauseAudioEffect(int effectId);

    /**
     * join subRoom
     *
     * @param roomId sub room id
     */
    public abstract int joinSubRoom(@NonNull String roomId);

    /**
     * responseJoinInSubRoomRequest
     *
     * @param subRoomId sub room id
     * @param roomId    room id
     * @param accept    whether to accept the request
     * @param isPublishTiny whether to publish tiny stream
     * @param userId    user id
     */
    public abstract int responseJoinSubRoomRequest(@NonNull String subRoomId,
            @NonNull String roomId,
            boolean accept,
            boolean isPublishTiny,
            @NonNull String userId);

    /**
     * requestJoinInSubRoom
     *
     * @param subRoomId sub room id
     * @param roomId    room id
     * @param isPublishTiny whether to publish tiny stream
     * @param userId    user id
     */
    public abstract int requestJoinSubRoom(@NonNull String subRoomId,
            @NonNull String roomId,
            boolean isPublishTiny,
            @NonNull String userId);

    /**
     * cancelRequestJoinInSubRoom
     *
     * @param subRoomId sub room id
     * @param roomId    room id
     * @param userId    user id
     */
    public abstract int cancelJoinSubRoomRequest(@NonNull String subRoomId,
            @NonNull String roomId,
            @NonNull String userId);

    /**
     * leaveSubRoom
     *
     * @param subRoomId sub room id
     */
    public abstract int leaveSubRoom(@NonNull String subRoomId, boolean unusable);

    /**
     * createCustomStream
     *
     * @param inputUri file path
     * @param tag      custom stream tag
     */
    public abstract int createCustomStreamFromFile(@NonNull URI inputUri,
            @NonNull String tag,
            boolean isAudio,
            boolean isMixing);

    /**
     * set the video config of a custom stream
     *
     * @param tag    custom stream tag
     * @param config video config
     */
    public abstract int setCustomStreamVideoConfig(@NonNull String tag,
            @NonNull RCRTCIWVideoConfig config);

    /**
     * publishCustomStream
     *
     * @param tag custom stream tag
     */
    public abstract int publishCustomStream(@NonNull String tag);

    /**
     * unpublishCustomStream
     *
     * @param tag custom stream tag
     */
    public abstract int unpublishCustomStream(@NonNull String tag);

    /**
     * subscribeCustomStream
     *
     * @param userId    remote user id
     * @param tag       custom stream tag
     * @param mediaType remote media type
     * @param isAudio
     */
    public abstract int subscribeCustomStream(@NonNull String userId,
            @NonNull String tag,
            @NonNull RCRTCIWMediaType mediaType,
            boolean isAudio);

    /**
     * unsubscribeCustomStream
     *
     * @param userId    remote user id
     * @param tag       custom stream tag
     * @param mediaType remote media type
     */
    public abstract int unsubscribeCustomStream(@NonNull String userId,
            @NonNull String tag,
            @NonNull RCRTCIWMediaType mediaType);


    /**
     * mute or unMute Local Custom Stream
     *
     * @param tag  custom stream tag
     * @param mute whether to mute
     */
    public abstract int muteLocalCustomStream(@NonNull String tag, boolean mute);

    /**
     * mute or unMute remote Custom Stream
     *
     * @param userId    remote user id
     * @param tag       custom stream tag
     * @param mediaType remote media type
     * @param mute      whether to mute
     */
    public abstract int muteRemoteCustomStream(@NonNull String userId,
            @NonNull String tag,
            @NonNull RCRTCIWMediaType mediaType,
            boolean mute);

    /**
     * start routeing audio stream.
     *
     * @param context  Application Context
     * @param callback Route Change Notification
     */
    public abstract int startAudioRouteing(@NonNull Context context,
            @NonNull IRCRTCIWAudioRouteingListener callback);

    /**
     * stop routeing audio stream.
     */
    public abstract int stopAudioRouteing();

    /**
     * reset routeing audio stream.
     */
    public abstract int resetAudioRouteingState();

    /**
     * Set the processed video listener of a local custom stream
     *
     * @param tag custom stream tag
     */
    public abstract int setLocalCustomVideoProcessedListener(@NonNull String tag,
            @NonNull RCRTCIWOnWritableVideoFrameListener listener);

    /**
     * Set the processed video listener of the local stream
     */
    public abstract int setLocalVideoProcessedListener(@NonNull RCRTCIWOnWritableVideoFrameListener listener);

    /**
     * Set the processed video listener of a remote custom stream
     */
    public abstract int setRemoteCustomVideoProcessedListener(@NonNull String userId,
            @NonNull String tag,
            @NonNull RCRTCIWOnReadableVideoFrameListener listener);

    /**
     * Set the processed video listener of a remote stream
     *
     * @param userId remote user id
     */
    public abstract int setRemoteVideoProcessedListener(@NonNull String userId,
            @NonNull RCRTCIWOnReadableVideoFrameListener listener);

    /**
     * setLocalAudioCaptured
     *
     * @param listener audio frame listener
     */
    public abstract int setLocalAudioCapturedListener(@NonNull RCRTCIWOnWritableAudioFrameListener listener);

    /**
     * setLocalAudioMixedListener
     *
     * @param listener audio frame listener
     */
    public abstract int setLocalAudioMixedListener(@NonNull RCRTCIWOnReadableAudioFrameListener listener);

    /**
     * setRemoteAudioMixedListener
     *
     * @param listener audio frame listener
     */
    public abstract int setRemoteAudioMixedListener(@NonNull RCRTCIWOnWritableAudioFrameListener listener);

    /**
     * 监听远端音频回调
     *
     * @param userId   remote user id
     * @param listener audio frame listener
     */
    public abstract int setRemoteAudioReceivedListener(@NonNull String userId,
            @NonNull RCRTCIWOnReadableAudioFrameListener listener);

    /**
     * setRemoteCustomAudioReceived
     *
     * @param userId   remote user id
     * @param tag      custom stream tag
     * @param listener audio frame listener
     */
    public abstract int setRemoteCustomAudioReceivedListener(@NonNull String userId,
            @NonNull String tag,
            @NonNull RCRTCIWOnReadableAudioFrameListener listener);


    /**
     * destroy this engine, release all resources
     */
    public abstract void destroy();
}
