package com.galvovo.mcc.lend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtraInfoTest extends AppTest {

    @Test
    public void everyExtraInfoRowOpensTheSocialPage() {
        LendExtraInfoActivity menu = Robolectric.buildActivity(LendExtraInfoActivity.class).setup().get();
        for (int row : new int[]{R.id.layout_social_details, R.id.layout_bankcard_details, R.id.layout_proof_of_assets, R.id.layout_diploma}) {
            menu.findViewById(row).performClick();
            assertEquals(LendSocialDetailsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void authorisationReportsItsOutcomeAndAMissingAppIsSaid() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        LendSocialDetailsActivity social = Robolectric.buildActivity(LendSocialDetailsActivity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        social.umAuthListener = new UMAuthListener() {
            @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) { outcomes.add("complete " + platform); }
            @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) { outcomes.add("error " + platform); }
            @Override public void onCancel(SHARE_MEDIA platform, int action) { outcomes.add("cancel " + platform); }
        };

        social.findViewById(R.id.layout_authorize_winxin).performClick();
        social.findViewById(R.id.layout_authorize_sina).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("error WEIXIN", "error SINA"), outcomes);

        social.findViewById(R.id.layout_authorize_qq).performClick();
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
