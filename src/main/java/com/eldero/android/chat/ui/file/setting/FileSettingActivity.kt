/*
 * Lists, searches, previews, forwards and deletes the files of one group or private chat. The
 * screen opens with a chat type and chat id in its intent, asks the file requester for the list,
 * and shows the replies through the state holder's refreshFileList observer. A selection mode,
 * entered from the choose button or a row's manage area, marks file items as selected. Forwarding
 * and deleting read those selected flags back out of viewStates.fileList. Forwarding runs in two
 * steps: it opens FriendSelectActivity for a result, and onActivityResult then sends one forward
 * request per target and file.
 */
package com.eldero.android.chat.ui.file.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.data.event.UpdateFileListEvent
import com.eldero.android.chat.databinding.ActivityFileSettingBinding
import com.eldero.android.chat.databinding.ItemListFileSettingBinding
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.chat.domain.request.file.FileRequester
import com.eldero.android.chat.friendselect.FriendSelect
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.extensions.invisible
import com.eldero.android.extensions.onAvoidDuplicateClick
import com.eldero.android.extensions.visible
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.eventbus.receiveEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged

class FileSettingActivity : BaseActivity<FileSettingStateHolder, ActivityFileSettingBinding>() {

    /**
     * Stays -1 until initData reads the intent; -1 also means the extra was missing, which closes
     * the screen. Its int is compared against FileSettingChatType values throughout.
     */
    internal var chatType = -1
    /**
     * Empty means no chat id was passed; initData finishes the activity in that case.
     */
    internal var chatId = ""
    private val requester : FileRequester by viewModels<FileRequester>()

    /**
     * Handles every reply from the requester: forward results, the file list, delete results and
     * online-preview paths.
     */
    override fun onReceive() {
        requester.receive(this) {
            when (it) {
                is FileIntent.ForwardFile -> {
                    if (it.success){
                        LogDog.i("转发成功！", TAG)
                        toast("转发成功")
                    } else {
                        LogDog.i("转发失败！", TAG)
                        toast("转发失败")
                    }
                }
                is FileIntent.RequestFileList -> {
                    LogDog.i("文件列表：${it.response}", "FileSettingActivity")
                    // A null response hides the list and shows the empty state rather than
                    // clearing the adapter.
                    if (it.response != null) {
                        binding.llFileSetting.visible()
                        binding.statusView.hideView()
                        viewStates.setFileListResponse(it.response!!)
                        // Re-applies any text still in the search box, so a refreshed list stays
                        // filtered instead of showing every file.
                        if (binding.searchView.searchEdit.text.toString().isNotEmpty()) {
                            searchFile(binding.searchView.searchEdit.text.toString())
                        }
                    } else {
                        binding.llFileSetting.invisible()
                        binding.statusView.showEmpty()
                    }
                }
                is FileIntent.DeleteFile -> {
                    if (it.success) {
                        LogDog.i("删除成功！", TAG)
                        toast("删除成功")

                        // After a successful delete, the other listeners are told to refresh,
                        // every check is cleared and selection mode is toggled off. The list is
                        // then fetched again through onTransmit.
                        RxBus.getInstace().post("updateFileList", null)
                        val adapter = binding.rvFileSetting.getAdapter() as BindingAdapter
                        adapter.checkedAll(false)
                        adapter.toggle()

                        onTransmit()
                    } else {
                        LogDog.i("删除失败！", TAG)
                        toast(it.message)
                    }
                }
                is FileIntent.EditFileOnline -> {
                }
                is FileIntent.PreviewFileOnline -> {
                    // A null or empty preview path is treated as a file that cannot be opened
                    // online.
                    if (it.previewPath.isNullOrEmpty()){
                        toast("当前文件不可编辑！")
                    } else {
                        // The last argument sends true under the isHaveEdit key in
                        // previewFileOnline.
                        previewFileOnline(
                            it.previewPath,
                            it.fileName,
                            it.file.data.messageContent,
                            it.file.pkValue,
                            false,
                            true
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Maps the int chatType onto FileSettingChatType and asks for the file list. Any value other
     * than group or private returns without sending a request. It runs again after a delete and on
     * each updateFileList event.
     */
    override fun onTransmit() {
        var type = FileSettingChatType.GROUP_CHAT
        when (chatType) {
            FileSettingChatType.GROUP_CHAT.value -> {
                type = FileSettingChatType.GROUP_CHAT
            }
            FileSettingChatType.PRIVATE_CHAT.value -> {
                type = FileSettingChatType.PRIVATE_CHAT
            }
            else -> return
        }
        requester.transmit(dialogScope(), FileIntent.RequestFileList(type, chatId))
    }

    override fun initData() {
        // Both extras are written by start(); opening the screen without them closes it at once.
        chatType = intent.getIntExtra(CHAT_TYPE, -1)
        chatId = intent.getStringExtra(CHAT_ID) ?: ""
        if (chatType==-1||chatId.isEmpty()){
            finish()
            return
        }
        // A stored fileValidTime above zero is shown as a day count. Zero or below, including a
        // missing key if SPUtils returns 0, is shown as long-term validity.
        val validTime = SPUtils.init().getInt("fileValidTime")
        if (validTime > 0){
            binding.tvFileExpireTime.text = "文件有效期为${validTime}天"
        } else {
            binding.tvFileExpireTime.text = "文件有效期为长期有效"
        }

        // Runs whenever the state holder signals a list change, from a server load or a search,
        // and redraws the list and footer. It ends with a full notifyDataSetChanged.
        viewStates.refreshFileList.observe(this) {
            val adapter = binding.rvFileSetting.getAdapter() as BindingAdapter
            val isEmpty = viewStates.fileList.isEmpty()
            if (isEmpty) {
                binding.llFileSetting.invisible()
                binding.statusView.showEmpty()
            } else {
                binding.llFileSetting.visible()
                binding.statusView.hideView()

                val footer = Footer()
                // The footer is present only while selection mode is on. The footerCount checks
                // keep it from being added twice or removed when absent.
                if (adapter.toggleMode) {      //编辑模式下添加底部
                    if (adapter.footerCount == 0) {
                        adapter.addFooter(footer, animation = true)
                    }
                } else {
                    if (adapter.footerCount > 0) {
                        adapter.removeFooter(footer, true)
                    }
                }
                // Keeps the select-all label in step with the current checks after the list
                // changes.
                if (adapter.toggleMode) {
                    if (adapter.isCheckedAll()) {
                        binding.tvFileSettingChooseAll.text = "取消全选"
                    } else {
                        binding.tvFileSettingChooseAll.text = "全选"
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding.topToolbar.setTitle("文件")
        binding.topToolbar.setOnLeftClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.searchView.searchEdit.hint = "搜索文件"
        // The search text is debounced and repeated values are dropped, so each distinct query
        // filters once.
        binding.searchView.searchEdit.debounce(100)
            .distinctUntilChanged()
            .launchIn(this) {
                searchFile(it)
            }

        initFileList()

        // A posted updateFileList event reloads the list from the server.
        receiveEvent<UpdateFileListEvent>("updateFileList") {
            onTransmit()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to every attached fragment before this screen handles its own
        // request code.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            for (localFragment in supportFragmentManager.fragments) {
                localFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FORWARD) {  //转发选择结果
                val leaveMessage = data?.getStringExtra("leaveMessage") ?: ""
                val list = data?.getParcelableArrayListExtra<FriendSelect>("list")
                // A null or empty target list stops the forward with a toast; nothing is sent.
                if (list.isNullOrEmpty()) {
                    toast("请重新选择转发对象！")
                    return
                }
                sendForward(list, leaveMessage)
            }
        }
    }


    /**
     * 初始化文件列表
     */
    private fun initFileList() {
        // Sets up the list adapter. File rows are the checkable type; the footer type is a
        // layout-only placeholder shown in selection mode.
        binding.rvFileSetting.linear().setup {
            setCheckableType(R.layout.item_list_file_setting)
            addType<FileListResponse.FileItem> { R.layout.item_list_file_setting }
            addType<Footer>(R.layout.item_list_footer_file_settting)
            onBind {
                if (itemViewType == R.layout.item_list_file_setting) {
                    val model = getModel<FileListResponse.FileItem>()
                    getBinding<ItemListFileSettingBinding>().apply {
                        // Name and size come from query parameters of the message content URI. For
                        // example, "...?fileName=a.pdf&fileSize=2048" shows "a.pdf" and "2.0KB".
                        tvFileName.text = Uri.parse(model.data.messageContent).getQueryParameter("fileName")
                        // Text after a further "?" in fileSize is cut off. A missing or
                        // non-numeric size becomes -1, which byte2FitMemorySize turns into an
                        // empty string.
                        tvFileInfo.text = byte2FitMemorySize(Uri.parse(model.data.messageContent).getQueryParameter("fileSize")?.substringBefore("?")?.toLongOrNull() ?: -1)
                        ivChoose.isVisible = this@setup.toggleMode
                        ivChoose.isSelected = model.selected
                    }
                }
            }
            // Copies the adapter's check state into the model's selected flag. Forward and delete
            // read only that flag, so this step is what feeds them.
            onChecked { position, checked, allChecked ->
                getModel<FileListResponse.FileItem>(position).selected = checked
                notifyItemChanged(position)
                binding.tvFileSettingChooseAll.text = if (allChecked) "取消全选" else "全选"
            }
            onClick(R.id.cl_file_item, R.id.iv_choose, R.id.ll_manage) {
                when (it) {
                    R.id.cl_file_item -> {
                        // In selection mode a row tap flips its check; otherwise it opens the file
                        // preview.
                        if (this@setup.toggleMode) {
                            this@setup.checkedSwitch(layoutPosition)
                        } else {
                            previewFile(getModel())
                        }
                    }
                    R.id.iv_choose -> {        //点击选择
                        this@setup.checkedSwitch(layoutPosition)
                    }
                    R.id.ll_manage -> {
                        this@setup.toggle()
                    }
                }
            }
            // Each row is redrawn as the toggle passes it; once the last one is done, the
            // surrounding controls are switched to match.
            onToggle { position, _, end ->
                notifyItemChanged(position)
                if (end) {
                    changeListEditable(this@setup)
                }
            }
        }.models = viewStates.fileList

        initCheckMode()
    }

    /**
     * 更改列表是否可编辑
     */
    internal fun changeListEditable(adapter: BindingAdapter) {
        // Reads the adapter's current mode. In selection mode the choose/manage bars are shown and
        // the plain choose button is hidden; outside it the reverse.
        val toggle = adapter.toggleMode

        binding.llFileSettingChoose.isVisible = toggle
        binding.tvFileSettingChoose.isVisible = !toggle
        // Leaving selection mode clears every check, so no stale selected flags remain for the
        // next forward or delete.
        if (!toggle) {
            adapter.checkedAll(false)
        }

        binding.clFileSettingManage.isVisible = toggle
        binding.clFileSettingManage.setOnClickListener {
        }
    }

    /**
     * 初始化选择模式
     */
    private fun initCheckMode() {
        // Wires the buttons of the selection bar to the same adapter the list uses.
        val adapter = binding.rvFileSetting.adapter as BindingAdapter

        binding.tvFileSettingChooseAll.apply {
            // Flips between checking all and checking none, updating the label to match the new
            // state.
            onAvoidDuplicateClick {
                if (adapter.isCheckedAll()) {
                    adapter.checkedAll(false)
                    text = "全选"
                } else {
                    adapter.checkedAll(true)
                    text = "取消全选"
                }
            }
        }

        binding.tvFileSettingChoose.onAvoidDuplicateClick {
            // Selection mode is entered only when the list holds at least one file item, since
            // footers are not selectable. The soft keyboard is hidden first.
            val list = viewStates.fileList.asSequence()
                .filter { it is FileListResponse.FileItem }
                .map { it as FileListResponse.FileItem }
                .toList()
            if (list.isEmpty()) {
                toast("当前无可选文件")
                return@onAvoidDuplicateClick
            }
            if (hasSoftInput()) {
                hideSoftInput()
            }
            adapter.toggle()      //进入选择模式
        }

        // Only clears checks; it does not leave selection mode.
        binding.tvFileSettingChooseComplete.onAvoidDuplicateClick {
            adapter.checkedAll(false)
        }

        // Needs at least one selected file before opening the target picker through forwardFiles.
        binding.llFileSettingForward.onAvoidDuplicateClick {
            val list = viewStates.fileList.asSequence()
                .filter { it is FileListResponse.FileItem && it.selected }
                .map { it as FileListResponse.FileItem }
                .toList()
            if (list.isEmpty()) {
                toast("请选择要转发的文件")
                return@onAvoidDuplicateClick
            } else{
                forwardFiles()
            }
        }

        // Deleting is offered only for group chats and asks for confirmation first. Private chats
        // get a toast, and any other chat type does nothing.
        binding.llFileSettingDelete.onAvoidDuplicateClick {
            val list = viewStates.fileList.asSequence()
                .filter { it is FileListResponse.FileItem && it.selected }
                .map { it as FileListResponse.FileItem }
                .toList()
            if (list.isEmpty()) {
                toast("请选择要删除的文件")
                return@onAvoidDuplicateClick
            } else if (chatType == FileSettingChatType.GROUP_CHAT.value) {
                showDeleteDialog()
            } else if (chatType == FileSettingChatType.PRIVATE_CHAT.value) {
                toast("私聊文件暂不支持删除")
            }
        }

    }

    fun showDeletedDialog() {
        toast("文件已被删除")
    }

    fun showExpiredDialog() {
        toast("文件已过期")
    }

    /**
     * Filters the unfiltered backup list by a case-sensitive substring of the whole message
     * content URI, so text in the URL can match as well as the file name. An empty query matches
     * every file.
     */
    fun searchFile(filterText: String) {
        val filterList =
            viewStates.backupFileList.asSequence().filter { (it.data.messageContent).contains(filterText) }.toList()
        viewStates.refreshFileListBySearch(filterList)
    }

    /**
     * Acts only on the file states it names; a state that matches no branch does nothing.
     */
    fun previewFile(fileItem: FileListResponse.FileItem) {
        when (fileItem.data.fileState) {
            FileState.NORMAL.value -> {
                val fileName = Uri.parse(fileItem.data.messageContent).getQueryParameter("fileName") ?: ""
                val fileUrl = fileItem.data.messageContent
                // The extension is the text after the last dot, lowercased. "report.final.PDF"
                // gives "pdf" and goes to the server preview request. "README" or an empty name
                // gives "" and falls to the generic route.
                val fileType = if (!StringUtils.isEmpty(fileName)) fileName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray() else arrayOf("")
                val type = if (fileType.size > 1) fileType[fileType.size - 1] else ""

                when (type.lowercase(Locale.ROOT)) {
                    "doc", "docx", "pdf", "ppt", "pptx", "xls","xlsx"->{
                        // Office documents first ask the server for a preview path; the reply
                        // arrives in onReceive as PreviewFileOnline.
                        requester.transmit(
                            dialogScope(),
                            FileIntent.PreviewFileOnline(
                                fileItem.pkValue,
                                chatType,
                                fileItem,
                                fileName
                            )
                        )
                    }
                    "jpg", "gif", "png", "jpeg" -> {

                    }
                    "txt", "xml", "mp4"-> {
                        // Plain text, XML and video open directly with the message URI as both url
                        // and file path.
                        previewFileOnline(
                            fileUrl,
                            fileName,
                            fileUrl,
                            fileItem.pkValue,
                            isEdit = false,
                            readOnly = false
                        )
                    }
                    else -> {
                        // Any other extension opens the generic route with the raw message content
                        // and an empty redirect id.
                        ARouter.getInstance()
                            .build("/chat/InternalMatterNoActivity")
                            .withString("url", fileItem.data.messageContent)
                            .withString("filePath", fileItem.data.messageContent)
                            .withString("title", fileName)
                            .withString("msgId", fileItem.pkValue)
                            .withString("chatType", chatType.toString())
                            .withString("redirectId", "")
                            .navigation()
                    }
                }
            }
            FileState.DELETED.value -> {
                showDeletedDialog()
            }
            FileState.EXPIRED.value,
            FileState.DIRTY.value ->{
                showExpiredDialog()
            }
        }
    }

    /**
     * Opens the document route. isEdit picks the "from" value ("isEdit" or "conversation"), and
     * the readOnly argument is sent as the isHaveEdit extra.
     */
    private fun previewFileOnline(
        url: String?,
        title: String?,
        filePath: String?,
        msgId: String,
        isEdit: Boolean,
        readOnly: Boolean
    ) {
        val from = if (isEdit) "isEdit" else "conversation"

        ARouter.getInstance()
            .build("/chat/InternalMatterActivity")
            .withString("url", url)
            .withString("filePath", filePath)
            .withString("title", title)
            .withString("from", from)
            .withBoolean("isHaveEdit", readOnly)
            .withString("msgId", msgId)
            .withString("chatType", chatType.toString())
            .withString("redirectId", "")
            .navigation()

    }

    /**
     * 转发选择结果
     */
    private fun sendForward(list: List<FriendSelect>, leaveMessage: String) {
        // For each chosen target, forwards every selected file as type 10, then the leave message
        // as type 0 when it is not empty. For example, 2 targets, 3 files and a message give 8
        // requests.
        list.forEach { friendSelect ->
            viewStates.fileList.asSequence()
                .filter { it is FileListResponse.FileItem && it.selected }
                .map { it as FileListResponse.FileItem }
                .toList()
                .forEach { item ->
                    requester.transmit(
                        dialogScope(),
                        FileIntent.ForwardFile(
                            item.data.messageContent,
                            10,
                            when (friendSelect.chatType) {
                                // A target chat type other than private or group is sent as
                                // private with an empty id.
                                FileSettingChatType.PRIVATE_CHAT.value -> FileSettingChatType.PRIVATE_CHAT
                                FileSettingChatType.GROUP_CHAT.value -> FileSettingChatType.GROUP_CHAT
                                else -> FileSettingChatType.PRIVATE_CHAT
                            },
                            when (friendSelect.chatType) {
                                FileSettingChatType.PRIVATE_CHAT.value -> friendSelect.id
                                FileSettingChatType.GROUP_CHAT.value -> friendSelect.groupId
                                else -> ""
                            }
                        )
                    )
                }

            if (!StringUtils.isEmpty(leaveMessage)) {
                requester.transmit(
                    dialogScope(),
                    FileIntent.ForwardFile(
                        leaveMessage,
                        0,
                        when (friendSelect.chatType) {
                            FileSettingChatType.PRIVATE_CHAT.value -> FileSettingChatType.PRIVATE_CHAT
                            FileSettingChatType.GROUP_CHAT.value -> FileSettingChatType.GROUP_CHAT
                            else -> FileSettingChatType.PRIVATE_CHAT
                        },
                        when (friendSelect.chatType) {
                            FileSettingChatType.PRIVATE_CHAT.value -> friendSelect.id
                            FileSettingChatType.GROUP_CHAT.value -> friendSelect.groupId
                            else -> ""
                        }
                    )
                )
            }

        }
    }

    /**
     * Joins the selected items' pkValue with commas for one delete request scoped to chatId. Keys
     * a, b and c become "a,b,c".
     */
    private fun deleteFiles() {
        val list = viewStates.fileList.asSequence()
            .filter { it is FileListResponse.FileItem && it.selected }
            .map { it as FileListResponse.FileItem }
            .toList()
        if (list.isEmpty()) {
            toast("请选择要删除的文件")
            return
        }
        val files = StringBuilder()
        for (item in list) {
            if (list.indexOf(item) == list.size - 1) {
                files.append(item.pkValue)
            } else {
                files.append(item.pkValue + ",")
            }
        }
        requester.transmit(dialogScope(), FileIntent.DeleteFile(files.toString(),chatId))
    }

    /**
     * Opens the target picker with a summary built from the first selected file's name and the
     * file count, for example "[文件]a.pdf 等3个文件". The picker answers through onActivityResult under
     * REQUEST_FORWARD.
     */
    private fun forwardFiles() {
        val list = viewStates.fileList.asSequence()
            .filter { it is FileListResponse.FileItem && it.selected }
            .map { it as FileListResponse.FileItem }
            .toList()
        if (list.isEmpty()) {
            toast("请选择要转发的文件")
            return
        }
        val title = Uri.parse(list[0].data.messageContent).getQueryParameter("fileName")
        FriendSelectActivity.intentActivity(
            this,
            "forward",
            "",
            "",
            "[文件]${title ?: ""} 等${list.size}个文件",
            chatType,
            REQUEST_FORWARD
        )
    }

    //显示删除弹框
    private fun showDeleteDialog() {
        // Only the confirm button runs deleteFiles; cancelling leaves the selection as it is.
        JmDialog.Builder(this).setTitle("提示").setMessage("文件删除后无法恢复，确定删除文件？")
            .setPositiveButton(
                "确定"
            ) { _, _, _ ->
                deleteFiles()
            }.setNegativeButton(
                "取消"
            ) { _, _, _ ->
            }.create().show()
    }

    //选择模式下添加到列表底部的占位项
    class Footer {

    }

    companion object {
        /** An observed value handed to the screen's block (FileSettingObserver kind 0). */
        @JvmStatic
        fun invokeWithArg(value: Any?, block: (Any?) -> Unit) {
            block(value)
        }

        private const val TAG = "FileSettingActivity"

        /**
         * Request code that ties the target picker's result back to sendForward.
         */
        private const val REQUEST_FORWARD = 1001
        private const val CHAT_TYPE = "chat_type"
        private const val CHAT_ID = "chat_id"

        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun byte2FitMemorySize(byteNum: Long) : String{
            return when {
                byteNum < 0 -> {
                    ""
                }
                byteNum < 1024 -> {
                    String.format("%.1fB", byteNum + 0.0005)
                }
                byteNum < 1048576 -> {    //1048576 = 1024的平方
                    String.format(
                        "%.1fKB", byteNum.toDouble() / 1024 + 0.0005
                    )
                }
                byteNum < 1073741824 -> {   //1073741824 = 1024的三次方
                    String.format(
                        "%.1fMB",byteNum.toDouble() / 1048576 + 0.0005)
                }
                else -> {
                    String.format(
                        "%.1fGB",
                        byteNum.toDouble() / 1073741824 + 0.0005
                    )
                }
            }
        }

        /**
         * Builds the only intent shape initData accepts: the enum's int value under CHAT_TYPE and
         * the id under CHAT_ID.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            chatType: FileSettingChatType,
            chatId: String
        ) {
            val intent = Intent(activity, FileSettingActivity::class.java)
            intent.putExtra(CHAT_TYPE, chatType.value)
            intent.putExtra(CHAT_ID, chatId)
            activity.startActivity(intent)
        }
    }
}
