/*
 * Extends the base capture option by turning the request's ZSL mode option into
 * CONTROL_ENABLE_ZSL. The flag is set only when a ZslQuirk is registered and the mode is 0 or 1.
 * One shared DEFAULT_INSTANCE is built with a new ZslProvider, and UseCaseConfigFactory hands it
 * to image-capture configs.
 */
package app.dispatch2;

import android.hardware.camera2.CaptureRequest;

import camera2options.Camera2Config;
import cameraconfig.CaptureConfig;
import cameraconfig.ConfigOption;
import cameraconfig.OptionContainer;
import cameraconfig.RequestConfig;
import quirks.QuirksRegistry;
import quirks.ZslQuirk;
import workarounds.ZslProvider;

public final class ZslCaptureOption extends CaptureOptionBase {
    public final ZslProvider zslProvider;
    public static final ZslCaptureOption DEFAULT_INSTANCE = new ZslCaptureOption(new ZslProvider());

    public ZslCaptureOption(ZslProvider zslProvider) {
        this.zslProvider = zslProvider;
    }

    @Override
    public final void applyOptions(RequestConfig requestConfig, CaptureConfig.CaptureConfigBuilder captureConfigBuilder) {
        // The base options are applied first, and the camera2 options built below are added after
        // them.
        super.applyOptions(requestConfig, captureConfigBuilder);
        Camera2Config.Camera2ConfigBuilder camera2ConfigBuilder = new Camera2Config.Camera2ConfigBuilder();
        ConfigOption configOption = RequestConfig.ZSL_MODE;
        OptionContainer optionContainer = (OptionContainer) requestConfig.getOptions();
        // Mode 0 sets the flag to TRUE and mode 1 to FALSE; any other mode, a missing ZSL_MODE
        // option or a missing quirk sets nothing.
        if (optionContainer.containsOption(configOption)) {
            int intValue = ((Integer) ((OptionContainer) requestConfig.getOptions()).retrieveOption(configOption)).intValue();
            // getClass() makes a null provider fail here with NullPointerException.
            this.zslProvider.getClass();
            ZslQuirk zslQuirk = (ZslQuirk) QuirksRegistry.get(ZslQuirk.class);
            if (zslQuirk != null) {
                if (intValue == 0) {
                    camera2ConfigBuilder.setOption(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.TRUE);
                } else if (intValue == 1) {
                    camera2ConfigBuilder.setOption(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.FALSE);
                }
            }
        }
        // The camera2 option set is added even when it is empty, so each call adds exactly one
        // implementation option set.
        captureConfigBuilder.addImplementationOptions(camera2ConfigBuilder.build());
    }
}
