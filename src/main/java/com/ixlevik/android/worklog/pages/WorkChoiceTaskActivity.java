/*
 * Shows a fixed list of task names taken from a comma-separated intent extra, without the base
 * activity, presenter or search used by the other choice screens. onCreate reuses the
 * activity_work_choice layout, hides its search row and splits TASKTYPENAME into the array handed
 * to TaskChoiceAdapter. It connects the back icon and item taps through listener objects built
 * with this activity.
 */
package com.ixlevik.android.worklog.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.android.worklog.R;

import app.calendar.TaskChoiceAdapter;

import app.worklog.ViewClickListener;

import app.dispatch2.TaggedConsumer;

public class WorkChoiceTaskActivity extends AppCompatActivity {

    public RelativeLayout searchLayout;
    public RecyclerView recyclerView;
    public TaskChoiceAdapter adapter;
    public TextView titleView;
    public AppCompatImageView backButton;
    public String taskTypeName = "";
    public String[] taskTypeNames;
    /**
     * Static copy of the CHOICED extra, shared across instances and overwritten on each onCreate.
     */
    public static String chosenTask = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_choice);
        searchLayout = this.findViewById(R.id.search_rl);
        recyclerView = this.findViewById(R.id.rv_work_choice);
        titleView = this.findViewById(R.id.txt_title);
        backButton = this.findViewById(R.id.img_left_back);
        searchLayout.setVisibility(View.GONE);
        taskTypeName = getIntent().getStringExtra("TASKTYPENAME");
        chosenTask = getIntent().getStringExtra("CHOICED");
        // String.split drops trailing empty strings, so "a,b," gives two rows, while "a,,b" gives
        // three rows with an empty middle one.
        taskTypeNames = taskTypeName.split(",");
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskChoiceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.taskNames = taskTypeNames;
        adapter.notifyDataSetChanged();
        //设置标题
        titleView.setText("选择任务名称");
        // 设置点击事件
        backButton.setOnClickListener(new ViewClickListener(1, this));
        adapter.itemListener = new TaggedConsumer(4, this);
    }
}
