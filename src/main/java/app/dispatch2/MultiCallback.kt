/*
 * Routes calls from many single-method callback interfaces to one of several handlers, using an
 * int selector and an untyped target that are both fixed at construction. Each override casts the
 * target, and sometimes its argument, to the type its branch expects. It then either forwards to
 * that type's handler or reads and writes the target's fields directly. Some overrides branch on
 * selector, while others ignore it and always use one target type. A creator must pair each
 * selector with a target of the matching type: a non-null mismatch fails with ClassCastException
 * at the cast, and any unlisted selector falls to the else branch.
 */
package app.dispatch2

import android.util.Log
import android.widget.TextView

import com.ixlevik.android.worklog.R
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.atselect.AtMemberBean
import com.eldero.android.chat.atselect.AtSelectedActivity
import com.eldero.android.chat.atselect.AtSelectedListAdapter
import com.eldero.android.chat.contactselect.ContactSelectedActivity
import com.eldero.android.chat.forwarddetail.ForwardDetailActivity
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.group.create.GroupCreateActivity
import com.eldero.android.chat.group.member.DingGroupMemberActivity
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.mine.bean.Group
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment
import com.eldero.android.chat.internalmatter.InternalMatterActivity
import com.eldero.android.chat.internalmatter.InternalMatterNoActivity
import com.eldero.android.chat.live.LiveListActivity
import com.eldero.android.chat.mainpagemore.MainPageMoreActivity
import com.eldero.android.chat.mainpagemore.MainPageMoreListAdapter
import com.eldero.android.chat.mainpagemore.bean.MainPageMore
import com.eldero.android.chat.message.MessageModel
import com.eldero.android.chat.message.bean.Message
import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.myiidcard.MyiidCardActivity
import com.eldero.android.chat.newfriend.ApplyBean
import com.eldero.android.chat.newfriend.NewFriendActivity
import com.eldero.android.chat.newfriend.NewFriendListAdapter
import com.eldero.android.chat.schedule.ScheduleConflictActivity
import com.eldero.android.chat.search.fragment.SearchAllFragment
import com.eldero.android.chat.selectcontact.MyGroupActivity
import com.eldero.android.chat.selectcontact.MyGroupContactActivity
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.ui.group.setting.GroupChatSettingActivity
import com.eldero.android.chat.ui.workbench.WXWorkBenchFragment
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhs
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.widget.JmStatusView
import com.eldero.android.widget.JmTopBar

import app.dispatch2.d2_2
import app.dispatch2.l2_2
import app.dispatch2.w0_2

import java.util.Arrays
import java.util.Date
import java.util.concurrent.RejectedExecutionException

// Shared callback; [selector] picks which target and handler a call is routed to.
class MultiCallback(
    @JvmField val selector: Int,
    @JvmField val target: Any?
) : m.a_2, p1.b_2.c_2, p5.b_2, AtSelectedListAdapter.OnRemoveContactListener, JmTopBar.OnLeftClickListener, BaseDelegateAdapter.OnItemClickListener<Any?>, jc.e_2,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>, oe.f_2, MainPageMoreListAdapter.OnItemCheckedChangeListener, ke.o_2, NewFriendListAdapter.OnDeleteListener,
    JmStatusView.OnRefreshListener, w.o0_2.a_2 {

    /**
     * For selector 0 the target is a session that is moved from state 2 to state 3. Its surfaces
     * are gathered and checked, w0_2 is built from session.d and that list, session.a.g() runs,
     * and then any stored session.f and pending session.j are passed on. Any other selector
     * forwards target and input to androidx.room.o_2.a and returns that result, while branch 0
     * returns null.
     */
    override fun apply(input: Any?): Any? {
        return when (selector) {
            0 -> {
                val session = target as d2_2
                val d2 = session.d
                val state = session.i
                // The check receives the condition state == 2 and a message naming the current
                // state through androidx.appcompat.widget.k1_2.l. The steps below assume the
                // session starts in state 2, and they leave it in state 3.
                a4.e_2.q(state == 2, "Invalid state state:" + androidx.appcompat.widget.k1_2.l(state))
                val surfaces = ArrayList<w.f1_2>()
                for (surface in session.g.b()) {
                    // Each element of session.g.b() goes through this check, with its message,
                    // before the cast on the next line. That cast throws ClassCastException for
                    // any element that is not a w.f1_2.
                    a4.e_2.q(surface is w.f1_2, "Surface must be SessionProcessorSurface")
                    surfaces.add(surface as w.f1_2)
                }
                // The constructed w0_2 is neither stored nor returned here; only its construction
                // runs.
                w0_2(d2, surfaces)
                session.a.g()
                // The state is set to 3 before the stored f and the pending j are handed on, so
                // session.b and session.d already run with i equal to 3.
                session.i = 3
                val f = session.f
                if (f != null) {
                    session.b(f)
                }
                if (session.j != null) {
                    val pending = Arrays.asList(session.j)
                    // j is cleared before session.d runs, so the pending value is handed over only
                    // once. If j is set again during that call, nothing here overwrites it
                    // afterwards.
                    session.j = null
                    session.d(pending)
                }
                null
            }
            else -> {
                androidx.room.o_2.a(
                    target as androidx.room.o_2?, input as e3.b_2?
                )
            }
        }
    }

    /**
     * Selector 0 hands the next image from imageProxy to pipeline.c as a d.o_2 task. Any other
     * selector drains images into a reader while holding that reader's lock.
     */
    override fun b(imageProxy: w.o0_2) {
        when (selector) {
            0 -> {
                val pipeline = target as v.z_2
                val image = imageProxy.g()
                try {
                    pipeline.c.execute(d.o_2(3, pipeline, image))
                } catch (e: RejectedExecutionException) {
                    v.q0_2.b(
                        "CaptureProcessorPipeline",
                        "The executor for post-processing might have been shutting down or terminated!"
                    )
                    // Once execute rejects the task, the task carrying the image never runs, so
                    // the image is closed here instead of being left open.
                    image.close()
                }
            }
            else -> {
                val reader = target as v.r0_2
                synchronized(reader.a) {
                    // Nothing is taken while reader.d is true. Both this check and the whole loop
                    // run under reader.a, so other code that locks the same object cannot
                    // interleave with them.
                    if (!reader.d) {
                        var count = 0
                        var image: v.m0_2?
                        // Take images until none is left or the reader's maximum is reached.
                        do {
                            image = try {
                                imageProxy.g()
                            } catch (e: IllegalStateException) {
                                val tag = v.q0_2.g("MetadataImageReader")
                                if (v.q0_2.f(3, tag)) {
                                    Log.d(tag, "Failed to acquire next image.", e)
                                }
                                // A failed acquire counts as no image, which ends the loop through
                                // the while condition.
                                null
                            }
                            if (image == null) {
                                // In a do-while loop, continue jumps to the while test, and that
                                // test is false for a null image, so this exits the loop.
                                continue
                            }
                            count++
                            reader.i.put(image.E().c(), image)
                            // reader.j() runs after each stored image, not once after the loop.
                            // For example, if imageProxy.f() returns 2 and three images are
                            // available, two are stored, j() runs twice, and the third is not
                            // taken here.
                            reader.j()
                        } while (image != null && count < imageProxy.f())
                    }
                }
            }
        }
    }

    /**
     * This ignores selector: the target is always cast to a list and passed together with a_ to
     * MessageModel.emitMessages.
     */
    override fun d(a_: we.a0_2.a_2) {
        MessageModel.emitMessages(
            target as List<Nothing>?, a_
        )
    }

    /**
     * Selectors 7, 8, 10, 12, 16 and 20 call onBackPressed on their activity. Every other
     * selector, including unknown ones, goes to GroupChatSettingActivity.onBackClick, so a target
     * of any other non-null type fails at that cast.
     */
    override fun onClick() {
        when (selector) {
            7 -> (target as ContactSelectedActivity).onBackPressed()
            8 -> (target as ForwardDetailActivity).onBackPressed()
            10 -> (target as GroupCreateActivity).onBackPressed()
            12 -> (target as GroupMemberActivity).onBackPressed()
            16 -> (target as LiveListActivity).onBackPressed()
            20 -> (target as MyiidCardActivity).onBackPressed()
            else -> GroupChatSettingActivity.onBackClick(
                target as GroupChatSettingActivity?
            )
        }
    }

    /**
     * Only selectors 9 and 13 have their own handler. Any other selector casts content to
     * KeyboardXhs, so a non-null content of another type throws ClassCastException there.
     */
    override fun onItemClick(content: Any?, position: Int) {
        when (selector) {
            9 -> FriendSelectActivity.onItemClick(
                target as FriendSelectActivity?, content as Message?, position
            )
            13 -> GroupJionedFragment.onItemClick(
                target as GroupJionedFragment?, content as Group?, position
            )
            else -> KeyboardXhsView
                .dialogItemClick(
                    target as KeyboardXhsView?, content as KeyboardXhs?, position
                )
        }
    }

    /**
     * This ignores selector and always forwards to WXWorkBenchFragment.onRefresh.
     */
    override fun onRefresh() {
        WXWorkBenchFragment.onRefresh(
            target as WXWorkBenchFragment?
        )
    }

    /**
     * Both branches store n on the target and return a label that embeds the target's toString.
     * Selector 1 writes session.r without locking, while every other selector writes surface.d
     * while holding surface.a.
     */
    override fun c(n: p1.b_2.a_2): String {
        when(selector){
            1 -> {
                val session = target as l2_2
                session.r = n
                return "StartStreamingFuture[session=$session]"
            }
            else -> {
                val surface = target as w.b0_2
                synchronized(surface.a) {
                    surface.d = n
                }
                return "DeferrableSurface-termination($surface)"
            }
        }
    }

    /**
     * Selector 22 differs from the rest: data is passed first without a cast, and the target is
     * cast to uf.l_2. Any selector not listed here goes to
     * SelectContactActivity.refreshContactsData.
     */
    override fun accept(data: Any?) {
        when (selector) {
            14 -> InternalMatterActivity.handleRxEvents(target as InternalMatterActivity?, data as RxEventMsg?)
            15 -> InternalMatterNoActivity.handleResult(target as InternalMatterNoActivity?, data as Boolean?)
            19 -> MineFragment.handleRxEvents(target as MineFragment?, data as RxEventMsg?)
            22 -> ScheduleConflictActivity.acceptResult(data, target as uf.l_2?)
            23 -> SearchAllFragment.handleRxEvents(target as SearchAllFragment?, data as RxEventMsg?)
            24 -> MyGroupActivity.handleRxEvents(target as MyGroupActivity?, data as RxEventMsg?)
            25 -> MyGroupContactActivity.onContactSelectedStatus(target as MyGroupContactActivity?, data as RxEventMsg?)
            else -> SelectContactActivity.refreshContactsData(target as SelectContactActivity?, data as RxEventMsg?)
        }
    }

    override fun onRemove(bean: AtMemberBean?, position: Int) {
        AtSelectedActivity.onRemove(target as AtSelectedActivity?, bean, position)
    }

    /**
     * The date is formatted with la.b_2.b and the pattern literal, and the text color is then set
     * from R.color.color_333333. This overload of getColor, which takes a theme argument, needs
     * API 23 or later.
     */
    override fun a(date: Date) {
        val textView = target as TextView
        textView.text = la.b_2.b("yyyy\u5e74MM\u6708dd\u65e5", date)
        textView.setTextColor(textView.resources.getColor(R.color.color_333333, null))
    }

    /**
     * This ignores selector; the bean and position go to NewFriendActivity unchanged.
     */
    override fun onDelete(bean: ApplyBean?, position: Int) {
        NewFriendActivity.onDelete(target as NewFriendActivity?, bean, position)
    }

    /**
     * This ignores selector and passes all three arguments unchanged to MainPageMoreActivity.
     */
    override fun onItemCheckedChange(
        mPageMore: MainPageMore?, newCheckedState: Int, isSuccess: Boolean
    ) {
        MainPageMoreActivity.onItemCheckedChange(
            target as MainPageMoreActivity?, mPageMore, newCheckedState, isSuccess
        )
    }

    /**
     * This ignores selector; the refresh layout is passed to DingGroupMemberActivity.onLoadMore
     * unchanged.
     */
    override fun onLoadMore(refreshLayout: hc.f_2) {
        DingGroupMemberActivity.onLoadMore(
            target as DingGroupMemberActivity?, refreshLayout
        )
    }
}
