/*
 * Merges a use case's own session config and camera2 options into a session builder. It copies
 * device and session state callbacks without duplicates, then copies the capture outputs, the
 * option source and the template type. After that it adds the callbacks and options the use case
 * config supplies, or fresh defaults when it supplies none. One shared INSTANCE is used; it has no
 * instance fields, and each call changes only the builder and lists it is given.
 */
package app.dispatch2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

import camera2options.Camera2Config;
import camera2options.CameraEventCallback;
import camera2options.CameraEventCallbacks;
import cameraconfig.CaptureConfig;
import cameraconfig.ConfigOption;
import cameraconfig.ConfigSource;
import cameraconfig.MutableOptions;
import cameraconfig.OptionContainer;
import cameraconfig.SessionConfig;
import cameraconfig.UseCaseConfig;
import requestoptions.ImplementationOptions;

public final class DefaultSessionConfigurer implements SessionConfig.SessionConfigListener {
    public static final DefaultSessionConfigurer INSTANCE = new DefaultSessionConfigurer();

    @Override
    public final void configureSession(UseCaseConfig<?> useCaseConfig, SessionConfig.SessionConfigBuilder sessionConfigBuilder) {
        // When getSessionConfig() returns null, the builder ends up with the EMPTY source and the
        // template type of the default session config.
        SessionConfig sessionConfig = useCaseConfig.getSessionConfig();
        ConfigSource configSource = OptionContainer.EMPTY;
        int templateType = SessionConfig.defaultSessionConfig().captureConfig.templateType;
        ArrayList sessionCallbacks = sessionConfigBuilder.sessionCallbacks;
        ArrayList deviceCallbacks = sessionConfigBuilder.deviceCallbacks;
        CaptureConfig.CaptureConfigBuilder captureConfigBuilder = sessionConfigBuilder.captureConfigBuilder;
        if (sessionConfig != null) {
            CaptureConfig captureConfig = sessionConfig.captureConfig;
            templateType = captureConfig.templateType;
            // The contains() check keeps callbacks unique even when the builder already holds some
            // of them or the source list repeats one; matching uses equals, so distinct but equal
            // instances are added only once.
            for (CameraDevice.StateCallback deviceCallback : sessionConfig.deviceCallbacks) {
                if (deviceCallbacks.contains(deviceCallback)) {
                    continue;
                }
                deviceCallbacks.add(deviceCallback);
            }
            for (CameraCaptureSession.StateCallback sessionCallback : sessionConfig.sessionCallbacks) {
                if (sessionCallbacks.contains(sessionCallback)) {
                    continue;
                }
                sessionCallbacks.add(sessionCallback);
            }
            // Outputs are appended without a duplicate check, unlike the callback lists above.
            captureConfigBuilder.addAll((List) captureConfig.outputs);
            configSource = captureConfig.source;
        }
        // The builder's source is replaced, not merged, with MutableOptions.from of the chosen
        // source, which is EMPTY when there was no session config.
        captureConfigBuilder.source = MutableOptions.from(configSource);
        Object templateTypeOption = Camera2Config.TEMPLATE_TYPE;
        Integer defaultTemplateType = templateType;
        // An explicit TEMPLATE_TYPE option on the use case wins; otherwise the value found above
        // is used, e.g. a session config with template 3 and no option gives 3.
        captureConfigBuilder.templateType = (Integer) useCaseConfig.retrieveOption(Camera2Config.TEMPLATE_TYPE, defaultTemplateType);
        Camera2ConfigCallbacks defaultDeviceCallback = new Camera2ConfigCallbacks();
        // When the use case sets no STATE_CALLBACK, a new Camera2ConfigCallbacks is created on
        // every call and added unless an equal one is already listed.
        CameraDevice.StateCallback stateCallback = useCaseConfig.retrieveOption(Camera2Config.STATE_CALLBACK, defaultDeviceCallback);
        if (!deviceCallbacks.contains(stateCallback)) {
            deviceCallbacks.add(stateCallback);
        }
        SessionCallbacks defaultSessionCallback = new SessionCallbacks();
        CameraCaptureSession.StateCallback sessionStateCallback = useCaseConfig.retrieveOption(Camera2Config.SESSION_STATE_CALLBACK, defaultSessionCallback);
        if (!sessionCallbacks.contains(sessionStateCallback)) {
            sessionCallbacks.add(sessionStateCallback);
        }
        CaptureCallbacks defaultCaptureCallback = new CaptureCallbacks();
        CameraCaptureSession.CaptureCallback captureCallback = useCaseConfig.retrieveOption(Camera2Config.SESSION_CAPTURE_CALLBACK, defaultCaptureCallback);
        // The capture callback, either the use case's or a new default, is always wrapped and
        // added with no duplicate check, so calling this twice on one builder adds two adapters.
        sessionConfigBuilder.addCaptureCallback(new CaptureCallbackAdapter(captureCallback));
        MutableOptions create = MutableOptions.create();
        ConfigOption eventCallbacksOption = Camera2Config.CAMERA_EVENT_CALLBACKS;
        CameraEventCallback[] eventCallbacks = new CameraEventCallback[0];
        // Event callbacks default to an empty CameraEventCallbacks, while CONFIG_IDS is copied
        // with a null default when the use case has none.
        create.setOption(eventCallbacksOption, useCaseConfig.retrieveOption(eventCallbacksOption, new CameraEventCallbacks(eventCallbacks)));
        ConfigOption configIdsOption = Camera2Config.CONFIG_IDS;
        create.setOption(configIdsOption, useCaseConfig.retrieveOption(configIdsOption, null));
        // Two option sets are added in order: first the camera2 callback and id options built
        // here, then the implementation options built from the whole use case config.
        captureConfigBuilder.addImplementationOptions(create);
        captureConfigBuilder.addImplementationOptions(ImplementationOptions.ImplementationOptionsBuilder.from(useCaseConfig).build());
    }
}
