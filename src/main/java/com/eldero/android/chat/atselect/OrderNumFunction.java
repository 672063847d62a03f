/*
 * A raw ToIntFunction that casts its argument to AtMemberBean and returns its order number; any
 * other type throws ClassCastException.
 */
package com.eldero.android.chat.atselect;

import java.util.function.ToIntFunction;

public final class OrderNumFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((AtMemberBean) obj).getOrdernum();
    }
}
