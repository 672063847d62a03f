/*
 * Ways to clear a full multi-selection: empty it, or remove its first entry.
 */
package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

enum class MultipleCountModel : Serializable {
    /*全清空*/
    FULL_CLEAR,

    /*清空最前面的*/
    FULL_REMOVE_FIRST,
}
