/*
 * Builds the Intent that opens PersonSelectorActivity from a PersonSelectorInput and reads a
 * string back as the result. Both scenes put the title and scene type. The Forward scene also puts
 * its own title, targets, attached message and chat type. The companion keys are the extra names
 * the receiving activity must read.
 */
package com.eldero.android.person_selector.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.eldero.android.person_selector.data.response.PersonSelectorInput

class PersonSelectorResultContact : ActivityResultContract<PersonSelectorInput, String>() {

    override fun createIntent(context: Context, input: PersonSelectorInput): Intent {
        val intent = Intent(context, PersonSelectorActivity::class.java)
        when (val scene = input.scene) {
            is PersonSelectorInput.Scene.General -> {
                intent.putExtra(TITLE, input.title)
                intent.putExtra(SCENE_TYPE, scene.sceneType.value)
            }

            is PersonSelectorInput.Scene.Forward -> {
                intent.putExtra(TITLE, input.title)
                intent.putExtra(SCENE_TYPE, scene.sceneType.value)
                intent.putExtra(FORWARD_TITLE, scene.title)
                intent.putExtra(FORWARD_TARGETS, scene.targets)
                intent.putExtra(FORWARD_ATTACHED_MSG, scene.forwardAttachedMsg)
                intent.putExtra(CHAT_TYPE, scene.chatType.value)
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        return if (resultCode == Activity.RESULT_OK) {
            // A non-OK result code and a missing "result" extra both give an empty string, so
            // callers cannot tell a cancelled selection from an empty one.
            intent?.getStringExtra("result") ?: ""
        } else {
            ""
        }
    }

    companion object {
        const val TITLE = "title"
        const val SCENE_TYPE = "scene_type"

        //转发聊天记录
        const val FORWARD_TITLE = "forward_title"
        const val FORWARD_TARGETS = "forward_targets"
        const val FORWARD_ATTACHED_MSG = "forward_attached_msg"
        const val CHAT_TYPE = "chat_type"
    }

}
