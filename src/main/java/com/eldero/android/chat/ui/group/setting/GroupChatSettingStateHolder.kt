/*
 * Passes a group's details to the group chat settings screen. setGroupDetail sets the value on the
 * main thread, and groupDetail emits each value again through switchMap, so observers receive
 * every group that is set.
 */
package com.eldero.android.chat.ui.group.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.eldero.android.chat.data.bean.response.GroupDetailResponse
import com.eldero.android.platform.architecture.ui.state.StateHolder

class GroupChatSettingStateHolder : StateHolder() {
    private val _groupDetail = MutableLiveData<GroupDetailResponse.Group>()
    val groupDetail: LiveData<GroupDetailResponse.Group> = Transformations.switchMap(_groupDetail) {
        liveData {
            emit(it)
        }
    }

    fun setGroupDetail(group: GroupDetailResponse.Group) {
        _groupDetail.setValue(group)
    }
}
