/*
 * Shows the contact selector screen. initView reads the scene and its strings from intent extras,
 * sets up the list, and then wires up the toolbar title, back handling and the multi-select label.
 * Every back press, whether from the system or from the toolbar button, goes through one
 * dispatcher callback. If toggle mode is on, the press leaves it and updates the label. Only when
 * toggle mode is off does it cancel the result and finish.
 */
package com.eldero.android.person_selector.ui.activity

import androidx.activity.addCallback
import com.eldero.android.extensions.onAvoidDuplicateClick
import com.eldero.android.person_selector.R
import com.eldero.android.person_selector.data.response.PersonSelectorInput.ChatType
import com.eldero.android.person_selector.data.response.PersonSelectorInput.SceneType
import com.eldero.android.person_selector.data.response.SecondLevelSelectorEntrance
import com.eldero.android.person_selector.databinding.ActivityPersonSelectorBinding
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.tiptools.toast.toast

class PersonSelectorActivity :
    BaseActivity<PersonSelectorStateHolder, ActivityPersonSelectorBinding>() {
    companion object {
        private const val TAG = "PersonSelectorActivity"
        private const val TOGGLE = "多选"
        private const val CANCEL_TOGGLE = "取消多选"
    }

    /**
     * Set from the scene_type extra. When the extra is absent, it defaults to GENERAL.
     */
    private lateinit var sceneType: SceneType
    private lateinit var title: String
    /**
     * forwardTitle through chatType are assigned only in the FORWARD branch, so reading them in a
     * GENERAL scene throws UninitializedPropertyAccessException.
     */
    private lateinit var forwardTitle: String
    private lateinit var forwardTargets: String
    private lateinit var forwardAttachedMsg: String
    private lateinit var chatType: ChatType

    override fun initView() {
        intent?.let {
            // An unrecognised code, for example 3, makes valueOf throw here rather than falling
            // back to GENERAL.
            sceneType = SceneType.valueOf(it.getIntExtra("scene_type", SceneType.GENERAL.value))
            when (sceneType) {
                SceneType.GENERAL -> {
                    // orEmpty turns a missing title extra into an empty string, so the toolbar
                    // title is never null.
                    title = it.getStringExtra("title").orEmpty()
                }

                SceneType.FORWARD -> {
                    title = it.getStringExtra("title").orEmpty()
                    forwardTitle = it.getStringExtra("forward_title").orEmpty()
                    forwardTargets = it.getStringExtra("forward_targets").orEmpty()
                    forwardAttachedMsg = it.getStringExtra("forward_attached_msg").orEmpty()
                    // A missing chat_type extra reads as 1, which gives GROUP_CHAT.
                    chatType = ChatType.valueOf(
                        it.getIntExtra(
                            "chat_type",
                            ChatType.GROUP_CHAT.value
                        )
                    )
                }

                else -> null
            }
        } ?: {
            // The block after the elvis is a lambda that is invoked immediately. It runs when the
            // let yields null, as it does with a null intent.
            toast("参数错误", TAG)
            setResult(RESULT_CANCELED)
            finish()
        }()
        // The toolbar below reads the list's adapter, so the list is set up first.
        initSelectorList()
        binding.topToolbar.apply {
            // In toggle mode the first press only leaves the mode and relabels tvCheck. A later
            // press, made with toggle mode off, cancels and finishes.
            onBackPressedDispatcher.addCallback {
                if (binding.rvSelector.bindingAdapter.toggleMode) {
                    binding.rvSelector.bindingAdapter.toggle()
                    tvCheck.text = if (binding.rvSelector.bindingAdapter.toggleMode) CANCEL_TOGGLE else TOGGLE
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
            // Goes through the dispatcher instead of calling finish, so the toggle-mode check
            // above still applies.
            llBack.onAvoidDuplicateClick {
                onBackPressedDispatcher.onBackPressed()
            }
            tvTitle.text = title
            tvCheck.let {
                // While toggle mode is on, the label shows CANCEL_TOGGLE, and otherwise it shows
                // TOGGLE. The label is recomputed after each toggle call.
                it.text = if (binding.rvSelector.bindingAdapter.toggleMode) CANCEL_TOGGLE else TOGGLE
                it.onAvoidDuplicateClick {
                    binding.rvSelector.bindingAdapter.toggle()
                    tvCheck.text = if (binding.rvSelector.bindingAdapter.toggleMode) CANCEL_TOGGLE else TOGGLE
                }
            }
        }
    }

    private fun initSelectorList() {
        // Sets up a linear list with one registered item type, SecondLevelSelectorEntrance, bound
        // to its entrance layout. No items are supplied here.
        binding.rvSelector.linear().setup {
            addType<SecondLevelSelectorEntrance>(R.layout.item_second_level_selector_entrance)
        }
    }

    override fun initData() {

    }

    override fun onTransmit() {

    }

    override fun onReceive() {

    }
}
