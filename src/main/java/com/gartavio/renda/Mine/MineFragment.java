/*
 * Builds the profile tab: it shows the stored user's card image, name, company duty and duty, and
 * routes taps to questions, contacts, the calendar, profile editing and logout. Order matters:
 * onCreateView inflates the layout, then onActivityCreated runs initView, which finds views
 * through the host activity and attaches most row listeners, then initListener for the remaining
 * rows, then initData to fill the header. Each gated action re-reads the UserModel stored under
 * "userModel" at tap time and checks its customer type. Logout goes through DemoHelper, and only
 * on success opens the login screen in a fresh task and clears the cached profile, password,
 * contact tables and sync times.
 */
package com.gartavio.renda.Mine;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.EMCallBack;
import com.gartavio.renda.Application.BaseApplication;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.Contact.ContactActivity;
import com.gartavio.renda.DoingActivity;
import com.gartavio.renda.Ease.DemoHelper;
import com.gartavio.renda.Ease.ui.WorkCirlceListFragment;
import com.gartavio.renda.LoginActivity;
import com.gartavio.renda.PermissionManager;
import com.gartavio.renda.R;
import com.valladex.Base.QWImageLoader;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseFragment;
import com.bradalio.Utils.DialogUtil;
import com.bradalio.Utils.UIUtil;

/**
 * The ValidFragment lint check is suppressed here; the class declares no constructor of its own,
 * so the default one is used.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment {

    public static final String TAG = WorkCirlceListFragment.class.getSimpleName();
    /**
     * Request code 101 for the profile editor; it is public static and not final, so other classes
     * can read or reassign it.
     */
    public static int INTENT_REQUEST_CODE_INFO = 101;

    private LinearLayout mine_contacts;
    private LinearLayout mine_briefcase;
    // 设置
    private LinearLayout mine_settings;
    // 头像信息
    private RelativeLayout mine_info;
    // 姓名
    private TextView mine_name;
    // 公司名称 title
    private TextView mine_companyDuty;
    // 名片职位
    private TextView mine_duty;

    private ImageView mine_image;
    private LinearLayout mine_calendar;

    private LinearLayout bottom_studio;
    private ImageView image_studio;
    /**
     * Toggle state for the studio panel: true pairs a GONE bottom_studio with the mine_more icon,
     * false a visible one with mine_more_up. It starts true, so the first tap on mine_studio shows
     * the panel.
     */
    private boolean isShow = true;

    /**
     * 名片编辑
     **/
    private LinearLayout linear_card_info;
    private TextView tv_edit_text;

    private LinearLayout linearContacts;
    private View sep_calaendar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching (the false argument), since the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * getActivity().findViewById searches the activity's whole view tree, so the lookups here rely
     * on this fragment's view being attached by this point rather than in onCreateView.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: initData writes to mine_image and the text views it assigns,
        // and the studio listener reads bottom_studio and image_studio.
        initView();
        initListener();
        initData();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initData() {
        // Reads the cached profile; when nothing is stored the header keeps whatever it showed
        // before.
        UserModel userModel = (UserModel) MKStorage.getObjectValue(getActivity(), "userModel");
        if (userModel != null) {
            // A null or empty card URL shows the placeholder instead of passing an empty address
            // to the image loader.
            if (userModel.getCardUrlPath() != null && userModel.getCardUrlPath().length() > 0) {
                QWImageLoader.getInstance().displayImage(userModel.getCardUrlPath(), mine_image);
            } else {
                mine_image.setImageResource(R.mipmap.pub_square_palceholder);
            }

            // Text is set straight from the model; a null getter result leaves the TextView empty.
            mine_name.setText(userModel.getCustomerName());
            mine_companyDuty.setText(userModel.getCompanyDuty());
            mine_duty.setText(userModel.getDuty());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void refresh() {
        initData();
    }

    private void initListener() {
        // These rows are looked up in the activity by id and kept in no field; words opens
        // QuestionsActivity, while dynamic and regime both open DoingActivity.
        getActivity().findViewById(R.id.words_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionsActivity.class);
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.dynamic_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DoingActivity.class);
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.regime_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DoingActivity.class);
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.mine_studio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow is flipped first and then applied, so the panel's visibility and its icon
                // always change together.
                isShow = !isShow;
                if (isShow) {
                    bottom_studio.setVisibility(View.GONE);
                    image_studio.setImageDrawable(getResources().getDrawable(R.mipmap.mine_more));
                } else {
                    bottom_studio.setVisibility(View.VISIBLE);
                    image_studio.setImageDrawable(getResources().getDrawable(R.mipmap.mine_more_up));
                }
            }
        });
    }

    /**
     * Each lookup casts to the expected widget type; an id missing from the layout gives null, and
     * the listener setup below would then throw.
     */
    private void initView() {
        mine_contacts = (LinearLayout) getActivity().findViewById(R.id.mine_contacts);
        mine_briefcase = (LinearLayout) getActivity().findViewById(R.id.mine_briefcase);
        mine_settings = (LinearLayout) getActivity().findViewById(R.id.mine_settings);
        mine_info = (RelativeLayout) getActivity().findViewById(R.id.mine_info);
        mine_name = (TextView) getActivity().findViewById(R.id.mine_name);
        mine_companyDuty = (TextView) getActivity().findViewById(R.id.mine_companyDuty);
        mine_duty = (TextView) getActivity().findViewById(R.id.mine_duty);
        mine_image = (ImageView) getActivity().findViewById(R.id.mine_image);
        bottom_studio = (LinearLayout) getActivity().findViewById(R.id.bottom_studio);
        image_studio = (ImageView) getActivity().findViewById(R.id.image_studio);
        linear_card_info = (LinearLayout) getActivity().findViewById(R.id.linear_card_info);
        tv_edit_text = (TextView) getActivity().findViewById(R.id.tv_edit_text);

        linearContacts = (LinearLayout) getActivity().findViewById(R.id.linear_contacts);
        sep_calaendar = getActivity().findViewById(R.id.sep_calaendar);
        mine_calendar = (LinearLayout) getActivity().findViewById(R.id.mine_calendar);
        mine_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored profile is fetched on each tap, so the permission check uses the
                // customer type of whoever is logged in now; with none stored there is no access.
                UserModel userModel = (UserModel) MKStorage.getObjectValue(getActivity(), "userModel");
                // Access is decided by PermissionManager.isCalendar on the stored customer type; a
                // null profile short-circuits before the type is read.
                if (userModel == null || !PermissionManager.isCalendar(userModel.getCustomerType())) {

                    UIUtil.toast(getActivity(), "您没有访问权限");
                } else {
                    Intent intent = new Intent();
                    // An explicit component, so only that package's launch activity is started;
                    // a device without it gets a message instead.
                    ComponentName cn = new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity");
                    intent.setComponent(cn);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        UIUtil.toast(getActivity(), "未找到日历应用");
                    }
                }
            }
        });
        // Contacts use the same gate as the calendar, with
        // PermissionManager.isDudyMettingMessageCirclePositionInfo deciding access and a toast on
        // refusal.
        mine_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = (UserModel) MKStorage.getObjectValue(getActivity(), "userModel");
                if (userModel == null || !PermissionManager.isDudyMettingMessageCirclePositionInfo(userModel.getCustomerType())) {
                    UIUtil.toast(getActivity(), "您没有访问权限");
                } else {
                    Intent intent = new Intent(getActivity(), ContactActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The briefcase row opens DoingActivity with no permission check.
        mine_briefcase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DoingActivity.class);
                startActivity(intent);
            }
        });
        mine_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = (UserModel) MKStorage.getObjectValue(getActivity(), "userModel");

                // Customer type "3" cannot open the profile editor, and for that type, or with no
                // stored profile, the tap does nothing.
                if (userModel != null && !userModel.getCustomerType().equals("3")) {
                    Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                    // Started through the host activity, so the result for
                    // INTENT_REQUEST_CODE_INFO arrives in that activity's onActivityResult, not in
                    // this fragment's.
                    getActivity().startActivityForResult(intent, INTENT_REQUEST_CODE_INFO);
                }
            }
        });

        mine_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation with an empty title; the left button only dismisses, and
                // the right one dismisses and then logs out.
                DialogUtil.showAlertDialgo(getActivity(), "", "是否要退出登录？", "取消", "确定", new DialogUtil.AlertClickListener() {
                    @Override
                    public void onLeftClickListener(View v, MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClickListener(View v, MaterialDialog dialog) {
                        dialog.dismiss();
                        logout();
                    }
                }).show();
            }
        });
    }

    /**
     * Removes the session's local data: the stored profile, the saved password, all rows of the
     * three contact tables in the DAO session, and the innerTime and stationTime values, so the
     * next login starts without the previous user's cached data. The deleteAll calls run on the
     * caller's thread, which from logout is the UI thread.
     */
    private void clearLocalUserInfo() {
        MKStorage.setObjectValue(getActivity(), "userModel", null);
        MKStorage.setStringValue("password", "");
        BaseApplication.getInstance().daoSession.getWorkStationContactModelDao().deleteAll();
        BaseApplication.getInstance().daoSession.getInnerContactModelDao().deleteAll();
        BaseApplication.getInstance().daoSession.getContactModelDao().deleteAll();
        MKStorage.setStringValue("innerTime", "");
        MKStorage.setStringValue("stationTime", "");
    }

    /**
     * Calls DemoHelper's logout with true and a callback; local data is cleared only when that
     * callback reports success, so after a failed logout the stored profile stays in place and the
     * error text is shown.
     */
    private void logout() {
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callback's thread is not assumed, so starting the login screen and clearing
                // data are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // show login screen
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // The login screen starts a new task and every screen of the old one is
                        // removed, so back does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The login screen is started before the local data is cleared, and the
                        // cleanup still uses this fragment's activity as its context.
                        startActivity(intent);
                        //现在这里清楚掉本地保存的数据
                        clearLocalUserInfo();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // The error message from the callback is toasted on the UI thread; nothing is
                // cleared and this screen stays open.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        UIUtil.toast(getActivity(), message);
                    }
                });
            }
        });
    }
}
