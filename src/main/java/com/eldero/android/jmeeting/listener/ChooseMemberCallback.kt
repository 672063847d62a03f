/*
 * Callback that receives member name and uid lists for adding member views.
 */
package com.eldero.android.jmeeting.listener

interface ChooseMemberCallback {
    fun addMemberView(nameList:List<String>, uidList:List<String>)
}
