/*
 * Final stage of the customer lookup: receives the list built by CustomerListCallBack and shows it
 * on the presenter's view, or shows the empty state. On failure it shows the empty view and toasts
 * the message. Every view call is skipped when getView() returns null.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.eldero.android.callback.RequestCallBack;

import java.util.List;

public final class CustomerCallBack extends RequestCallBack {
    public final WorkLogPresenter presenter;

    public CustomerCallBack(WorkLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().showEmptyView();
            presenter.getView().toastMessage(msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        List<WorkCustomerNameBean> dataList = (List<WorkCustomerNameBean>) data;
        // A null or empty list shows the empty view instead of an empty customer list.
        if (dataList == null || dataList.size() == 0) {
            if (presenter.getView() != null) {
                presenter.getView().showEmptyView();
            }
        } else {
            if (presenter.getView() != null) {
                presenter.getView().showCustomerList(dataList);
            }
        }
    }
}
