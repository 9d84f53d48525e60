/*
 * Social-account authorization screen built on the Umeng social SDK. The private initView binds
 * the title and four rows, and initLisenter wires back navigation and a handler for each row. The
 * WeChat and QQ rows first check that the app is installed and otherwise show a toast, while the
 * Weibo row starts authorization directly. Results come back through onActivityResult into
 * AuthorizeUtil and end in umAuthListener, which only logs the outcome.
 */
package com.galvovo.mcc.lend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.platform.authorize.AuthorizeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.LogUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LendSocialDetailsActivity extends MyBaseActivity {

    /**
     * Bound in initView; initLisenter dereferences them, so it relies on initView having run.
     */
    private LinearLayout layout_authorize_winxin, layout_authorize_qq, layout_authorize_taobao, layout_authorize_sina;

    private TitleView title;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lend_social_details);

        // Calls the private no-argument overload, which also sets the title text and back icon.
        initView();

    }

    private void initView() {
        title = (TitleView) findViewById(R.id.layout_title);
        title.setTitle("社交信息");
        // The back icon appears here; its click handler is attached in initLisenter.
        title.setLeftImageButton(R.drawable.ic_back_blue);
        layout_authorize_winxin = (LinearLayout) findViewById(R.id.layout_authorize_winxin);
        layout_authorize_qq = (LinearLayout) findViewById(R.id.layout_authorize_qq);
        layout_authorize_taobao = (LinearLayout) findViewById(R.id.layout_authorize_taobao);
        layout_authorize_sina = (LinearLayout) findViewById(R.id.layout_authorize_sina);
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        layout_authorize_winxin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // AuthorizeUtil is fetched for this activity on each click rather than cached.
                if (AuthorizeUtil.getAuthorizeUtil(LendSocialDetailsActivity.this).isInstall(SHARE_MEDIA.WEIXIN)) {
                    // umAuthListener receives the outcome, and nothing on screen changes when it
                    // does.
                    AuthorizeUtil.getAuthorizeUtil(LendSocialDetailsActivity.this).doOauthVerify(SHARE_MEDIA.WEIXIN,
                            umAuthListener);
                } else {
                    showToast("您还未安装微信");
                }
            }
        });

        layout_authorize_qq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (AuthorizeUtil.getAuthorizeUtil(LendSocialDetailsActivity.this).isInstall(SHARE_MEDIA.QQ)) {
                    AuthorizeUtil.getAuthorizeUtil(LendSocialDetailsActivity.this).doOauthVerify(SHARE_MEDIA.QQ,
                            umAuthListener);
                } else {
                    showToast("您还未安装QQ");
                }
            }
        });

        layout_authorize_sina.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                AuthorizeUtil.getAuthorizeUtil(LendSocialDetailsActivity.this).doOauthVerify(SHARE_MEDIA.SINA,
                        umAuthListener);
            }
        });

        layout_authorize_taobao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

            }
        });
    }

    @Override
    public void loadData() {

    }


    @Override
    public void handleMEssage(Message msg) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to AuthorizeUtil so that an authorization started from a
        // row can reach umAuthListener.
        AuthorizeUtil.getAuthorizeUtil(LendSocialDetailsActivity.this).onActivityResult(requestCode, resultCode,
                data);
    }

    /**
     * Shared by the WeChat, QQ and Weibo rows; each callback receives the platform and an action
     * code, and both are ignored.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i,
                               Map<String, String> map) {
            // only the field names are logged, the values hold the authorization tokens
            LogUtil.Log("TAG", "AuthOnComplete   " + map.keySet().toString());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the throwable's message is logged, not its stack trace.
            LogUtil.Log("TAG", "AuthOnCancel  " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Cancellation is only logged, and the user gets no toast.
            LogUtil.Log("TAG", "AuthOnCancel   ");
        }
    };
}
