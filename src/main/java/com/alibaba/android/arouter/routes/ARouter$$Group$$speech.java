/*
 * Fills the "speech" group table with two provider routes. Either class can be resolved by its
 * path once the group is loaded on first use of a "/speech/" path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.speech.SpeechUtil;
import com.eldero.android.speech.TtsUtil;
import java.util.Map;

/**
 * ARouter route table of group "speech", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$speech implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both classes are also listed by interface name in the speech provider table, which gives a
    // lookup by type that needs no path.
    atlas.put("/speech/TtsUtil", RouteMeta.build(RouteType.PROVIDER, TtsUtil.class, "/speech/ttsutil", "speech", null, -1, -2147483648));
    atlas.put("/speech/SpeechUtil", RouteMeta.build(RouteType.PROVIDER, SpeechUtil.class, "/speech/speechutil", "speech", null, -1, -2147483648));
  }
}
