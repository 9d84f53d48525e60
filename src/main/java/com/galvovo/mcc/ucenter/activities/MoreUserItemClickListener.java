package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A saved account opens the login page with its username filled in; "new" opens it empty. */
class MoreUserItemClickListener implements AdapterView.OnItemClickListener {

    private final LoginMoreuserActivity activity;

    MoreUserItemClickListener(LoginMoreuserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object user = activity.userList.get(position);
        Intent intent = new Intent(activity, LoginActivity.class);
        if (!"new".equals(user)) {
            intent.putExtra("username", String.valueOf(user));
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
