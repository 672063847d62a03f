/*
 * Searches a user's schedules by keyword and pages the results with a cursor kept in lastCtime.
 * Each text edit resets the cursor and, for a non-blank keyword, asks the presenter for a first
 * page of 10; the presenter answers through showScheduleList, showScheduleListMore or
 * showEmptyView and hands the next cursor to setLastCtime. Load-more, from the refresh layout or
 * from onRefreshSearch, sends the stored keyword and cursor, so setLastCtime must run before the
 * next page is requested.
 */
package com.eldero.android.schedule.ui

import com.alibaba.android.arouter.launcher.ARouter

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.TimeUtils
import com.eldero.android.schedule.adapter.SearchItemAdapter
import com.eldero.android.schedule.bean.SearchScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleSearchContract
import com.eldero.android.schedule.databinding.ActivityScheduleSearchBinding
import com.eldero.android.schedule.presenter.ScheduleSearchPresenter

class ScheduleSearchActivity : BaseActivity<ScheduleSearchPresenter, ActivityScheduleSearchBinding>(),
    ScheduleSearchContract.View {

    /**
     * Paging cursor; the empty string asks for the first page.
     */
    private var lastCtime: String = ""
    private var keyword: String = ""
    private var userId: String? = null

    private var searchItemAdapter = SearchItemAdapter()

    override fun initData() {
        // Read in initData; every search request dereferences it with !!.
        userId = intent.getStringExtra("userId")
    }

    override fun initView() {
        binding!!.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding!!.tvCancel.setOnClickListener {
            onBackPressed()
        }
        binding!!.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Each edit starts a new search, so the old cursor must not carry over to the new
                // keyword.
                lastCtime = ""
                // Trims spaces and control characters, the chars up to ' '.
                keyword = s.toString().trim { it <= ' ' }
                if(keyword.isNotEmpty()) {
                    presenter!!.requestSearch(keyword, "", 10, userId!!)
                }else {
                    // A blank keyword clears the results without calling the presenter.
                    searchItemAdapter.notifyRefresh(arrayListOf())
                }
            }

        })

        // Pull-to-refresh stays off; load-more stays off until a full first page arrives.
        binding!!.listRefresh.setEnableRefresh(false)
        binding!!.listRefresh.setEnableLoadMore(false)
        binding!!.listRefresh.setOnLoadMoreListener {
            presenter!!.requestSearch(keyword, lastCtime, 10, userId!!)
        }
        binding!!.rvList.layoutManager = LinearLayoutManager(this)
        binding!!.rvList.adapter = searchItemAdapter
        // Opens the view page for the tapped result, with its start date formatted by
        // TimeUtils.formatDate2.
        searchItemAdapter.setListener {
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", ScheduleConfig.SCHEDULE_URL + "#/pages/viewSchedule/index?scheduleId=" + it.scheduleId + "&time=" + (TimeUtils.formatDate2(it.startDate)) + "&relateId=" + it.relateId).navigation()
        }
    }

    override fun setLastCtime(ctime: String?) {
        // A null or empty cursor means there is no next page: the spinner stops and load-more is
        // turned off.
        if(ctime.isNullOrEmpty()) {
            binding!!.listRefresh.finishLoadMore()
            binding!!.listRefresh.setEnableLoadMore(false)
        }else {
            lastCtime = ctime
        }
    }

    override fun showEmptyView() {
        binding!!.statusView.showEmpty()
        searchItemAdapter.notifyRefresh(arrayListOf())
    }

    override fun showErrorView() {}

    override fun showScheduleList(list: List<SearchScheduleBean>) {
        binding!!.statusView.hideView()
        // Page size is 10: exactly 10 results keeps load-more on, while 7 results turns it off.
        binding!!.listRefresh.setEnableLoadMore(list.size >= 10)
        searchItemAdapter.notifyRefresh(list)
    }

    override fun showScheduleListMore(list: List<SearchScheduleBean>) {
        // The spinner stops first; the new page is then appended, not replaced.
        binding!!.listRefresh.finishLoadMore()
        binding!!.listRefresh.setEnableLoadMore(list.size >= 10)
        searchItemAdapter.notifyMore(list)
    }

    override fun setPresenter() {
        presenter = ScheduleSearchPresenter()
    }

    override fun toastMessage(msg: String?) {}

    override fun getBinding(inflater: LayoutInflater): ActivityScheduleSearchBinding {
        return ActivityScheduleSearchBinding.inflate(inflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, ScheduleSearchActivity::class.java).putExtra("userId", userId)
            context.startActivity(intent)
        }

        // called by MultiCallbackRouter: the result list's load-more
        @JvmStatic
        fun onRefreshSearch(activity: ScheduleSearchActivity, refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
            // Sends the same request as the load-more listener, from the activity's current
            // keyword, cursor and userId.
            activity.presenter!!.requestSearch(activity.keyword, activity.lastCtime, 10, activity.userId!!)
        }
    }
}
