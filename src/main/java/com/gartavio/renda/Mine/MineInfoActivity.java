/*
 * Lets the signed-in user edit their own profile: a name, a position and an office field, plus an
 * avatar picture, all filled from the UserModel cached under the "userModel" key in MKStorage.
 * Text edits flow from the save button through goSave, which validates, to saveData, which posts
 * the fields with the user's uuid to UPDATE_USER. The avatar flows from the picker through
 * onActivityResult and uploadImage to saveImage, which posts the uploaded picture's name to the
 * same endpoint. Each successful save writes the changed values back into the cached model, sets
 * RESULT_OK and closes the screen, so the caller can reload from that cache.
 */
package com.gartavio.renda.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.Business.ImageModel;
import com.gartavio.renda.Business.ImageResponse;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.Business.UserResponse;
import com.gartavio.renda.Customer.GlideImageLoader;
import com.gartavio.renda.Ease.DemoHelper;
import com.gartavio.renda.PermissionManager;
import com.gartavio.renda.R;
import com.rensavan.utils.AndroidUtil;
import com.valladex.Base.QWImageLoader;
import com.valladex.Network.QWNetworkEngine;
import com.valladex.Network.QWNetworkListener;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.Utils.UIUtil;
import com.bradalio.View.ClearEditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MineInfoActivity extends BaseAppCompatActivity {

    private ImageView avatar_imageview;
    private ClearEditText name;
    private ClearEditText companyDuty;
    private ClearEditText duty;
    private TextView save;
    private TextView mobileTextView;
    /**
     * Passed to startActivityForResult in choosePicture and matched again in onActivityResult, so
     * a picker result is told apart from any other result this activity gets.
     */
    public static final int REQUEST_CODE_SELECT = 110;
    private RelativeLayout avatar_relative;//点击选择照片
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        // initView has to run first, because the picker setup, the listeners and initData all use
        // the view fields it fills.
        initView();
        initImagePicker();
        initListener();
        initData();
    }

    private void initData(){
        // The model is read from the cache each time it is needed, both here and in the save
        // paths, so each read sees whatever the last successful save stored.
        UserModel userModel = (UserModel) MKStorage.getObjectValue(this,"userModel");
        QWImageLoader.getInstance().displayImage(userModel.getCardUrlPath(),avatar_imageview);
        name.setText(userModel.getCustomerName());
        companyDuty.setText(userModel.getCompanyDuty());
        duty.setText(userModel.getDuty());
        mobileTextView.setText(userModel.getMobile());

        // goSave runs the same customer-type test, so the position and office rows are only
        // required when they are visible; when they are hidden they are also left out of
        // validation.
        if (!PermissionManager.isDudyMettingMessageCirclePositionInfo(userModel.getCustomerType())){
            findViewById(R.id.sep_username).setVisibility(View.GONE);
            findViewById(R.id.linear_duty).setVisibility(View.GONE);
            findViewById(R.id.sep_duty).setVisibility(View.GONE);
            findViewById(R.id.linear_depart).setVisibility(View.GONE);
            findViewById(R.id.sep_depart).setVisibility(View.GONE);
        }else {
            findViewById(R.id.sep_username).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_duty).setVisibility(View.VISIBLE);
            findViewById(R.id.sep_duty).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_depart).setVisibility(View.VISIBLE);
            findViewById(R.id.sep_depart).setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSave();
            }
        });

        avatar_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture();
            }
        });
    }

    private void initView() {
        avatar_imageview = (ImageView)findViewById(R.id.avatar_imageview);
        avatar_relative = (RelativeLayout) findViewById(R.id.avatar_relative);
        name = (ClearEditText)findViewById(R.id.et_name);
        companyDuty = (ClearEditText)findViewById(R.id.et_company_duty);
        duty = (ClearEditText)findViewById(R.id.et_duty);
        save = (TextView)findViewById(R.id.save);
        mobileTextView = (TextView)findViewById(R.id.tv_mobile);
    }

    private void goSave(){
        // All three fields go into params before validation, so a hidden position or office row is
        // still sent with whatever text it holds, which may be empty.
        HashMap<String,String> params = new HashMap<>();
        params.put("customerName",name.getText().toString());
        params.put("companyDuty",companyDuty.getText().toString());
        params.put("duty",duty.getText().toString());

        // Example: with the name filled in, a customer type that passes the test and an empty
        // position, the position toast is shown and no request is sent; with the name empty,
        // neither other field is checked.
        if(name.getText().toString().length() == 0){
            UIUtil.toast(MineInfoActivity.this,"请输入用户名");
        }else {

            UserModel userModel = (UserModel) MKStorage.getObjectValue(MineInfoActivity.this,"userModel");
            if (PermissionManager.isDudyMettingMessageCirclePositionInfo(userModel.getCustomerType())){
                if (companyDuty.getText().toString().length() == 0){
                    UIUtil.toast(MineInfoActivity.this,"请输入职位");
                    return;
                }
                else if (duty.getText().toString().length() == 0){
                    UIUtil.toast(MineInfoActivity.this,"请输入所属机关");
                    return;
                }
            }
            saveData(params);
        }
    }

    private void saveData(HashMap<String,String> params){
        // The loading view is hidden in both callbacks, and it is hidden before the answer is
        // parsed.
        showLoading(false);
        final UserModel userModel = (UserModel) MKStorage.getObjectValue(MineInfoActivity.this,"userModel");
        params.put("uuid",userModel.getUuid());
        QWNetworkEngine.getInstance().post(BusinessUrl.UPDATE_USER, params, new QWNetworkListener() {
            @Override
            public void onSuccessListener(JSONObject jsonObject) {
                hideLoading();
                // If the answer cannot be parsed, nothing further happens: no toast is shown and
                // the screen stays open, with the loading view already hidden.
                UserResponse userResponse = UserResponse.parseModel(jsonObject.toString(),UserResponse.class);
                if (userResponse != null){
                    if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS){
                        UIUtil.toast(MineInfoActivity.this,"保存成功");
                        // The cached model takes the field text as it is when the answer arrives,
                        // not the values that were sent; only the three text fields and nothing
                        // else in the model change here.
                        userModel.setCustomerName(name.getText().toString());
                        userModel.setCompanyDuty(companyDuty.getText().toString());
                        userModel.setDuty(duty.getText().toString());
                        // DemoHelper is also given the new name, so it holds the same current user
                        // name as the cache.
                        DemoHelper.getInstance().setCurrentUserName(userModel.getCustomerName());
                        MKStorage.setObjectValue(MineInfoActivity.this,"userModel",userModel);
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        try {
                            // The server's refusal message is URL-decoded as UTF-8 before it is
                            // shown; on this path the screen stays open so the user can correct
                            // the input.
                            UIUtil.toast(MineInfoActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onErrorListener(String error) {
                hideLoading();
                try {
                    UIUtil.toast(MineInfoActivity.this, URLDecoder.decode(error, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings stay in force for later uses of the
        // picker until something changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);               //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(200);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(200);                         //保存文件的高度。单位像素
    }
    private void choosePicture() {
        // The limit is set again before each launch, so the single-item read in onActivityResult
        // still holds even if the shared picker's limit was changed after initImagePicker ran.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's own result code and this screen's request code must match; a cancelled
        // pick returns without data and does nothing.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT){
                // Only the first selected item is used; its local path becomes the file to upload.
                ArrayList<ImageItem> items = (ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                File file = new File(items.get(0).path);
                uploadImage(file);
            }
        }
    }

    /**
     * First of two steps. The file is posted to UPLOAD_URL with the user's uuid, then saveImage
     * links the first returned picture to the user. The loading indicator shown here is hidden by
     * saveImage's callbacks, by the upload's refusal and error callbacks, or when its answer cannot
     * be read.
     */
    private void uploadImage(File imageFile){
        UserModel userModel = (UserModel) MKStorage.getObjectValue(MineInfoActivity.this,"userModel");
        ArrayList<File> imaFileList = new ArrayList<>();
        imaFileList.add(imageFile);
        showLoading(false);
        QWNetworkEngine.getInstance().postStream(BusinessUrl.UPLOAD_URL,userModel.getUuid(),null,null,imaFileList,new QWNetworkListener(){
            @Override
            public void onSuccessListener(JSONObject jsonObject) {
                UserResponse userResponse = UserResponse.parseModel(jsonObject.toString(),UserResponse.class);
                if (userResponse != null){
                    if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS){
                        try {
                            // The refusal check above parses the raw JSON text, but the picture
                            // list is parsed only after the whole text has been URL-decoded as
                            // UTF-8.
                            String result = URLDecoder.decode(jsonObject.toString(),"UTF-8");
                            final ImageResponse imageResponse = ImageResponse.parseModel(result,ImageResponse.class);

                            // saveImage is posted to the UI thread. If the response lists no
                            // pictures, no second request is sent and the loading view is hidden.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (imageResponse != null && imageResponse.getPics() != null && imageResponse.getPics().length > 0){
                                        saveImage(imageResponse.getPics()[0]);
                                    }else {
                                        hideLoading();
                                        UIUtil.toast(MineInfoActivity.this,"图片数据解析错误");
                                    }
                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            UIUtil.toast(MineInfoActivity.this,"图片数据解析错误");
                        }
                    }else {
                        hideLoading();
                        try {
                            UIUtil.toast(MineInfoActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    hideLoading();
                    UIUtil.toast(MineInfoActivity.this,"图片数据解析错误");
                }
            }

            @Override
            public void onErrorListener(String error) {
                hideLoading();
                UIUtil.toast(MineInfoActivity.this,error);
            }
        });
    }

    /**
     * Second step of the avatar change. Only the picture's name is sent, as cardUrl, to
     * UPDATE_USER; the loading view shown in uploadImage is hidden here in both callbacks.
     */
    private void saveImage(final ImageModel imageModel){
        HashMap<String,String> params = new HashMap<>();
        params.put("cardUrl",imageModel.getImgName());
        final UserModel userModel = (UserModel) MKStorage.getObjectValue(MineInfoActivity.this,"userModel");
        params.put("uuid",userModel.getUuid());
        QWNetworkEngine.getInstance().post(BusinessUrl.UPDATE_USER, params, new QWNetworkListener() {
            @Override
            public void onSuccessListener(JSONObject jsonObject) {
                hideLoading();
                UserResponse userResponse = UserResponse.parseModel(jsonObject.toString(),UserResponse.class);
                if (userResponse != null){
                    if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS){
                        // The avatar is loaded from the image path returned by the upload, using
                        // AndroidUtil, rather than from the file the user picked.
                        Bitmap bitmap = AndroidUtil.getLoacalBitmap(imageModel.getImgPath()); //从本地取图片
                        avatar_imageview.setImageBitmap(bitmap);//设置Bitmap
                        UIUtil.toast(MineInfoActivity.this,"上传成功");
                        // That same path is stored as cardUrlPath, which initData passes to
                        // QWImageLoader the next time the screen opens.
                        userModel.setCardUrlPath(imageModel.getImgPath());
                        MKStorage.setObjectValue(MineInfoActivity.this,"userModel",userModel);
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        try {
                            UIUtil.toast(MineInfoActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onErrorListener(String error) {
                hideLoading();
                try {
                    UIUtil.toast(MineInfoActivity.this, URLDecoder.decode(error, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
