/*
 * Fills the "selectcontact" group table with three activity routes, each with the extras ARouter's
 * autowiring injects. The table is loaded when a "/selectcontact/" path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldero.android.chat.selectcontact.MyGroupActivity;
import com.eldero.android.chat.selectcontact.MyGroupContactActivity;
import com.eldero.android.chat.selectcontact.SelectContactActivity;
import java.util.Map;

/**
 * ARouter route table of group "selectcontact", in the form ARouter's annotation processor gives it: the @Route classes
 * of this group by path. Registered at the app's start (ARouterInitializer).
 */
public class ARouter$$Group$$selectcontact implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are extra names and values are ARouter type codes. "memberMaxCount" carries code 3 on
    // all three routes, so a caller puts it as the same type whichever screen it opens.
    atlas.put("/selectcontact/SelectContactActivity", RouteMeta.build(RouteType.ACTIVITY, SelectContactActivity.class, "/selectcontact/selectcontactactivity", "selectcontact", new java.util.HashMap<String, Integer>(){{put("title", 8); put("memberMaxCount", 3); put("selectedList", 9); }}, -1, -2147483648));
    atlas.put("/selectcontact/MyGroupActivity", RouteMeta.build(RouteType.ACTIVITY, MyGroupActivity.class, "/selectcontact/mygroupactivity", "selectcontact", new java.util.HashMap<String, Integer>(){{put("memberMaxCount", 3); }}, -1, -2147483648));
    // "selectedList" has code 9 here and on SelectContactActivity, so both screens expect it under
    // the same key and the same type code. "groupId" and "from" share code 8 with "title".
    atlas.put("/selectcontact/MyGroupContactActivity", RouteMeta.build(RouteType.ACTIVITY, MyGroupContactActivity.class, "/selectcontact/mygroupcontactactivity", "selectcontact", new java.util.HashMap<String, Integer>(){{put("memberMaxCount", 3); put("groupId", 8); put("from", 8); put("selectedList", 9); }}, -1, -2147483648));
  }
}
