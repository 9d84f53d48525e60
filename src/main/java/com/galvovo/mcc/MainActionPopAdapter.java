/*
 * Pages through a list of pop-up entries, building one page per entry. Entries with action type
 * "3" show a web view on the entry's action URL. The others load the entry's image and, once it
 * has loaded, jump to the action URL on tap. Every content view is kept in a shared list so all
 * pages can take one size, and destroyItem drops them again.
 */
package com.galvovo.mcc;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.image.ImageInfo;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.net.bean.PopImage;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.jsutil.action.QCJSActionRegisterIml;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.webview.webviewlib.framework.QCJSInterceptor;
import com.webview.webviewlib.framework.QCWebView;
import com.webview.webviewlib.framework.QCWebViewClient;

import java.util.ArrayList;
import java.util.List;

public class MainActionPopAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Content views (image or web view, not the inflated page root) of the pages now instantiated;
     * resizeWAndH sizes them and destroyItem removes them.
     */
    private List<View> listImageViews;
    private List<PopImage> listPopImage;


    /**
     * Optional listener, told after an image tap has already triggered the scheme jump; may stay
     * null.
     */
    private onImageClick onImageClick;

    public void setOnImageClick(MainActionPopAdapter.onImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    public MainActionPopAdapter(Context context, List<PopImage> listPopImage) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        listImageViews = new ArrayList<>();
        this.listPopImage = listPopImage;
    }

    @Override
    public int getCount() {
        return listPopImage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.vp_item, container, false);
        final KDLCImageView iv = (KDLCImageView) view.findViewById(R.id.iv);
        // Runs only when the views already collected number exactly position + 1, for example
        // instantiating position 2 while three are held; the view built below is added after this
        // check.
        if (listImageViews.size() == position + 1) {
            resizeWAndH(listImageViews);
        }

        // Action type "3" selects the web page layout; any other value, including null, falls to
        // the image branch.
        if ("3".equals(listPopImage.get(position).getAction_type())) {
            //h5
            final QCWebView web_view = (QCWebView) view.findViewById(R.id.web_view);
            web_view.setVisibility(View.VISIBLE);
            web_view.setJSActionRegister(new QCJSActionRegisterIml(web_view));
            web_view.setJSInterceptor(new QCJSInterceptor() {
                @Override
                public boolean interceptor(String url, String method) {
                    // Answers with whether the requesting URL has the same host as this entry's
                    // action URL.
                    return isSameHost(url, listPopImage.get(position).getAction_url());
                }
            });
            web_view.defaultSetting(" kdxj/" + ViewUtil.getInsideAppVersion());
            web_view.addJavascriptInterface(new JavaMethod(), "nativeMethod");
            web_view.setWebViewClient(new QCWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The native bridge and QC JS API are attached only for pages on the action
                    // URL's host; navigating to any other host removes the bridge.
                    if (isSameHost(url, listPopImage.get(position).getAction_url())) {
                        web_view.initQCJSAPI();
                        view.addJavascriptInterface(new JavaMethod(), "nativeMethod");
                    } else {
                        view.removeJavascriptInterface("nativeMethod");
                    }
                    view.loadUrl(url);
                    // Returning true after loading the URL manually keeps the WebView from also
                    // handling the navigation itself.
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    handler.cancel();// 拒绝无效证书
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.getSettings().setBlockNetworkImage(false);
                }
            });
            web_view.loadUrl(listPopImage.get(position).getAction_url());
            listImageViews.add(web_view);
        } else {
            MyApplication.getHttp().onLoadImageWithCallBack(listPopImage.get(position).getImg_url(), iv, new LoaderImageEvent() {
                @Override
                public void loadComplete(ImageInfo imageInfo) {
                    // The click listener is attached only after a successful load, so an image
                    // that fails to load stays unclickable.
                    iv.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            String action_url = listPopImage.get(position).getAction_url();
                            SchemeUtil.schemeJump(context, action_url);
                            if (onImageClick != null) {
                                onImageClick.onClick(v);
                            }
                        }
                    });
                }

                @Override
                public void loadError() {
                }
            });
            listImageViews.add(iv);
        }


        container.addView(view);
        return view;
    }

    /**
     * Null on either side, or a URL that parses without a host, gives false; hosts compare
     * ignoring case, so EXAMPLE.com matches example.com.
     */
    private static boolean isSameHost(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * Requires a non-empty list whose first view sits in a RelativeLayout; the call site keeps it
     * non-empty, since the size equals position + 1.
     */
    private void resizeWAndH(List<View> listImageViews) {
        int screenWidth = ConvertUtil.getScreenWidth(context);
        int width = (int) (screenWidth * 0.8);
        // For a 1080-pixel-wide screen: width = 864, height = (int)(1.281457 × 864) = 1107.
        int height = (int) (1.281457F * width);
        // One LayoutParams object, taken from the first view and changed in place, is then shared
        // by every view in the list.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listImageViews.get(0).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        for (View view : listImageViews) {
            view.setLayoutParams(layoutParams);
        }
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        View iv = ((View) object).findViewById(R.id.iv);
        QCWebView web_view = (QCWebView) ((View) object).findViewById(R.id.web_view);
        listImageViews.remove(iv);
        listImageViews.remove(web_view);
        // Only web pages make the web view visible, so image pages skip destroy.
        if (web_view != null && web_view.getVisibility() == View.VISIBLE) {
            web_view.destroy();
        }
    }

    /*
   web跳web
   */
    public class JavaMethod {
        @JavascriptInterface
        public void homePagePopWebToWeb(String action_url) {
            Log.e("Tag", "============homePagePopWebToWeb============");
            SchemeUtil.schemeJump(context, action_url);
        }
    }

    public interface onImageClick {
        void onClick(View view);
    }
}
