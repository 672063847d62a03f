/*
 * Registers TtsUtil and SpeechUtil under two separate interface names. Each lookup by type
 * therefore returns its own class, and the speech group table also lists both classes by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.speech.SpeechUtil;
import com.eldero.android.speech.TtsUtil;
import java.util.Map;

/**
 * ARouter provider table of module "speech": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$speech implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Each key must match its interface's fully qualified name exactly. Swapping the two keys
    // would hand each caller the other class.
    providers.put("com.eldero.android.service.TtsService", RouteMeta.build(RouteType.PROVIDER, TtsUtil.class, "/speech/TtsUtil", "speech", null, -1, -2147483648));
    providers.put("com.eldero.android.service.SpeechService", RouteMeta.build(RouteType.PROVIDER, SpeechUtil.class, "/speech/SpeechUtil", "speech", null, -1, -2147483648));
  }
}
