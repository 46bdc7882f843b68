/*
 * Loads a product description page into a CommWebView. The URL is the configured base host plus a
 * query string holding the product and version ids, the user's token data, a request time in
 * seconds and an MD5 signature. newInstance stores the ids as arguments, onCreate reads them back,
 * and onCreateView builds the URL and starts loading, so the ids are in place before initWeb runs.
 * The inner JavascriptInterface class shows an image value and opens HomeActivity with it.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.config.Config;
import com.solderio.shop.utils.Md5Util;
import com.solderio.shop.view.CommWebView;

/**
 * Shows a product's description page in a CommWebView, built from the product and version ids
 * passed to newInstance().
 */
public class ProductDetailsContentFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static  final String ARG_PARAM1 = "productId";
    private static  final String ARG_PARAM2 = "versionId";

    private String productId;
    private String versionId;
    private CommWebView webView;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Passes the ids through the arguments Bundle, which the framework restores when it re-creates
     * the fragment, rather than through a constructor.
     */
    public static ProductDetailsContentFragment newInstance(String param1, String param2) {
        ProductDetailsContentFragment fragment = new ProductDetailsContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and string concatenation writes them into the URL
        // as the text null.
        if (getArguments() != null) {
            productId = getArguments().getString(ARG_PARAM1);
            versionId = getArguments().getString(ARG_PARAM2);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View b = inflater.inflate(R.layout.product_details_content_fragment,null);
        webView=(CommWebView)b.findViewById(R.id.web);
        initWeb();
        return b;
    }
    /**
     * Needs webView, which onCreateView assigns just before calling this.
     */
    public void initWeb() {
        String requestUrl =  Config.getBaseHost() + commonParams();
        webView.load(requestUrl);
    }
    private String commonParams() {
        StringBuilder sb = new StringBuilder();
        // Seconds, truncated: 4500 ms gives "4". The same string is used for mtime and inside the
        // signature.
        String requestTime = String.valueOf(System.currentTimeMillis() / 1000);
        String interfaceid = App.getInstance().getUserInfo().getToken().getInterfaceid();
        String key = App.getInstance().getUserInfo().getToken().getKey();
        // The MD5 input is interfaceid, requestTime and key joined in that order; key enters only
        // the hash, not the query string.
        String sign = Md5Util.md5(interfaceid + requestTime + key);
        String token = App.getInstance().getUserInfo().getToken().getToken() ;
        // Longitude and latitude are fixed at 0; uid and partner_uid come from the same user info
        // as the token, which is read without null checks.
        sb.append("/Home/Product/productContent/?")
                .append("productId="+productId)
                .append("&versionId="+versionId)
                .append("&interfaceid=" + interfaceid)
                .append("&mtime=" + requestTime)
                .append("&sign=" + sign)
                .append("&token=" + token)
                .append("&longitude=0").append("&latitude=0")
                .append("&uid="+ App.getInstance().getUserInfo().getUid())
                .append("&systest=1")
                .append("&partner_uid="+ App.getInstance().getUserInfo().getPartnerUid())
                .append("&device_type=android");
        return sb.toString();
    }
    //接口
    public class JavascriptInterface {
        /**
         * Used to start the activity; the toast uses the fragment's activity instead.
         */
        private Context context;
        public JavascriptInterface(Context context) {
            this.context = context;
        }
        /**
         * Toasts the image value, then starts HomeActivity with it under the extra key "image".
         */
        public void openImage(String img) {
            Toast.makeText(getActivity(), ""+img, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, HomeActivity.class);
            context.startActivity(intent);
        }
    }
}
