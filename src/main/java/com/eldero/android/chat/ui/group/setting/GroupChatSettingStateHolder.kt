package com.eldero.android.chat.ui.group.setting

import androidx.activity.v_2
import androidx.lifecycle.LiveData
import app.helper.AppHelper
import com.eldero.android.chat.data.bean.response.GroupDetailResponse
import com.eldero.android.platform.architecture.ui.state.StateHolder
import livedata.SettableLiveData

class GroupChatSettingStateHolder : StateHolder() {
    private val _groupDetail = SettableLiveData<GroupDetailResponse.Group>()
    val groupDetail: LiveData<GroupDetailResponse.Group> = v_2.H(_groupDetail) {
        AppHelper.createLiveDataWithTimeout {
            emit(it)
        }
    }

    /**
     * _groupDetail is private, so this method is the only way to set groupDetail from outside the
     * class.
     */
    fun setGroupDetail(group: GroupDetailResponse.Group) {
        _groupDetail.setValue(group)
    }
}
