/*
 * A bottom-sheet dialog fragment that offers register and forgot-password actions, each passed on
 * to an optional listener. The framework first builds the dialog in onCreateDialog and then the
 * content view in onCreateView. Only in onActivityCreated, once both exist, does the code clear
 * the sheet's background and wire the clicks. The listener must be set from outside after
 * newInstance, because it is not kept in the arguments and is null after the fragment is
 * recreated.
 */
package com.gartavio.renda.Customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.R;

public class LoginOtherBottomSheet extends BottomSheetDialogFragment {


    private LoginOtherBottomSheetListener loginOtherBottomSheetListener;

    /**
     * Attaches an empty argument bundle, since there is no state to pass.
     */
    public static LoginOtherBottomSheet newInstance() {
        Bundle args = new Bundle();
        LoginOtherBottomSheet fragment = new LoginOtherBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks up the support library's sheet container inside the dialog. This works only after
        // the dialog's content has been set, which is why it happens here rather than in
        // onCreateView.
        View sheet = getDialog().findViewById(R.id.design_bottom_sheet);

        // Making the container transparent lets the inflated layout's own background show instead
        // of the sheet's default fill.
        sheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        // getView() returns the layout that onCreateView produced.
        initView(getView());

    }

    @SuppressLint("ResourceType")
    private void initView(View view) {

        view.findViewById(R.id.register_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginOtherBottomSheetListener != null){
                    loginOtherBottomSheetListener.loginOtherBottomSheetRegisterListener();
                }
            }
        });

        view.findViewById(R.id.forget_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginOtherBottomSheetListener != null){
                    loginOtherBottomSheetListener.loginOtherBottomSheetForgotListener();
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.login_other_bottomsheet, container, false);
    }

    /**
     * 注意这个方法，先执行
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous subclass overrides onCreate so the window is laid out at full width and at
        // the height of its content.
        return new BottomSheetDialog(getContext(), getTheme()) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽度为 match_parent
            }
        };
    }


    public LoginOtherBottomSheetListener getLoginOtherBottomSheetListener() {
        return loginOtherBottomSheetListener;
    }

    public void setLoginOtherBottomSheetListener(LoginOtherBottomSheetListener loginOtherBottomSheetListener) {
        this.loginOtherBottomSheetListener = loginOtherBottomSheetListener;
    }

    /**
     * Callbacks for the two text actions; with a null listener, both taps do nothing.
     */
    public interface LoginOtherBottomSheetListener{

        public void loginOtherBottomSheetRegisterListener();

        public void loginOtherBottomSheetForgotListener();
    }
}
