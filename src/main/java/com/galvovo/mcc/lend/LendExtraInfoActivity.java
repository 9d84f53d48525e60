/*
 * Screen listing four extra-information rows, each of which opens LendSocialDetailsActivity when
 * tapped. initView(Bundle) sets the layout and calls a private no-argument initView overload that
 * binds the title and the rows. initLisenter then attaches the click handlers, so it needs those
 * fields already bound. loadData and handleMEssage do nothing.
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
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

public class LendExtraInfoActivity extends MyBaseActivity {

    /**
     * Bound in the private initView and null until then, so listener setup depends on that running
     * first.
     */
    private LinearLayout layout_social_details, layout_bankcard_details, layout_proof_of_assets, layout_diploma;

    private TitleView title;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lend_extra_info);

        // Resolves to the private no-argument overload, not a recursive call into this override.
        initView();

    }

    private void initView() {
        // These IDs must exist in activity_lend_extra_info; otherwise the lookups return null and
        // listener setup fails with a NullPointerException.
        title = (TitleView) findViewById(R.id.layout_title);
        layout_social_details = (LinearLayout) findViewById(R.id.layout_social_details);
        layout_bankcard_details = (LinearLayout) findViewById(R.id.layout_bankcard_details);
        layout_proof_of_assets = (LinearLayout) findViewById(R.id.layout_proof_of_assets);
        layout_diploma = (LinearLayout) findViewById(R.id.layout_diploma);
    }

    @Override
    public void initLisenter() {
        // Every row below starts the same LendSocialDetailsActivity with a plain intent and no
        // extras.
        layout_social_details.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(LendExtraInfoActivity.this, LendSocialDetailsActivity.class);
                startActivity(intent);
            }
        });

        layout_bankcard_details.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(LendExtraInfoActivity.this, LendSocialDetailsActivity.class);
                startActivity(intent);
            }
        });

        layout_proof_of_assets.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(LendExtraInfoActivity.this, LendSocialDetailsActivity.class);
                startActivity(intent);
            }
        });

        layout_diploma.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(LendExtraInfoActivity.this, LendSocialDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }


    @Override
    public void handleMEssage(Message msg) {
    }
}
