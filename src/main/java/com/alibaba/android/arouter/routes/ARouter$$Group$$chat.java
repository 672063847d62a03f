/*
 * Maps each chat path to its page or fragment class; ARouter looks up the path and uses the
 * parameter map to know which extras it may inject and with which type code. Paths used elsewhere
 * in this document, such as /chat/InternalMatterActivity with its url extra, must match these keys
 * exactly, case included.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.chat.advancedset.AdvancedSetActivity;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.internalmatter.InternalMatterActivity;
import com.eldero.android.chat.internalmatter.InternalMatterNoActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.msgset.MsgSetActivity;
import com.eldero.android.chat.photo.PhotoViewActivity;
import com.eldero.android.chat.ui.workbench.WXWorkBenchFragment;
import java.util.Map;

/**
 * ARouter route table of group "chat", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes priority -1 and extra Integer.MIN_VALUE as the last two RouteMeta.build
    // arguments; null means the page declares no injectable extras.
    atlas.put("/chat/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/chat/mainactivity", "chat", null, -1, -2147483648));
    // A double-brace HashMap: an anonymous subclass whose initializer fills in the extra names and
    // their type codes.
    atlas.put("/chat/MainPageActivity", RouteMeta.build(RouteType.ACTIVITY, MainPageActivity.class, "/chat/mainpageactivity", "chat", new java.util.HashMap<String, Integer>(){{put("otherId", 8); }}, -1, -2147483648));
    atlas.put("/chat/AdvancedSetActivity", RouteMeta.build(RouteType.ACTIVITY, AdvancedSetActivity.class, "/chat/advancedsetactivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/FriendSelectActivity", RouteMeta.build(RouteType.ACTIVITY, FriendSelectActivity.class, "/chat/friendselectactivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/MsgSetActivity", RouteMeta.build(RouteType.ACTIVITY, MsgSetActivity.class, "/chat/msgsetactivity", "chat", null, -1, -2147483648));
    // Both bundle extras share one code, distinct from the code used for url.
    atlas.put("/chat/PhotoViewActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoViewActivity.class, "/chat/photoviewactivity", "chat", new java.util.HashMap<String, Integer>(){{put("picBundle", 10); put("picInfoBundle", 10); }}, -1, -2147483648));
    // isHaveEdit is the only extra here with its own code; every other key shares the code of url.
    atlas.put("/chat/InternalMatterActivity", RouteMeta.build(RouteType.ACTIVITY, InternalMatterActivity.class, "/chat/internalmatteractivity", "chat", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); put("filePath", 8); put("from", 8); put("topType", 8); put("isgoback", 8); put("msgId", 8); put("chatType", 8); put("redirectId", 8); put("isHaveEdit", 0); }}, -1, -2147483648));
    // Takes the InternalMatterActivity extras except from, topType, isgoback and isHaveEdit.
    atlas.put("/chat/InternalMatterNoActivity", RouteMeta.build(RouteType.ACTIVITY, InternalMatterNoActivity.class, "/chat/internalmatternoactivity", "chat", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); put("filePath", 8); put("msgId", 8); put("chatType", 8); put("redirectId", 8); }}, -1, -2147483648));
    // A FRAGMENT route: ARouter builds the fragment instead of starting an activity.
    atlas.put("/chat/WXWorkBenchFragment", RouteMeta.build(RouteType.FRAGMENT, WXWorkBenchFragment.class, "/chat/wxworkbenchfragment", "chat", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
  }
}
