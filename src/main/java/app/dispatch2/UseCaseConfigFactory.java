/*
 * Builds default option sets for a use case template type. Each result holds an empty session
 * config with a template, a default capture config, the shared DefaultSessionConfigurer, and a
 * surface option chosen by type. Preview configs also get a target size, and every config gets the
 * display rotation. All factories share one lazily created CameraProvider, which also caches the
 * preview size across calls.
 */
package app.dispatch2;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.ArrayMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import camera2options.Camera2Config;
import cameraconfig.CaptureConfig;
import cameraconfig.ConfigOption;
import cameraconfig.ConfigSource;
import cameraconfig.ConfigTemplate;
import cameraconfig.ImageOutputConfig;
import cameraconfig.MutableOptions;
import cameraconfig.OptionContainer;
import cameraconfig.ReadOnlyOptions;
import cameraconfig.SessionConfig;
import cameraconfig.TagOptions;
import cameraconfig.UseCaseConfig;
import quirks.PreviewQuirk;
import quirks.QuirksRegistry;

public final class UseCaseConfigFactory implements ConfigTemplate {
    public final CameraProvider cameraProvider;

    /**
     * Double-checked creation of the shared provider: only the first factory's context is used to
     * build it, and later factories reuse that instance whatever context they are given.
     */
    public UseCaseConfigFactory(Context context) {
        if (CameraProvider.instance == null) {
            synchronized (CameraProvider.lock) {
                if (CameraProvider.instance == null) {
                    CameraProvider.instance = new CameraProvider(context);
                }
            }
        }
        this.cameraProvider = CameraProvider.instance;
    }

    @Override
    public final ConfigSource createConfig(ConfigTemplate.TemplateType templateType) {
        MutableOptions create = MutableOptions.create();
        LinkedHashSet surfaces = new LinkedHashSet<>();
        CaptureConfig.CaptureConfigBuilder captureConfigBuilder = new CaptureConfig.CaptureConfigBuilder();
        ArrayList deviceStateCallbacks = new ArrayList<>();
        ArrayList sessionStateCallbacks = new ArrayList<>();
        ArrayList errorListeners = new ArrayList<>();
        ArrayList captureCallbacks = new ArrayList<>();
        int ordinal = templateType.ordinal();
        // Session template mapping: ordinals 0 to 2 give template 1, ordinal 3 gives 3, and any
        // other ordinal leaves the builder's default in place.
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            captureConfigBuilder.templateType = 1;
        } else if (ordinal == 3) {
            captureConfigBuilder.templateType = 3;
        }
        ConfigTemplate.TemplateType templateType2 = ConfigTemplate.TemplateType.PREVIEW;
        // Only for PREVIEW with a registered PreviewQuirk: TONEMAP_MODE is set to 2 under an
        // option named "camera2.captureRequest.option." plus the key's name, and added as
        // implementation options.
        if (templateType == templateType2 && ((PreviewQuirk) QuirksRegistry.get(PreviewQuirk.class)) != null) {
            MutableOptions tonemapOptions = MutableOptions.create();
            CaptureRequest.Key key = CaptureRequest.TONEMAP_MODE;
            Integer num = 2;
            ConfigOption configOption = Camera2Config.TEMPLATE_TYPE;
            String name = "camera2.captureRequest.option." + key.getName();
            tonemapOptions.setOption(new ConfigOption<>(name, Object.class, key), num);
            OptionContainer tonemapContainer = OptionContainer.from(tonemapOptions);
            captureConfigBuilder.addImplementationOptions(new Camera2Config(tonemapContainer));
        }
        ConfigOption sessionConfigOption = UseCaseConfig.SESSION_CONFIG;
        ArrayList surfaceList = new ArrayList<>(surfaces);
        CaptureConfig sessionCaptureConfig = captureConfigBuilder.build();
        // The surface set is never filled, so the session config holds no surfaces and empty
        // callback and error-listener lists.
        create.setOption(sessionConfigOption, new SessionConfig(surfaceList, deviceStateCallbacks, sessionStateCallbacks, captureCallbacks, errorListeners, sessionCaptureConfig));
        create.setOption(UseCaseConfig.DEFAULT_CAPTURE_CONFIG_CALLBACK, DefaultSessionConfigurer.INSTANCE);
        HashSet surfaceSet = new HashSet<>();
        MutableOptions captureOptions = MutableOptions.create();
        ArrayList cameraCaptureCallbacks = new ArrayList<>();
        ReadOnlyOptions tags = TagOptions.create();
        int captureOrdinal = templateType.ordinal();
        int captureTemplate;
        // This capture template mapping differs from the one above: ordinal 0 gives 2, ordinals 1
        // and 2 give 1, ordinal 3 gives 3 and anything else gives -1; for example, ordinal 0
        // yields 1 for the session config but 2 here.
        if (captureOrdinal != 0) {
            if (captureOrdinal != 1 && captureOrdinal != 2) {
                captureTemplate = 3;
                if (captureOrdinal != 3) {
                    captureTemplate = -1;
                }
            } else {
                captureTemplate = 1;
            }
        } else {
            captureTemplate = 2;
        }
        ConfigOption captureConfigOption = UseCaseConfig.CAPTURE_CONFIG_OPTION;
        Object defaultValue = CaptureConfig.DEFAULT_VALUE;
        ArrayList captureSurfaces = new ArrayList<>(surfaceSet);
        OptionContainer captureOptionContainer = OptionContainer.from(captureOptions);
        ReadOnlyOptions emptyOptions = ReadOnlyOptions.EMPTY;
        ArrayMap arrayMap = new ArrayMap<>();
        // Every tag from a freshly created TagOptions is copied into an ArrayMap, which then backs
        // the ReadOnlyOptions given to the capture config.
        for (String tagKey : tags.keys()) {
            arrayMap.put(tagKey, tags.get(tagKey));
        }
        ReadOnlyOptions tagCopy = new ReadOnlyOptions(arrayMap);
        create.setOption(captureConfigOption, new CaptureConfig(captureSurfaces, captureOptionContainer, captureTemplate, cameraCaptureCallbacks, false, tagCopy));
        // IMAGE_CAPTURE gets the ZSL-aware default option, while every other type gets the shared
        // base instance.
        create.setOption(UseCaseConfig.SURFACE_CONFIG, templateType == ConfigTemplate.TemplateType.IMAGE_CAPTURE ? ZslCaptureOption.DEFAULT_INSTANCE : CaptureOptionBase.INSTANCE);
        CameraProvider cameraProvider = this.cameraProvider;
        if (templateType == templateType2) {
            ConfigOption sizeOption = ImageOutputConfig.TARGET_SIZE;
            Size size;
            // The preview size is computed only on the first PREVIEW request and then cached on
            // the shared provider for all later calls.
            if (cameraProvider.previewSize != null) {
                size = cameraProvider.previewSize;
            } else {
                cameraProvider.previewSize = cameraProvider.computePreviewSize();
                size = cameraProvider.previewSize;
            }
            create.setOption(sizeOption, size);
        }
        // The rotation is read from the display on every call, unlike the cached preview size.
        int rotation = cameraProvider.getDisplay().getRotation();
        create.setOption(ImageOutputConfig.TARGET_ROTATION, rotation);
        return OptionContainer.from(create);
    }
}
