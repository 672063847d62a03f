package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

/**
 * 描述:选择模式
 */
enum class CheckModel : Serializable {
    /*默认选中今天*/
    SINGLE_DEFAULT_CHECKED,
    /*默认不选中*/
    SINGLE_DEFAULT_UNCHECKED,
    /*多选*/
    MULTIPLE
}
