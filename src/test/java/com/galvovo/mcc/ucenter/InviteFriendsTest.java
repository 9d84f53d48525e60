package com.galvovo.mcc.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.AppTest;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.ucenter.activities.invite.InviteChooseFriendsActiviy;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.stream.Collectors;

import standin.InviteArea;

public class InviteFriendsTest extends AppTest {

    /** The phone's address book: contacts and their numbers. */
    public static class Contacts extends ContentProvider {
        static final String[][] PEOPLE = {{"1", "张三", "+86 138-0000-0001"}, {"2", "李四", "13900000002"}, {"3", "Bob", "12345"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.SORT_KEY_PRIMARY});
            for (String[] person : PEOPLE) {
                if (!phones) {
                    cursor.addRow(new Object[]{Integer.valueOf(person[0]), person[1], person[1]});
                } else if (person[0].equals(args[0])) {
                    cursor.addRow(new Object[]{person[2]});
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void chosenContactsAreInvited() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        await(() -> MyApplication.getConfig().getServiceUrl("creditSendInviteSms") != null);
        UserInfoBean user = new UserInfoBean();
        user.setSessionid("invite-1");
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));

        Intent share = new Intent(RuntimeEnvironment.getApplication(), InviteChooseFriendsActiviy.class).putExtra("bean", "{\"id\":7}");
        Activity screen = Robolectric.buildActivity(InviteChooseFriendsActiviy.class, share).setup().get();
        ListView list = screen.findViewById(R.id.lvContact);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Sorted by pinyin with a letter row before each group; Bob's short number is left out.
        assertEquals(Arrays.asList("L", "李四(13900000002)", "Z", "张三(13800000001)"), Arrays.asList(rowText(list, 0), rowText(list, 1), rowText(list, 2), rowText(list, 3)));

        // A pinyin search finds 张三; picking him there and 李四 in the full list chooses both.
        ((TextView) screen.findViewById(R.id.cetSearch)).setText("zh");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ((TextView) screen.findViewById(R.id.cetSearch)).setText("");
        list.performItemClick(null, 1, 1);
        assertEquals("您今天已邀请2位", ((TextView) screen.findViewById(R.id.tvHasSelectedTip)).getText().toString());

        findText(screen.findViewById(R.id.contactTitle), "下一步").performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("{\"id\":7}", shadowOf(screen).getResultIntent().getStringExtra("bean"));
        assertEquals(Arrays.asList("13800000001", "13900000002"),
                InviteArea.invited(server, "SESSIONID=invite-1").stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void aChosenContactCanBeUnchosenOnceTheDaysQuotaIsChosen() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        await(() -> MyApplication.getConfig().getServiceUrl("creditSendInviteSms") != null);
        UserInfoBean user = new UserInfoBean();
        user.setSessionid("invite-2");
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user, 1));
        for (int round = 0; round < 7; round++) {
            Activity screen = Robolectric.buildActivity(InviteChooseFriendsActiviy.class).setup().get();
            ListView list = screen.findViewById(R.id.lvContact);
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
            list.performItemClick(null, 1, 1);
            list.performItemClick(null, 3, 3);
            findText(screen.findViewById(R.id.contactTitle), "下一步").performClick();
            await(screen::isFinishing);
        }

        Activity screen = Robolectric.buildActivity(InviteChooseFriendsActiviy.class).setup().get();
        ListView list = screen.findViewById(R.id.lvContact);
        TextView tip = screen.findViewById(R.id.tvHasSelectedTip);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && tip.getText().toString().startsWith("您今天已邀请14位"));
        list.performItemClick(null, 1, 1);
        assertTrue(tip.getText().toString().startsWith("您今天已邀请15位"));
        list.performItemClick(null, 1, 1);
        assertTrue(tip.getText().toString(), tip.getText().toString().startsWith("您今天已邀请14位"));
    }

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tvName))).getText().toString();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
