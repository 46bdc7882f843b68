/*
 * Collects a review for every item of an order, received as a serialized OrderBean extra, and
 * posts it as one JSON payload. setData builds one blank PingjiaBean per order item into the
 * shared pingjia object, which the item list adapter and this activity both write into; the list
 * footer holds a product image grid, a service rating and a share checkbox. A tap on an item's
 * camera slot records which product, row, slot and image view it belongs to, then shows a slide-up
 * picker. A camera or gallery image is cropped, saved under a slot-specific file name and
 * uploaded, and the returned URL is stored in the matching image field. Submit fills the remaining
 * fields, serializes pingjia with fastjson, and finishes the activity once the server accepts it.
 */
package com.solderio.shop.activity.evaluation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.PingjiaAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.bean.PingjiaBean;
import com.solderio.shop.bean.PingjiaJson;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.MyListView;
import com.solderio.shop.utils.PhotoUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnClickListener so that one onClick switch serves the submit button, the dimmed
 * background, and the picker's take-photo, choose-photo and cancel entries.
 */
public class EvaluationSubmitActivity extends PubActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. Camera capture (1) and gallery pick (0) both lead
     * to a crop, and the crop comes back as RESULT_REQUEST_CODE (2).
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int RESULT_REQUEST_CODE = 2;
    ImageView left;
    private final String TAG = EvaluationSubmitActivity.class.getSimpleName();
    private ListView listView;
    private ImageView ivCollection, ivShare;
    private View mBg;
    private GridView gd_img;
    private TextView barValue1, barValue2, barValue3;
    private RatingBar ratingBar1, ratingBar2, ratingBar3;
    private CheckBox nimingPingjia, is_fenxiang;
    private Button commitBtn;
    private LinearLayout ll_gd;
    PopupWindow popupWindow2;
    private InputMethodManager imm;
    private OrderBean orderDetial;
    private String picUrl1, picUrl2, picUrl3;
    private GridAdapter gdAdapter;
    private String imgPid;
    private String pro_name;
    private ViewGroup mVgPicLayer;
    private TextView mTvTakePic, mTvChosePic, mTvCancle;
    private PingjiaAdapter adapter;
    private ImageView currentImg;
    private String product_id;
    /**
     * Supplied by PingjiaAdapter on each camera tap. It maps a product id to that product's
     * current image slot number, and slots 1 to 5 select img1 to img5.
     */
    private Map<String, Integer> mIndexMap;
    private Bitmap mBmpUpload;
    private String selectedImgUrl;
    /**
     * Time in milliseconds when the picker was last shown. It is used for the 1000 ms tap debounce
     * in uploadLisener.
     */
    long time;
    /**
     * Picker height from its layout params. It is the vertical offset for the slide-in and
     * slide-out animations.
     */
    private int popLayerHeight;
    private final int pageNum = 5;
    private int pageIndex = 1;
    /**
     * Timestamp-based name of the camera output file. It is set when the camera is launched, read
     * when the camera returns no data URI, and deleted after the crop is saved.
     */
    private String tempName = null;
    String imgUrl;
    View inflate1;
    private String flag;
    /**
     * Row index into pingjia.getGoods() for the item whose slot was last tapped.
     */
    private int mCurrentPosition;
    public BitmapUtils bitmapUtils;
    /**
     * The one payload object that is submitted. The same instance goes to PingjiaAdapter, so both
     * the list rows and this activity edit it.
     */
    private PingjiaJson pingjia = new PingjiaJson();


    /**
     * Called by PingjiaAdapter when an item's image slot is tapped. The popup is debounced: with
     * taps at 5000 ms and 5600 ms, only the first shows it, because 600 < 1000.
     */
    PingjiaAdapter.uploadImgLisener uploadLisener = new PingjiaAdapter.uploadImgLisener() {
        @Override
        public void clickCarmer(String pro_id, int position, Map<String, Integer> indexMap, View view,
                                boolean isShowPop) {
            if (isShowPop) {

                long l = System.currentTimeMillis();
                if (l - time >= 1000) {
                    time = l;
                    showPopupMenu();
                }
            }
            // These are stored even when no popup is shown. A later picker result therefore always
            // applies to the most recently tapped product, row and image view.
            product_id = pro_id;
            mIndexMap = indexMap;
            mCurrentPosition = position;
            currentImg = (ImageView) view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_submit);
        Intent intent = getIntent();
        // The intent must carry extras holding an OrderBean under order_bean. getExtras() returns
        // null when the intent has no extras at all.
        orderDetial = (OrderBean) intent.getExtras().getSerializable("order_bean");
        flag = intent.getStringExtra("close");
        product_id = intent.getStringExtra("product_id");
        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showTips();
            }
        });
        // initView must run first, because setData uses listView, the inflated footer and the grid
        // that initView looks up.
        initView();
        setData();
    }

    /**
     * Sends the user id, order id and review JSON. Success closes the activity. Failure runs the
     * base callback's handling and then re-enables the submit button that onClick disabled.
     */
    private void comitPingjia(String json) {
        ApiService
                .getInstance()
                .comitPingjia(App.getInstance().getUserInfo().getUid(),
                        orderDetial.getOrder_id(), json)
                .enqueue(new ApiServiceCallback<Object>() {

                    @Override
                    public void onSuccessful(Object object) {
                        finish();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        commitBtn.setEnabled(true);
                    }
                });
    }

    /**
     * Product image URLs are collected in item order. map uses those URLs as keys, so two items
     * sharing one URL produce a single entry.
     */
    private List<String> list_img = new ArrayList<String>();
    public Map<String, Boolean> map = new HashMap<String, Boolean>();
    private List<String> share_list_img = new ArrayList<String>();

    /**
     * Index i of pingjiaList corresponds to item i of the order. This is why the row position
     * passed to uploadLisener can index pingjia.getGoods() directly.
     */
    private void setData() {
        OrderBean evaluationCommodityBean = orderDetial;
        if (evaluationCommodityBean != null) {
            List<Order_item> mList = evaluationCommodityBean.getItem();
            List<PingjiaBean> pingjiaList = new ArrayList<PingjiaBean>();
            for (Order_item item : mList) {
                PingjiaBean pingjiaBean = new PingjiaBean();
                // Every image field and sign start as empty strings rather than null, so untouched
                // slots serialize as "".
                pingjiaBean.setImg1("");
                pingjiaBean.setImg2("");
                pingjiaBean.setImg3("");
                pingjiaBean.setImg4("");
                pingjiaBean.setImg5("");
                pingjiaBean.setSign("");
                pingjiaBean.setProduct_id(item.getProduct_id());
                pingjiaList.add(pingjiaBean);
                list_img.add(item.getProduct_map());
                map.put(item.getProduct_map(), false);

            }
            pingjia.setGoods(pingjiaList);

            adapter = new PingjiaAdapter(uploadLisener, mList, EvaluationSubmitActivity.this, pingjia);
            listView.setAdapter(adapter);
            // The footer is added without a data object and as not selectable, so tapping it
            // triggers no list item click.
            listView.addFooterView(inflate1, null, false);
            gdAdapter = new GridAdapter(orderDetial.getItem(), map);
            gd_img.setAdapter(gdAdapter);

            // The first product is highlighted before the first draw. getItem(0) requires the
            // order to have at least one item, because an empty list throws here.
            gdAdapter.setSeclection(0);
            imgPid = gdAdapter.getItem(0).getProduct_id();
            pro_name = gdAdapter.getItem(0).getProductname();
            imgUrl = orderDetial.getItem().get(0).getProduct_map();
            // A grid tap moves the check mark to the tapped product and records its id, name and
            // image URL as the current selection.
            gd_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gdAdapter.setSeclection(position);
                    gdAdapter.notifyDataSetChanged();
                    imgPid = gdAdapter.getItem(position).getProduct_id();
                    pro_name = gdAdapter.getItem(position).getProductname();
                    imgUrl = orderDetial.getItem().get(position).getProduct_map();
                }
            });
        }

    }


    /**
     * For the back key, super.onKeyDown is not called, so the default back handling never starts.
     * The activity closes only through the dialog's positive button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTips();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Confirmation dialog. The positive button finishes the activity, and the negative button has
     * an empty listener, so it only dismisses the dialog.
     */
    private void showTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出评价!");
        builder.setMessage("您还没有完成评价，现在要退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Footer views (grid, share checkbox, service rating) are looked up in inflate1, not the
     * activity layout, because they live in the footer that setData attaches to the list.
     */
    public void initView() {
        inflate1 = LayoutInflater.from(this).inflate(R.layout.layout_pingjia_fooder, null);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ivCollection = (ImageView) findViewById(R.id.act_ping_jia_shoucang);
        ivShare = (ImageView) findViewById(R.id.act_ping_jia_fenxiang);
        mBg = findViewById(R.id.pop_background);
        mBg.setOnClickListener(this);
        mVgPicLayer = (ViewGroup) findViewById(R.id.pop_user_pic_chose);
        // A layout-params height is a pixel size only when the layout gives pop_root a fixed
        // height. match_parent or wrap_content would yield a negative constant instead.
        popLayerHeight = mVgPicLayer.findViewById(R.id.pop_root).getLayoutParams().height;
        mTvTakePic = (TextView) mVgPicLayer.findViewById(R.id.tv_take_pic);
        mTvChosePic = (TextView) mVgPicLayer.findViewById(R.id.tv_chose_pic);
        mTvCancle = (TextView) mVgPicLayer.findViewById(R.id.tv_cancle);
        gd_img = (GridView) inflate1.findViewById(R.id.gd_img);
        mTvTakePic.setOnClickListener(this);
        mTvChosePic.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);

        is_fenxiang = (CheckBox) inflate1.findViewById(R.id.is_fenxiang);
        ll_gd = (LinearLayout) inflate1.findViewById(R.id.ll_gd);
        // Sharing starts checked, so the image grid is visible at first. Unchecking hides it with
        // GONE, which frees its space.
        is_fenxiang.setChecked(true);
        is_fenxiang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    ll_gd.setVisibility(View.VISIBLE);
                else
                    ll_gd.setVisibility(View.GONE);
            }
        });
        listView = (MyListView) findViewById(R.id.act_ping_jia_listview);
        ratingBar1 = (RatingBar) inflate1.findViewById(R.id.act_vip_ping_jia_fuwu_pb01);
        ivCollection.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The service rating is copied into pingjia on every change, and onClick copies it again
        // at submit time.
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                ratingBar1.setRating(rating);
                pingjia.setServenum(rating);
            }
        });
        nimingPingjia = (CheckBox) findViewById(R.id.act_vip_ping_jia_niming_pingjia);
        commitBtn = (Button) findViewById(R.id.act_vip_ping_jia_ti_jiao);
        commitBtn.setOnClickListener(this);

    }

    /**
     * On ACTION_DOWN, this hides the soft keyboard when an EditText has focus and the touch lands
     * outside it, then dispatches normally. Other actions go straight to the window, with
     * onTouchEvent as a fallback when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            flag = super.dispatchTouchEvent(ev);
        } else {
            flag = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return flag;
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds.
     * Example: an EditText at (40,300) sized 200x60 spans x 40..240 and y 300..360. A touch at
     * (100,400) gives true, and (100,320) gives false. The comparisons are strict, so a touch
     * exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag;
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Image pipeline. A gallery pick resolves a file path and a camera shot resolves a URI, and
     * both start a 100x100 crop. The crop result arrives under RESULT_REQUEST_CODE, where it is
     * saved and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only cancelled results are skipped. A result for an unlisted request code falls through
        // to super unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    String path = PhotoUtils.getPath(this, data.getData());
                    File tempFile = new File(path);
                    PhotoUtils.startPhotoZoom(this, Uri.fromFile(tempFile), 100, 100);
                    break;

                case CAMERA_REQUEST_CODE:
                    Uri uri;
                    // When the capture intent had EXTRA_OUTPUT, the camera may return no data URI.
                    // In that case the file named by tempName is used.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else
                        uri = FileUtils.getOutputPicUri(tempName);
                    if (uri == null) {
                        toast("出现异常了..uri == null");
                        return;
                    }
                    PhotoUtils.startPhotoZoom(this, uri, 100, 100);

                    break;

                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        mBmpUpload = PhotoUtils.setImageToView(data);

                        String picPath = "";
                        String picName = "pingjia_pic_01";
                        // The file name comes from the product's current slot: slot 3 gives
                        // pingjia_pic_03. Any slot outside 1 to 5 leaves picPath empty, so the
                        // toast is shown and nothing is uploaded.
                        switch (mIndexMap.get(product_id)) {
                            case 1:
                                picName = "pingjia_pic_01";
                                picPath = FileUtils.getPicPath(picName);

                                break;
                            case 2:
                                picName = "pingjia_pic_02";
                                picPath = FileUtils.getPicPath(picName);

                                break;
                            case 3:
                                picName = "pingjia_pic_03";
                                picPath = FileUtils.getPicPath(picName);
                                break;
                            case 4:
                                picName = "pingjia_pic_04";

                                picPath = FileUtils.getPicPath(picName);

                                break;
                            case 5:
                                picName = "pingjia_pic_05";

                                picPath = FileUtils.getPicPath(picName);
                                break;
                        }

                        if (!TextUtils.isEmpty(picPath)) {
                            saveBitmapToFile(picPath, mBmpUpload);
                            uploadFile(picName, picPath);
                        } else {
                            toast("图片路径获取失败...");
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the previous file at the slot path and the camera temp file, then writes the cropped
     * bitmap to the slot path.
     */
    private void saveBitmapToFile(String path, Bitmap bmp) {
        FileUtils.deleteFile(path);
        FileUtils.deleteFile(FileUtils.getPicPath(tempName));
        FileUtils.saveBitmapToFile(path, bmp);
    }

    /**
     * The slot, row and image view are read before the asynchronous request. The file is sent as a
     * multipart part named file. Only a non-null response is used, as the URL to show and store.
     */
    private void uploadFile(String picName, String picPath) {
        try {
            final Integer slot = mIndexMap.get(product_id);
            final int position = mCurrentPosition;
            final ImageView targetImg = currentImg;
            MediaType mediaType = MediaType.parse("multipart/form-data");
            File file = new File(picPath);
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData(
                    "file", file.getName(), requestBody);
            ApiService.getInstance().uploadimgComment(multipartBody)
                    .enqueue(new ApiServiceCallback<String>() {

                        @Override
                        public void onSuccessful(String comment) {
                            if (comment != null) {
                                String url = comment;
                                // bitmapUtils is created in the GridAdapter constructor, which
                                // setData runs before any upload can start.
                                bitmapUtils.display(targetImg, url);
                                // Uses the slot, row and image view recorded when the upload
                                // started, so a later camera click does not redirect the URL.
                                switch (slot) {
                                    // Example: slot 2 with position 1 sets goods[1].img2 to the
                                    // URL. A slot outside 1 to 5 stores nothing, but the image is
                                    // still displayed.
                                    case 1:
                                        pingjia.getGoods().get(position).setImg1(url);
                                        break;
                                    case 2:
                                        pingjia.getGoods().get(position).setImg2(url);
                                        break;
                                    case 3:
                                        pingjia.getGoods().get(position).setImg3(url);
                                        break;
                                    case 4:
                                        pingjia.getGoods().get(position).setImg4(url);
                                        break;
                                    case 5:
                                        pingjia.getGoods().get(position).setImg5(url);
                                        break;
                                }

                                // Redraws the item list so rows reflect the new image URL in
                                // pingjia.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Slides the picker up from popLayerHeight below its final place to 0 over 200 ms, and fades
     * the background in from transparent.
     */
    private void showPopupMenu() {
        mVgPicLayer.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, popLayerHeight, 0);
        animation.setDuration(200);
        mVgPicLayer.startAnimation(animation);
        mBg.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        mBg.startAnimation(alphaAnimation);
    }

    /**
     * Slides the picker down by its own height. Both views are set to GONE only in onAnimationEnd,
     * so the picker stays visible while it moves, and the background disappears at the end without
     * a fade.
     */
    private void hidePopupMenu() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, popLayerHeight);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mVgPicLayer.setVisibility(View.GONE);
                mBg.setVisibility(View.GONE);
            }
        });
        mVgPicLayer.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_vip_ping_jia_ti_jiao:

                // The shop id is taken from the first order item. servenum is re-read from
                // ratingBar1 so the payload matches the bar even if no change event fired.
                pingjia.setShop_id(orderDetial.getItem().get(0).getShop_id());
                pingjia.setServenum(ratingBar1.getRating());
                if (nimingPingjia.isChecked()) {
                    pingjia.setIsniming("Y");
                } else {
                    pingjia.setIsniming("N");
                }

                // Disabled before the request so repeated taps cannot submit the review twice. The
                // activity finishes on success; a failed request enables the button again.
                commitBtn.setEnabled(false);
                comitPingjia(JSONObject.toJSONString(pingjia));


                break;
            // Dismissing through the background lowers this product's slot count by one, clamped
            // at 0. For example, 3 becomes 2, while 1 or 0 becomes 0. The list is then redrawn.
            case R.id.pop_background:
                long l = System.currentTimeMillis();

                hidePopupMenu();
                Integer integer = mIndexMap.get(product_id);
                int i = integer - 1;
                if (i <= 0) {
                    mIndexMap.put(product_id, 0);
                } else {
                    mIndexMap.put(product_id, i);
                }

                adapter.notifyDataSetChanged();
                break;

            // The output URI is named by a fresh timestamp so each capture goes to its own file.
            // If no app can handle the capture intent, a toast is shown, and the picker stays
            // open.
            case R.id.tv_take_pic:
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                tempName = String.valueOf(System.currentTimeMillis());
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                openCameraIntent.putExtra("orientation", 0);
                final ResolveInfo infos = getPackageManager().resolveActivity(openCameraIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (infos == null) {
                    Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
                    break;
                }
                startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                hidePopupMenu();
                break;
            case R.id.tv_chose_pic:
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*"); // 设置文件类型
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                hidePopupMenu();
                break;
            // Cancel behaves like tapping the background: the picker hides, and the slot count is
            // lowered by one and clamped at 0.
            case R.id.tv_cancle:
                hidePopupMenu();
                Integer integer1 = mIndexMap.get(product_id);
                int i1 = integer1 - 1;
                if (i1 <= 0) {
                    mIndexMap.put(product_id, 0);
                } else {
                    mIndexMap.put(product_id, i1);
                }

                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Caches a grid cell's product image and check-mark views in the cell's tag, so recycled cells
     * skip findViewById.
     */
    private class ViewHolder {
        ImageView img;
        ImageView check_img;
    }

    /**
     * Shows one product image per order item and marks the cell whose position equals clickTemp.
     * The constructor also creates the activity-wide bitmapUtils with a 50 MB cache (52,428,800
     * bytes), which uploadFile later uses.
     */
    private class GridAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<Order_item> list;

        public Map<String, Boolean> m = new HashMap<String, Boolean>();

        public GridAdapter(List<Order_item> list, Map<String, Boolean> map) {
            this.list = list;
            inflater = LayoutInflater.from(EvaluationSubmitActivity.this);
            this.m = map;
            bitmapUtils = new BitmapUtils(EvaluationSubmitActivity.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
            for (int i = 0; i < list.size(); i++) {
                mImage_bs.add(false);
            }
        }

        private boolean multiChoose;
        private int lastPosition = -1;
        private List<Boolean> mImage_bs = new ArrayList<Boolean>();
        private List<Integer> mSelectItems = new ArrayList<Integer>();
        private int clickTemp = -1;

        // 标识选择的Item
        public void setSeclection(int position) {
            // Only records the position. The caller must call notifyDataSetChanged to redraw, and
            // the initial -1 means no cell is marked.
            clickTemp = position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Order_item getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled cells are reused through ViewHolder. The check mark is set in both branches
         * because a recycled cell keeps the visibility from its previous position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gd_img_item, null);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.check_img = (ImageView) convertView.findViewById(R.id.check_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            bitmapUtils.display(holder.img, getItem(position).getProduct_map());
            if (clickTemp == position) {
                holder.check_img.setVisibility(View.VISIBLE);
            } else {
                holder.check_img.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
            return convertView;
        }


    }


}
