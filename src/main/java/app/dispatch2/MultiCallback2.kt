package app.dispatch2

import android.content.Context
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.utils.updateUtil
import com.eldero.android.chat.widget.ForceExitDialog
import com.eldero.android.widget.dialog.JmBottomSheetDialog

/**
 * Shared callback that forwards each callback to [target] and [arg]; [kind] selects the branch.
 */
class MultiCallback2(
        val kind: Int,
        val target: Any?,
        val arg: Any?
) : ForceExitDialog.Builder.OnPositiveListener,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?> {
    override fun onItemClick(data: Any?, position: Int) {
        JmBottomSheetDialog.Builder.onListItemClick(target as JmBottomSheetDialog.Builder?, arg as JmBottomSheetDialog?, data as String?, position)
    }

    override fun onClick(idx: Int, path: String?, type: String?) {
        // Kind 4: target is the user id and arg the context.
        updateUtil.runForceExitAction(target as String?, arg as Context?, idx, path, type)
    }
}
