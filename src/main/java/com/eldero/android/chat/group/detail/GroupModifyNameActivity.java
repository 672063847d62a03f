/*
 * Lets the user edit a single name in a text field and hands it back to the caller through the
 * activity result. The caller starts it with intentActivity, which packs the title, current name
 * and an empty-input hint into extras; initView unpacks them, and onSaveClick validates the
 * trimmed text and returns it under the GROUPNAME key.
 */
package com.eldero.android.chat.group.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.databinding.ActivityGroupModifyNameBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

public class GroupModifyNameActivity extends BaseActivity<BasePresenter, ActivityGroupModifyNameBinding> {

    private static final String TITLE = "TITLE";
    private static final String GROUPNAME = "GROUPNAME";
    private static final String HINTMSG = "HINTMSG";

    /**
     * Uses request code 18, so the caller's onActivityResult must match on 18 unless the overload
     * with an explicit code is used.
     */
    public static void intentActivity(Activity activity, String title, String groupName, String hitMsg) {
        intentActivity(activity, title, groupName, hitMsg, 18);
    }
    public static void intentActivity(Activity activity, String title, String groupName, String hitMsg, int requestCode) {
        Intent intent = new Intent(activity, GroupModifyNameActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(GROUPNAME, groupName);
        intent.putExtra(HINTMSG, hitMsg);
        activity.startActivityForResult(intent, requestCode);
    }

    private String title = "";
    private String groupname = "";
    private String hitMsg = "";

    @Override
    public ActivityGroupModifyNameBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupModifyNameBinding.inflate(inflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra makes getStringExtra return null, replacing the empty-string default for
        // that field.
        if (intent != null) {
            title = intent.getStringExtra(TITLE);
            groupname = intent.getStringExtra(GROUPNAME);
            hitMsg = intent.getStringExtra(HINTMSG);
        }
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        binding.topToolbar.setTitle(title);
        binding.saveTv.setOnClickListener(this::onSaveClick);
        binding.nameEdit.setText(groupname);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    private void onSaveClick(View view) {
        // Input is trimmed first, so "  Team  " is returned as "Team" and whitespace-only input
        // counts as empty and shows the hint.
        String text = String.valueOf(binding.nameEdit.getText()).trim();
        if (StringUtils.isEmpty(text)) {
            toastMessage(hitMsg);
            return;
        }
        Intent intent = new Intent();
        // The title is sent back along with the name, under the same keys the launcher put in.
        intent.putExtra(TITLE, title);
        intent.putExtra(GROUPNAME, text);
        // The result is set before closing; leaving by the toolbar back arrow skips this, so the
        // caller receives RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
