/*
 * Shows a bottom sheet for one chat file: a header with its name, size, sender and state, and a
 * list of actions. Edit appears only for office file types, forward appears for every file, and
 * delete appears only in group chats. The file, chat type and chat id are stored in the fragment
 * arguments and read lazily, so they can only be read once the dialog has its arguments. Each
 * action sends an intent through the FileRequester view model in the dialog scope, and onReceive
 * handles the replies. Forwarding goes out to the friend picker and comes back through
 * onActivityResult.
 */
package com.eldero.android.chat.ui.file.setting.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.bean.EditFileItem
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.data.event.UpdateFileListEvent
import com.eldero.android.chat.databinding.FragmentEditFileBinding
import com.eldero.android.chat.databinding.ItemListEditFileDialogBinding
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.chat.domain.request.file.FileRequester
import com.eldero.android.chat.friendselect.FriendSelect
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.chat.ui.file.setting.FileSettingChatType
import com.eldero.android.chat.ui.file.setting.FileState
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.TimeUtils
import com.eldero.android.extensions.invisible
import com.eldero.android.extensions.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import java.util.Locale
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import kotlinx.serialization.json.Json

/**
 * The file, chat type and chat id are kept in the arguments, so the system can recreate the dialog
 * (rotation, process restore) through its no-arg constructor.
 */
class EditFileDialog() : BaseBottomSheetDialogFragment<EditFileStateHolder, FragmentEditFileBinding>() {

    /**
     * The file is stored as a JSON string encoded with the kotlinx serializer, and the file
     * property decodes it with the same serializer, so the two must stay in step.
     */
    constructor(file: FileListResponse.FileItem, chatType: FileSettingChatType, chatId: String) : this() {
        arguments = Bundle().apply {
            putString(ARG_FILE, Json.encodeToString(FileListResponse.FileItem.serializer(), file))
            putSerializable(ARG_CHAT_TYPE, chatType)
            putString(ARG_CHAT_ID, chatId)
        }
    }

    /**
     * The file is decoded on first access, and the !! throws if the arguments have no file string.
     */
    private val file by lazy { Json.decodeFromString(FileListResponse.FileItem.serializer(), requireArguments().getString(ARG_FILE)!!) }
    /**
     * The cast throws if the chat type argument is missing, because the target type is not
     * nullable.
     */
    private val chatType by lazy { requireArguments().getSerializable(ARG_CHAT_TYPE) as FileSettingChatType }
    private val chatId by lazy { requireArguments().getString(ARG_CHAT_ID)!! }

    /**
     * viewModels() scopes the requester to this fragment, so its requests and replies belong to
     * this dialog instance.
     */
    private val requester: FileRequester by viewModels()
    /**
     * fileName is filled from the fileName query parameter of the message content. forwardFile
     * uses it in the preview text, and the edit route uses it as the page title.
     */
    private var fileName:String? = null

    /**
     * 编辑
     */
    fun editFile() {
        // Asks for an online edit path for the file's pkValue. The reply comes back as
        // FileIntent.EditFileOnline in onReceive, which opens the editor only when previewPath is
        // not empty.
        requester.transmit(dialogScope(), FileIntent.EditFileOnline(file.pkValue, 1))
    }

    /**
     * 转发
     */
    fun forwardFile() {
        // Opens the friend picker with a preview text built from the file name. The chosen
        // contacts come back to onActivityResult under REQUEST_FORWARD.
        FriendSelectActivity.intentActivity(requireActivity(), "forward", "", "", "[文件]$fileName",
                chatType.value, REQUEST_FORWARD)
    }


    /**
     * 初始化编辑列表
     */
    private fun initEditList() {
        val editFileList = arrayListOf<EditFileItem>()
        // The message content is a URI whose query carries the file name. If that parameter is
        // missing, fileName is null and the detected type is empty.
        val uri = Uri.parse(file.data.messageContent)
        fileName = uri.getQueryParameter("fileName")
        val fileDetailType = if(!StringUtils.isEmpty(fileName)){
            // Takes the text after the last dot: "report.final.docx" gives docx. A name with no
            // dot, such as "notes", is one part and gives an empty type. Trailing empty parts are
            // dropped, so "a." also gives one part and an empty type.
            val fileNames = fileName!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (fileNames.size > 1) {
                 fileNames[fileNames.size - 1]
            }else{
                ""
            }
        }else{
            ""
        }
        // Only these office extensions get the edit action. The comparison is in lower case, so
        // "PDF" matches too.
        when (fileDetailType.lowercase(Locale.getDefault())) {
            "doc", "pdf", "ppt", "xls","docx","pptx","xlsx" -> {
                editFileList.add(EditFileItem("编辑", R.drawable.ic_edit_file_edit))
            }
            else -> {}
        }
        editFileList.add(EditFileItem("转发", R.drawable.ic_edit_file_forward))
        if (chatType == FileSettingChatType.GROUP_CHAT) {
            editFileList.add(EditFileItem("删除", R.drawable.ic_edit_file_delete))
        }
        binding.rvEditFile.linear().divider {
            setDrawable(R.drawable.divider_file_edit)
            orientation = DividerOrientation.VERTICAL
            setDivider(1, false)
            setColor(Color.parseColor("#F8F8F8"))
            setMargin(53, 10, true)
        }.setup {
            addType<EditFileItem>(R.layout.item_list_edit_file_dialog)
            onClick(R.id.ll_edit_file) {
                // Clicks are sent to an action by matching the item title, so the titles added
                // above and the ones matched here must stay identical.
                when (getModel<EditFileItem>().title) {
                    "编辑" -> {
                        editFile()
                    }
                    "转发" -> {
                        forwardFile()
                    }
                    "删除" -> {
                        showDeleteDialog()
                    }
                }
            }
            onBind {
                val item = getBinding<ItemListEditFileDialogBinding>()
                val editFileItem = getModel<EditFileItem>()
                // Icons are drawable resource ids loaded through Glide, with the edit icon as the
                // placeholder.
                Glide.with(requireActivity())
                        .load(editFileItem.icon)
                        .placeholder(R.drawable.ic_edit_file_edit)
                        .into(item.ivEditFileIcon)
                item.tvEditFileTitle.text = editFileItem.title
            }
        }.models = editFileList
    }

    /**
     * 初始化文件信息
     */
    private fun initFileInfo() {
        binding.run {
            // initView calls this before initEditList, so fileName is already set when the action
            // list is built.
            val uri = Uri.parse(file.data.messageContent)
            fileName = uri.getQueryParameter("fileName")
            tvFileName.text = fileName;
            ConversationModel.setFileTypeImg(ivFileLogo, fileName)
            var fileSizeConvert: String = "未知大小"
            val fileSize = uri.getQueryParameter("fileSize")
            if (fileSize != null) {
                try {
                    // fileSize is a byte count that byte2FitMemorySize formats. A null result
                    // falls back to the unknown-size text.
                    fileSizeConvert = FileSettingActivity.byte2FitMemorySize(fileSize.toLong()) ?: "未知大小"
                } catch (e: Exception) {
                    if (fileSize.contains("?")) {  //兼容数据错误的问题
                        // When toLong fails and the value contains '?', only the part before it is
                        // used: "2048?x" gives 2048, which is then formatted. Anything that still
                        // is not a number keeps the unknown-size text.
                        val newSize = fileSize.substring(0, fileSize.indexOf("?"))
                        fileSizeConvert = newSize.toLongOrNull()?.let { FileSettingActivity.byte2FitMemorySize(it) } ?: "未知大小"
                    } else {
                        fileSizeConvert = "未知大小"
                    }
                }
            }
            val updateTimeStamp = file.data.createTime
            // A null createTime gives a null result here, and the next check swaps in the
            // unknown-time text.
            var updateTime = updateTimeStamp?.let { TimeUtils.formatDate8(it.toLong()) }
            if (updateTime == null)
                updateTime = "未知时间"

            val fileState = file.data.fileState
            val expireDay = file.data.expireDayNum
            // A normal file with an expireDayNum of zero or more shows the info block with the
            // remaining day count. A negative count shows only the plain line. Deleted, expired
            // and dirty files show the info block with a state word in place of days and hide the
            // expiry label. Any other state value changes no visibility.
            if (fileState == FileState.NORMAL.value) {
                if (expireDay>=0) {
                    tvFileInfoNormal.invisible()
                    clFileInfo.visible()
                    tvFileStateOrExpireDayNum.text = file.data.expireDayNum.toString()
                } else {
                    tvFileInfoNormal.visible()
                    clFileInfo.invisible()
                }
            } else if (fileState == FileState.DELETED.value) {
                tvFileInfoNormal.invisible()
                clFileInfo.visible()
                tvFileExpireDay.invisible()
                tvFileStateOrExpireDayNum.text = "已删除"
            } else if (fileState == FileState.EXPIRED.value || fileState == FileState.DIRTY.value) {
                tvFileInfoNormal.invisible()
                clFileInfo.visible()
                tvFileExpireDay.invisible()
                tvFileStateOrExpireDayNum.text = "已过期"
            }
            try {
                // sendName is read from the extra JSON with fastjson. A null parse result is
                // turned into a JSONException, so it takes the same path as bad JSON and shows the
                // placeholder sender.
                val sendName = (JSON.parseObject(file.data.extra) ?: throw JSONException("extra is empty")).getString("sendName")
                // The text goes to whichever view the state block made visible. tvFileInfo sits
                // beside the day count or state word, and tvFileInfoNormal adds the update time
                // for files with a negative expiry count.
                if (file.data.fileState == FileState.NORMAL.value) {
                    if (file.data.expireDayNum >=0){
                        tvFileInfo.text = "${fileSizeConvert} · ${sendName} "
                    } else {
                        tvFileInfoNormal.text = "${fileSizeConvert} · ${sendName} 更新于${updateTime}"
                    }
                } else {
                    tvFileInfo.text = "${fileSizeConvert} · ${sendName} "
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                if (file.data.fileState == FileState.NORMAL.value) {
                    if (file.data.expireDayNum >=0){
                        tvFileInfo.text = "${fileSizeConvert} · 未知 "
                    } else {
                        tvFileInfoNormal.text = "${fileSizeConvert} · 未知 更新于${updateTime}"
                    }
                } else {
                    tvFileInfo.text = "${fileSizeConvert} · 未知 "
                }
            }
            // The close button only dismisses the dialog and sends no request.
            ivClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Sends one forward per chosen contact. The file's message content goes first with 10, then
     * any leave message goes with 0 to the same target. A private contact is addressed by id and a
     * group by groupId. Any other chatType is sent as a private chat with an empty id.
     */
    private fun sendForward(list: List<FriendSelect>, leaveMessage: String) {
        list.forEach {
            requester.transmit(dialogScope(), FileIntent.ForwardFile(file.data.messageContent, 10, if (it.chatType == FileSettingChatType.PRIVATE_CHAT.value) FileSettingChatType.PRIVATE_CHAT else if (it.chatType == FileSettingChatType.GROUP_CHAT.value) FileSettingChatType.GROUP_CHAT else FileSettingChatType.PRIVATE_CHAT, if (it.chatType == FileSettingChatType.PRIVATE_CHAT.value) it.id else if (it.chatType == FileSettingChatType.GROUP_CHAT.value) it.groupId else "", false))
            if (!StringUtils.isEmpty(leaveMessage)) {
                requester.transmit(dialogScope(), FileIntent.ForwardFile(leaveMessage, 0, if (it.chatType == FileSettingChatType.PRIVATE_CHAT.value) FileSettingChatType.PRIVATE_CHAT else if (it.chatType == FileSettingChatType.GROUP_CHAT.value) FileSettingChatType.GROUP_CHAT else FileSettingChatType.PRIVATE_CHAT, if (it.chatType == FileSettingChatType.PRIVATE_CHAT.value) it.id else if (it.chatType == FileSettingChatType.GROUP_CHAT.value) it.groupId else "", false))
            }
        }
    }


    /**
     * 删除确认提示框
     */
    fun showDeleteDialog() {
        // The delete request is sent only from the positive button. Its reply is handled in
        // onReceive under FileIntent.DeleteFile.
        val dialog = JmDialog.Builder(requireContext())
                .setTitle("提示")
                .setMessage("文件删除后无法恢复，确定删除文件？")
                .setPositiveButton("确定") { _, _, _ ->
                    requester.transmit(dialogScope(), FileIntent.DeleteFile(file.pkValue, chatId))
                }
                .setNegativeButton("取消") { _, _, _ -> }
                .create()
        dialog.show()
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The sheet opens fully expanded, so the whole action list shows without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        isCancelable = true
        // initFileInfo must run first because it sets fileName, which initEditList also reads.
        initFileInfo()
        initEditList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying REQUEST_FORWARD is handled. The list extra holds the
        // chosen FriendSelect entries, and leaveMessage defaults to empty text.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FORWARD) {
                val list = data?.getParcelableArrayListExtra<FriendSelect>("list")
                val leaveMessage = data?.getStringExtra("leaveMessage") ?: ""
                // A missing or empty selection sends nothing and asks the user to choose again.
                if (list.isNullOrEmpty()) {
                    toast("请重新选择转发对象！")
                    return
                }
                sendForward(list, leaveMessage)
            }
        }
    }

    override fun onReceive() {
        // Replies arrive here typed by the intent that was sent. The file list and preview replies
        // need no action in this dialog.
        requester.receive(this) { api ->
            when (api) {
                is FileIntent.RequestFileList -> {

                }
                is FileIntent.DeleteFile -> {
                    if (api.success) {
                        LogDog.i("删除成功！", "EditFileDialog")
                        toast("删除成功")
                        // A successful delete notifies listeners on both the event bus and RxBus
                        // under the same updateFileList key, then closes the dialog. A failure
                        // shows the returned message and leaves the dialog open.
                        sendEvent(UpdateFileListEvent(), "updateFileList")
                        RxBus.getInstace().post("updateFileList", null)
                        dismiss()
                    } else {
                        LogDog.i("删除失败！", "EditFileDialog")
                        toast(api.message)
                    }
                }
                is FileIntent.ForwardFile -> {
                    if (api.success) {
                        LogDog.i("转发成功！", "EditFileDialog")
                        // Each forward reply shows its own toast, so one contact with a leave
                        // message produces two toasts.
                        toast("转发成功")
                    } else {
                        LogDog.i("转发失败！", "EditFileDialog")
                        toast("转发失败")
                    }
                }
                is FileIntent.PreviewFileOnline -> {

                }
                is FileIntent.EditFileOnline -> {
                    val previewPath = api.previewPath
                    if (previewPath.isNullOrEmpty()) {
                        toast("当前文件不可编辑！")
                    } else {
                        // Opens the routed page with the preview path as url and marks it as
                        // coming from the edit flow. chatId is passed as msgId.
                        ARouter.getInstance().build("/chat/InternalMatterActivity")
                                .withString("url", previewPath)
                                .withString("filePath", file.data.messageContent)
                                .withString("title",fileName)
                                .withString("from", "isEdit")
                                .withBoolean("isHaveEdit", false)
                                .withString("msgId", chatId)
                                .withString("chatType", chatType.toString())
                                .withString("redirectId", "")
                                .navigation()
                    }
                }
            }
        }
    }

    override fun onTransmit() {

    }

    companion object {
        private const val TAG = "EditFileDialog"
        private const val ARG_FILE = "file"
        private const val ARG_CHAT_TYPE = "chatType"
        private const val ARG_CHAT_ID = "chatId"
        /**
         * Must match the request code checked in onActivityResult. The host passes every result on
         * to its fragments, so this differs from the host's own forward code (1001).
         */
        private const val REQUEST_FORWARD = 1002

        /**
         * Builds the dialog through the argument constructor, so the values survive recreation,
         * and adds it under TAG.
         */
        @JvmStatic
        fun show(activity: AppCompatActivity, file: FileListResponse.FileItem, chatType: FileSettingChatType, chatId: String) {
            EditFileDialog(file, chatType, chatId).show(activity.supportFragmentManager, TAG)
        }
    }

}
