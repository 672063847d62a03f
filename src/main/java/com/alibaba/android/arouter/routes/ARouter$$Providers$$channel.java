/*
 * Registers ChannelModel as the provider for the ChannelService interface name, so a lookup by
 * that type resolves to it without a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eldero.android.channel.ChannelModel;
import java.util.Map;

/**
 * ARouter provider table of module "channel": its providers by the service interface they implement. Registered at the
 * app's start (ARouterInitializer).
 */
public class ARouter$$Providers$$channel implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must stay equal to the interface's fully qualified name. The path
    // "/channel/ChannelModel" is the route the entry carries.
    providers.put("com.eldero.android.service.ChannelService", RouteMeta.build(RouteType.PROVIDER, ChannelModel.class, "/channel/ChannelModel", "channel", null, -1, -2147483648));
  }
}
