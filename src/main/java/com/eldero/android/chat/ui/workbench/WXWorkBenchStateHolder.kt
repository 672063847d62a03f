/*
 * Supports a workbench screen with the web-socket connection state and the user's organizations.
 * getConnectStatus turns the manager's integer state into a ConnectState for observers.
 * initOrganizations reads the stored user info and parses its hierarchical organization JSON into
 * a list without duplicates. It then chooses the selected organization by comparing the list with
 * the saved organization_id and organization_name preferences, sets BaseConfig.SITENAME, and
 * finally signals showPopWindow. If a ClassCastException occurs, it clears the stored organization
 * string, saves the user, and runs itself again.
 */
package com.eldero.android.chat.ui.workbench

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.user.UserInfoBean
import com.eldero.android.chat.user.UserModel
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.websocket.WebSocketHandler
import com.eldero.android.websocket.WebSocketManager

class WXWorkBenchStateHolder : StateHolder() {
    /**
     * initOrganizations adds to this list and nothing here clears it, so repeated calls only add
     * organizations whose id is new.
     */
    val organizations: MutableList<Organization> = mutableListOf()
    /**
     * Stays null until initOrganizations picks an organization, and is set back to null when the
     * saved id matches none in the list.
     */
    var selectedOrganization: Organization? = null
    private val userModel = UserModel()
    var userInfo: UserInfoBean? = null
    private val manager: WebSocketManager = WebSocketHandler.getDefault()

    private val _connectState = MutableLiveData<ConnectState>()
    val connectState: LiveData<ConnectState> = Transformations.switchMap(_connectState) {
        liveData {
            emit(it)
        }
    }
    private val _showPopWindow = MutableLiveData<Boolean>()
    val showPopWindow: LiveData<Boolean> = Transformations.switchMap(_showPopWindow) {
        liveData {
            emit(it)
        }
    }

    /**
     * Any integer other than the three ConnectState values leaves connectState unchanged.
     */
    fun getConnectStatus() {
        val state = manager.getConnectState()
        if (state == ConnectState.CONNECTED.value) {
            _connectState.setValue(ConnectState.CONNECTED)
        } else if (state == ConnectState.CONNECTING.value) {
            _connectState.setValue(ConnectState.CONNECTING)
        } else if (state == ConnectState.UNCONNECTED.value) {
            _connectState.setValue(ConnectState.UNCONNECTED)
        }
    }

    fun initOrganizations(showPopWindow: Boolean) {
        // When no user info is stored, the method returns early and userInfo keeps its previous
        // value.
        userInfo = userModel.getUserInfo() ?: return
        val mechanisms = userInfo!!.getHierarchicalOrganization()
        // An empty organization string skips everything below, including the showPopWindow
        // emission.
        if (!StringUtils.isEmpty(mechanisms)) {
            try {
                // The data is expected to be an array of arrays, and only the first object of each
                // inner array becomes an Organization. For example, [[{id:A},{id:B}],[{id:C}]]
                // gives A and C.
                val jsonArray = JSON.parseArray(mechanisms)
                if (null != jsonArray) {
                    for (i in 0 until jsonArray.size) {
                        val jsonArray1 = jsonArray.getJSONArray(i)
                        // Null or empty inner arrays are skipped.
                        if (null != jsonArray1 && jsonArray1.size > 0) {
                            val jsonObject = jsonArray1.getJSONObject(0)
                            val organization = Organization()
                            organization.setIid(jsonObject.getString("id"))
                            organization.setMechanismName(jsonObject.getString("name"))
                            organization.setSiteId(jsonObject.getString("siteId"))
                            organization.setSiteName(jsonObject.getString("siteName"))
                            // Duplicates are found by id across the whole list, including entries
                            // added by earlier calls.
                            var isHaved = false
                            for (o in organizations) {
                                if (o.getIid() == organization.getIid()) {
                                    isHaved = true
                                }
                            }
                            if (!isHaved) {
                                organizations.add(organization)
                            }
                        }
                    }
                }
                if (organizations.size > 0) {
                    val organizationId = SPUtils.init().getString("organization_id", "")
                    val organizationName =
                        SPUtils.init().getString("organization_name", "")
                    // With no saved selection, the first organization becomes the selection and is
                    // saved to preferences.
                    if (StringUtils.isEmpty(organizationId) || StringUtils.isEmpty(
                            organizationName
                        )
                    ) {
                        SPUtils.init().put("organization_id", organizations[0].getIid())
                        SPUtils.init()
                            .put("organization_name", organizations[0].getMechanismName())
                        BaseConfig.SITENAME = organizations[0].getSiteName()
                        selectedOrganization = organizations[0]
                    } else {
                        // Only the saved id is compared. The saved name is not checked against the
                        // match.
                        var isHaved = false
                        for (o in organizations) {
                            if (o.getIid() == organizationId) {
                                selectedOrganization = o
                                isHaved = true
                            }
                        }
                        // When the saved id is no longer present, both preferences and the
                        // selection are cleared, and BaseConfig.SITENAME keeps its earlier value.
                        if (!isHaved) {
                            SPUtils.init().put("organization_id", "")
                            SPUtils.init().put("organization_name", "")
                            selectedOrganization = null
                        } else {
                            BaseConfig.SITENAME = selectedOrganization!!.getSiteName()
                        }
                    }
                }
                // This is reached even when no organization was parsed. A JSONException skips it.
                _showPopWindow.setValue(showPopWindow)
            } catch (e: JSONException) {
                // Malformed JSON is only logged. The stored string is kept, so the same parse runs
                // again on the next call.
                e.printStackTrace()
            } catch (e: ClassCastException) {
                e.printStackTrace()
                // Stored organization data has an unexpected shape: clear it and retry
                userInfo!!.setHierarchicalOrganization("")
                userModel.saveUserInfo(userInfo!!)
                initOrganizations(showPopWindow)
            }
        }
    }

    companion object {
        private const val TAG = "WXWorkBenchStateHolder"
    }
}
