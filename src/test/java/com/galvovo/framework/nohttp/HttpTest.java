package com.galvovo.framework.nohttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.events.LogoutEvent;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.repay.bean.RepayDetailRequestBean;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.facebook.imagepipeline.image.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

public class HttpTest extends AppTest {

    /** What a request's callback heard. */
    static class Result implements HttpResultInterface {
        String body;
        HttpError error;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public void onFailed(HttpError error) {
            this.error = error;
        }

        boolean done() {
            return body != null || error != null;
        }
    }

    private static StandInServer.Call lastCallTo(String path) {
        List<StandInServer.Call> calls = server.calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call to " + path);
    }

    @Test
    public void configFromTheServerAnswersServiceUrls() throws Exception {
        RuntimeEnvironment.getApplication();
        await(() -> MyApplication.getConfig().getServiceUrl("creditUserLogout") != null);
        assertEquals(server.url("/api/creditUserLogout"), MyApplication.getConfig().getServiceUrl("creditUserLogout"));
        assertEquals(server.url("/koa/home/index"), MyApplication.getKOAConfig().getAppHomeIndex());
    }

    @Test
    public void requestBeanFieldsReachTheServer() throws Exception {
        RuntimeEnvironment.getApplication();
        RepayDetailRequestBean bean = new RepayDetailRequestBean();
        bean.setOrder_id("o-17");
        Result result = new Result();
        MyApplication.getHttp().onPostRequest(server.url("/bean-probe"), bean, result);
        await(result::done);
        StandInServer.Call call = lastCallTo("/bean-probe");
        assertEquals("POST", call.method);
        assertEquals("o-17", call.params.get("order_id"));
        assertFalse(call.params.containsKey("repayment_id"));
    }

    @Test
    public void nonZeroCodeReachesOnFailedWithTheBody() throws Exception {
        RuntimeEnvironment.getApplication();
        Result result = new Result();
        MyApplication.getHttp().onGetRequest(server.url("/no/such/path"), new BaseRequestBean(), result);
        await(result::done);
        assertEquals(404, result.error.getErrCode());
        assertEquals("no such endpoint", result.error.getErrMessage());
        assertTrue(result.error.getDetailMessage().contains("\"code\":404"));
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        RuntimeEnvironment.getApplication();
        Result result = new Result();
        MyApplication.getHttp().onGetRequest("http://127.0.0.1:1/credit-app/config", new BaseRequestBean(), result);
        await(result::done);
        assertEquals(20002, result.error.getErrCode());
    }

    @Test
    public void loginStoresTheSessionAndLogoutForgetsIt() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoBean user = new UserInfoBean();
        user.setUid("7");
        user.setUsername("13800000000");
        user.setSessionid("s-7");
        EventBus.getDefault().post(new LoginEvent(screen, user, 1));
        assertTrue(MyApplication.getConfig().getLoginStatus());
        Result result = new Result();
        MyApplication.getHttp().onGetRequest(server.url("/session-probe"), new BaseRequestBean(), result);
        await(result::done);
        assertEquals("SESSIONID=s-7", lastCallTo("/session-probe").cookie);

        EventBus.getDefault().post(new LogoutEvent(screen));
        assertFalse(MyApplication.getConfig().getLoginStatus());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imageFromTheServerLoadsIntoTheView() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        KDLCImageView view = new KDLCImageView(screen);
        screen.setContentView(view);
        final ImageInfo[] loaded = new ImageInfo[1];
        MyApplication.getHttp().onLoadImageWithCallBack(server.url("/pictures/logo.png"), view, new LoaderImageEvent() {
            @Override
            public void loadComplete(ImageInfo imageInfo) {
                loaded[0] = imageInfo;
            }

            @Override
            public void loadError() {
            }
        });
        await(() -> loaded[0] != null);
        assertEquals(64, loaded[0].getWidth());
    }
}
