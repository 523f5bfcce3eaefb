/*
 * Shows the contact list that the user's customer type allows: inner staff, work-station contacts,
 * or none, in which case it toasts and closes. onCreate runs initView, initListener and initData
 * in that order, since initData needs the adapter. A successful response replaces the matching
 * greenDAO table and stamps a fetch time. Whatever the outcome, showContacts then reads that table
 * back, so a failed request still shows the previously cached contacts.
 */
package com.gartavio.renda.Contact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.renda.Application.BaseApplication;
import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.PermissionManager;
import com.gartavio.renda.R;
import com.valladex.Network.QWNetworkEngine;
import com.valladex.Network.QWNetworkListener;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.Utils.UIUtil;
import com.bradalio.View.TitleBar;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;

/**
 * 通讯录: 内部人员(11、12)看内部员工, 工作站人员(3-9)看工作站联系人
 */
public class ContactActivity extends BaseAppCompatActivity {
    //标题栏
    private TitleBar titleBar;
    //无联系人提示
    private TextView emptyTextView;
    //联系人列表
    private RecyclerView contactRecyclerView;
    /**
     * Created once in initView; showContacts replaces its whole list.
     */
    private ContactAdapter adapter;
    //true: 内部员工, false: 工作站联系人
    private boolean inner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.contact_title_bar);
        emptyTextView = (TextView) findViewById(R.id.contact_empty_textview);
        contactRecyclerView = (RecyclerView) findViewById(R.id.contact_recyclerview);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        contactRecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void initData() {
        UserModel userModel = (UserModel) MKStorage.getObjectValue(this, "userModel");
        // A missing user or type becomes an empty string so the permission checks never get null.
        String type = userModel == null || userModel.getCustomerType() == null ? "" : userModel.getCustomerType();
        // Inner access is checked first, so a type allowed both gets the inner list.
        if (PermissionManager.canQueryInnerData(type)) {
            inner = true;
        } else if (PermissionManager.canQueryWorkStationData(type)) {
            inner = false;
        } else {
            UIUtil.toast(this, "您没有访问权限");
            finish();
            // finish does not stop this method, so without this return the request below would
            // still be sent.
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("uuid", userModel.getUuid());
        paramMap.put("customerType", type);
        // Shown without the dark cover; both callbacks take the overlay away first.
        showLoading(false);
        String url = inner ? BusinessUrl.APP_GET_INNER_CUSTOMER : BusinessUrl.CONTACT_URL;
        QWNetworkEngine.getInstance().post(url, paramMap, new QWNetworkListener() {
            @Override
            public void onSuccessListener(JSONObject result) {
                hideLoading();
                // A null result is parsed as an empty string rather than passed on as null.
                String json = result == null ? "" : result.toString();
                if (inner) {
                    InnerContactResponse response = InnerContactResponse.parseModel(json, InnerContactResponse.class);
                    if (response != null && response.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                        // Each branch writes its own table and time key, so the two cached lists
                        // never mix.
                        saveContacts(BaseApplication.getInstance().daoSession.getInnerContactModelDao(),
                                response.getCustomers(), "innerTime");
                    } else {
                        showError(response == null ? null : response.getReturn_Message());
                    }
                } else {
                    WorkStationContactResponse response = WorkStationContactResponse.parseModel(json, WorkStationContactResponse.class);
                    if (response != null && response.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                        saveContacts(BaseApplication.getInstance().daoSession.getWorkStationContactModelDao(),
                                response.getCustomers(), "stationTime");
                    } else {
                        showError(response == null ? null : response.getReturn_Message());
                    }
                }
                // Runs after both an accepted and a rejected response, so the list shows whatever
                // the table now holds.
                showContacts();
            }

            @Override
            public void onErrorListener(String error) {
                hideLoading();
                showError(error);
                showContacts();
            }
        });
    }

    //新数据替换缓存, 并记下获取时间
    private <T> void saveContacts(AbstractDao<T, Long> dao, T[] customers, String timeKey) {
        // Clearing first means a null or empty customer array leaves the table empty, and the time
        // is still stamped.
        dao.deleteAll();
        if (customers != null) {
            // All rows go in one transaction.
            dao.insertInTx(customers);
        }
        MKStorage.setStringValue(timeKey, String.valueOf(System.currentTimeMillis()));
    }

    //从数据库显示联系人
    private void showContacts() {
        List<String> names = new ArrayList<>();
        if (inner) {
            for (InnerContactModel model : BaseApplication.getInstance().daoSession.getInnerContactModelDao().loadAll()) {
                names.add(model.getCustomerName());
            }
        } else {
            for (WorkStationContactModel model : BaseApplication.getInstance().daoSession.getWorkStationContactModelDao().loadAll()) {
                names.add(model.getCustomerName());
            }
        }
        adapter.setNames(names);
        // The hint shows whenever the table is empty, including after a failed first fetch.
        emptyTextView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        String text = "获取通讯录失败";
        // Null or empty keeps the default text. Otherwise the message is URL-decoded as UTF-8, so
        // "a+b%20c" becomes "a b c", and if decoding throws, the raw message is shown.
        if (message != null && message.length() > 0) {
            try {
                text = URLDecoder.decode(message, "UTF-8");
            } catch (Exception e) {
                text = message;
            }
        }
        UIUtil.toast(this, text);
    }

    private static class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
        private List<String> names = new ArrayList<>();

        void setNames(List<String> names) {
            // Keeps the given list itself and redraws every row.
            this.names = names;
            notifyDataSetChanged();
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            holder.getTv_contact_name().setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
