/*
 * Converts between a Map and a flat string in which each entry is key'value and entries are joined
 * by ^.
 */
package com.eldero.android.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class TransMapUtil {

    /**
     * 将 Map 转为 key'value 形式、以 ^ 分隔的字符串
     */
    public static String transMapToString(Map map)

    {

        Map.Entry entry;

        StringBuffer sb = new StringBuffer();

        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {

            entry = (Map.Entry) iterator.next();

            // A null value is written as empty text, and ^ is added only when another entry
            // follows, so {a=1, b=null} gives a'1^b'.
            sb.append(entry.getKey().toString()).append("'").append(null == entry.getValue() ? "" :

                    entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");

        }

        return sb.toString();

    }

    /**
     * 将 key'value 形式、以 ^ 分隔的字符串解析为 Map
     */
    public static Map transStringToMap(String mapString)

    {

        Map map = new HashMap();

        StringTokenizer items;

        // Each ^ piece is split on '. The first token is the key, and the second is the value, or
        // null if none, so b' reads back as b=null.
        for (StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys.hasMoreTokens(); map.put(items.nextToken(), items.hasMoreTokens() ? items.nextToken() : null))

            items = new StringTokenizer(entrys.nextToken(), "'");

        return map;

    }
}
