/*
 * Shows the device's contacts as a letter-grouped, selectable list and sends SMS invitations to
 * the chosen mobile numbers. GetContactTask reads contacts off the UI thread. On completion it
 * sorts them, inserts one header row per initial letter and builds the adapter. Each row's stored
 * position is its index in sourceDateList, so selections are kept as indices in
 * selectedPositionSet and stay valid while the search box shows a filtered list. A separate server
 * request sets how many invitations remain today, which caps how many rows can be selected. The
 * "下一步" button posts the selected numbers.
 */
package com.galvovo.mcc.ucenter.activities.invite;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.lib.ui.CharacterParser;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.ucenter.bean.GetInviteLastBean;
import com.galvovo.mcc.ucenter.bean.GroupMemberBean;
import com.galvovo.mcc.ucenter.bean.SendInviteSMSRequestBean;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.BaseActivity;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 邀请好友-选择联系人
 */
public class InviteChooseFriendsActiviy extends BaseActivity {

    private TitleView contactTitle;
    private FrameLayout flContact;// 添加联系人布局（搜索框和字母）
    private LinearLayout llProgress;// 加载中布局
    private TextView tvNofriends, tvHasSelectedTip;// 没联系人提示
    private ClearEditText mClearEditText;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView sideBarDialog;
    private SortGroupMemberAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Full display list: contacts plus the header rows inserted by handleContactList; its indices
     * are the positions stored in selectedPositionSet.
     */
    private List<GroupMemberBean> sourceDateList;

    /**
     * Search results, rebuilt on every non-empty query; entries keep their original position, so a
     * tap here still maps back into sourceDateList.
     */
    List<GroupMemberBean> filterDateList = new ArrayList<>();

    private PinyinComparator pinyinComparator;

    private GetInviteLastBean getInviteLastBean;

    /**
     * Filled from the background thread by GetLocalContact and read only in onPostExecute, after
     * doInBackground has returned.
     */
    private HashSet<GroupMemberBean> sourceSet = new HashSet<>();

    private Handler mHandler = new Handler();

    /**
     * Stays null until contact loading finishes, which is why the invite-count callback checks it
     * before use.
     */
    private HashSet<Integer> selectedPositionSet;
    private String theUrl;
    /**
     * Starts at 15 until the server replies; setSelectView also uses 15 as the daily total when
     * working out how many have been invited.
     */
    private int remainInviteConut = 15;

    /**
     * True while the search box holds text; it decides whether taps index filterDateList or
     * sourceDateList.
     */
    private boolean isTextEdit;
    /**
     * When false, the remaining-count part of the selection tip is hidden, for example when more
     * invitations remain than there are contacts.
     */
    private boolean showRemain = true;
    /**
     * Number of header rows inserted, so sourceDateList.size() - sectionCount is the number of
     * real contacts.
     */
    private int sectionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_add_friends);
        initViews();
        initTitle();
        SystemBarTintAdjustManager.getInstance().setActivity(InviteChooseFriendsActiviy.this).setStatusBar(R.color.transparent,
                true);

        initUserRemainInviteNum();
    }

    /**
     * May complete before or after the contact task; whichever finishes last sees both values and
     * refreshes the tip. A failed request keeps the default of 15.
     */
    private void initUserRemainInviteNum() {

        String url = MyApplication.getConfig().getServiceUrl("creditCreditGetInviteLast");
        MyApplication.getHttp().onGetRequest(url, new BaseRequestBean(), new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {

                getInviteLastBean = ConvertUtil.toObject(result, GetInviteLastBean.class);
                remainInviteConut = getInviteLastBean.getItem();
                // 联系人尚未加载完成时，选择集合还未创建，加载完成后会再刷新
                if (selectedPositionSet != null) {
                    // Example: 10 remaining and 8 contacts under 3 headers (size 11) gives 10 <=
                    // 8, which is false, so the remaining count is hidden.
                    showRemain = remainInviteConut <= (sourceDateList.size() - sectionCount);
                    setSelectView();
                }

            }

            @Override
            public void onFailed(HttpError error) {

            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void addView() {

    }

    @Override
    public void handleMEssage(Message msg) {

    }

    private void initTitle() {
        contactTitle.setTitle("选择联系人");
        contactTitle.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        contactTitle.setLeftImageButton(R.drawable.ic_back_blue);
    }

    private void initViews() {
        contactTitle = (TitleView) findViewById(R.id.contactTitle);
        flContact = (FrameLayout) findViewById(R.id.flContact);
        llProgress = (LinearLayout) findViewById(R.id.llProgress);
        tvNofriends = (TextView) findViewById(R.id.tvNoMatchContact);
        tvHasSelectedTip = (TextView) findViewById(R.id.tvHasSelectedTip);
        mClearEditText = (ClearEditText) findViewById(R.id.cetSearch);
        sortListView = (ListView) findViewById(R.id.lvContact);
        sideBar = (SideBar) findViewById(R.id.sbFastSelect);
        sideBarDialog = (TextView) findViewById(R.id.tvSidebarTip);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(sideBarDialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The adapter returns -1 when no row starts with the touched letter, so the list
                // is left where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        /**
         * 选择条目监听
         */
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Once the selection reaches the remaining quota, only taps that deselect an
                // already selected row are let through; a tap on a new row just shows the limit
                // toast.
                if (selectedPositionSet.size() >= remainInviteConut && !isClickedRowSelected(position)) {
                    Toast.makeText(InviteChooseFriendsActiviy.this, ("您今天剩余最多邀请不能超过" + remainInviteConut + "人"), Toast.LENGTH_LONG)
                            .show();
                } else {

                    int rightPosition;

                    // In search mode only status-1 rows can be toggled. In the full list a row
                    // also needs a non-blank mobile number; other rows are ignored.
                    if (isTextEdit) {

                        if (filterDateList.size() > position && 1 != filterDateList.get(position).getStatus()) {
                            return;
                        }
                        rightPosition = filterDateList.get(position).getPosition();

                    } else {

                        if (!Tool.isBlank(sourceDateList.get(position).getMobileNo()) && 1 == sourceDateList.get(position).getStatus()) {
                            rightPosition = sourceDateList.get(position).getPosition();
                        } else {
                            return;
                        }
                    }

                    // Toggling by stored position rather than by tap index keeps the same contact
                    // selected across filtering.
                    if (selectedPositionSet.contains(rightPosition)) {

                        selectedPositionSet.remove(rightPosition);
                    } else {
                        selectedPositionSet.add(rightPosition);
                    }

                    setSelectView();

                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Started after the views and listeners are set up, because onPostExecute writes into
        // these views.
        new GetContactTask().execute("");

        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据输入的内容变化的时候来过滤相应列表的数据
                filterData(s.toString());
            }
        });
    }

    private class GetContactTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            GetLocalContact();
            return "";
        }

        @Override
        protected void onPreExecute() {
            showProgressView(true);
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty result still gets an empty list and adapter, so filterData and the click
            // handlers never meet a null sourceDateList.
            if (sourceSet.size() == 0) {

                tvNofriends.setVisibility(View.VISIBLE);
                sourceDateList = new ArrayList<>();
                ToastUtil.showToast(InviteChooseFriendsActiviy.this, "获取不到联系人权限或没有联系人");
            } else {

                sourceDateList = new ArrayList<>(sourceSet);
                // Sorting groups equal initial letters together, which handleContactList needs to
                // emit exactly one header per letter.
                Collections.sort(sourceDateList, pinyinComparator);
                handleContactList();
            }

            // Created only here, after the list is built, so every stored index refers to the
            // final list that includes the headers.
            selectedPositionSet = new HashSet<>();

            // Only switches the remaining tip off. If the server reply arrives later, its callback
            // recomputes showRemain.
            if (remainInviteConut > (sourceDateList.size() - sectionCount)) {

                showRemain = false;
            }

            setSelectView();

            adapter = new SortGroupMemberAdapter(InviteChooseFriendsActiviy.this, sourceDateList, mJudger);
            sortListView.setAdapter(adapter);

            showProgressView(false);

        }

    }

    /**
     * Checks the row under the finger in whichever list is showing, bounds-checked so a stale
     * index counts as unselected.
     */
    private boolean isClickedRowSelected(int position) {
        List<GroupMemberBean> list = isTextEdit ? filterDateList : sourceDateList;
        return position < list.size() && selectedPositionSet.contains(list.get(position).getPosition());
    }

    /**
     * Lets the adapter ask whether a row is selected by its stored position, so the same check
     * works for full and filtered lists.
     */
    private SortGroupMemberAdapter.PositionSelectedJudger mJudger = new SortGroupMemberAdapter.PositionSelectedJudger() {

        @Override
        public boolean isPositionSelected(int position) {
            return selectedPositionSet.contains(position);
        }
    };

    /**
     * 获取本地联系人信息,并作处理
     */
    private void GetLocalContact() {

        ContentResolver cr = getContentResolver();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;

        // Every contact is queried, then a second query per contact reads its phone numbers. Each
        // qualifying number becomes a separate entry, so one person with two mobiles appears
        // twice.
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor != null) {

            while (cursor.moveToNext()) {
                // 读取通讯录的姓名
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // 处理姓名首字母
                String strSortKey1 = getSortKey(characterParser.getSpelling(cursor.getString(cursor.getColumnIndex(
                        ContactsContract.Contacts.SORT_KEY_PRIMARY))));

                // 获取联系人ID
                int IdColumn = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone
                        .CONTACT_ID + "=?", new String[]{Integer.toString(IdColumn)}, null);
                if (phone != null) {
                    while (phone.moveToNext()) {

                        // 获取手机号码
                        String strPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Example: "+86 138-0000-0000" becomes "13800000000" and passes
                        // isUserNumber. A landline such as "010-12345678" becomes "01012345678"
                        // and is rejected because it does not start with 1.
                        strPhoneNumber = getNumber(strPhoneNumber);
                        if (isUserNumber(strPhoneNumber)) {
                            GroupMemberBean contact = new GroupMemberBean();
                            contact.setName(name + "(" + strPhoneNumber + ")");
                            contact.setSortLetters(strSortKey1);
                            contact.setMobileNo(strPhoneNumber);
                            // Runs on the background thread; the UI thread reads this set only
                            // after the task completes.
                            sourceSet.add(contact);
                        }
                    }
                    phone.close();
                }
            }
            cursor.close();
        }

    }

    /**
     * 过滤显示的联系人信息
     */
    private void filterData(String filterStr) {

        // Clearing the text restores the full list and leaves search mode, which onBackPressed
        // relies on.
        if (TextUtils.isEmpty(filterStr)) {
            isTextEdit = false;
            adapter.updateListView(sourceDateList);
            if (sourceDateList.size() == 0) {
                tvNofriends.setVisibility(View.VISIBLE);
            } else {
                tvNofriends.setVisibility(View.GONE);
            }
        } else {
            isTextEdit = true;
            filterDateList.clear();
            for (GroupMemberBean sortModel : sourceDateList) {

                String name = sortModel.getName();
                if (!Tool.isBlank(sortModel.getMobileNo())) {

                    // Matches a substring of the display name, which includes the number in
                    // brackets, or a prefix of its spelled-out form. Entries without a mobile
                    // number are skipped, so headers from the full list do not appear in results.
                    if (name.indexOf(filterStr) != -1 || characterParser.getSpelling(name).startsWith(filterStr)) {

                        filterDateList.add(sortModel);
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            adapter.updateListView(filterDateList);
            if (filterDateList.size() == 0) {
                tvNofriends.setVisibility(View.VISIBLE);
            } else {
                tvNofriends.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示加载中与正常界面布局
     */
    private void showProgressView(boolean isLoading) {
        if (isLoading) {
            flContact.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
        } else {
            flContact.setVisibility(View.VISIBLE);
            llProgress.setVisibility(View.GONE);

            // The next button is only installed once loading ends, so selectedPositionSet and
            // sourceDateList exist when it is pressed.
            contactTitle.setRightTextButton("下一步");
            contactTitle.showRightButton(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Nothing is sent without a login; the selection stays in place for when the
                    // user returns.
                    if (!MyApplication.configUtil.getLoginStatus()) {
                        MyApplication.toLogin(InviteChooseFriendsActiviy.this);
                    } else {
                        String returnPhoneList = "";// 存储选择的电话结果

                        // 拼接手机号
                        Iterator iter = selectedPositionSet.iterator();
                        // Numbers are joined in the set's iteration order, each followed by a
                        // comma, for example "13800000000,13900000000,".
                        while (iter.hasNext()) {
                            int key = (Integer) iter.next();
                            returnPhoneList = returnPhoneList + sourceDateList.get(key).getMobileNo() + ",";
                        }

                        // The string is empty only when nothing is selected, since every appended
                        // piece ends with a comma.
                        if (null != returnPhoneList && returnPhoneList.length() != 0 && returnPhoneList != "") {
                            Log.v(getPackageName(), returnPhoneList);

                            // 发短信
                            final String theUrl = MyApplication.getConfig().getServiceUrl("creditSendInviteSms");
                            SendInviteSMSRequestBean bean = new SendInviteSMSRequestBean();
                            bean.setPhone(returnPhoneList);

                            MyApplication.getHttp().onPostRequest(theUrl, bean, new HttpResultInterface() {

                                @Override
                                public void onSuccess(String result) {

                                    // On success the "bean" extra the caller passed in is handed
                                    // back unchanged with RESULT_OK, then the screen closes.
                                    String beanValue = null;
                                    Intent oldIntent = getIntent();

                                    if (oldIntent != null) {
                                        beanValue = oldIntent.getStringExtra("bean");
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra("bean", beanValue);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onFailed(HttpError error) {
                                    showToast(error.getErrMessage());
                                }
                            });

                        } else {
                            ToastUtil.showToast(getBaseContext(), "请选择联系人");
                        }
                    }
                }
            });
        }
    }

    /**
     * 选择组员信息显示
     */
    private void setSelectView() {
        // Example: 10 remaining and 3 selected gives "invited 8" (15 - 10 + 3) and "7 remaining".
        // When showRemain is false, only the invited count is shown.
        tvHasSelectedTip.setText(Html.fromHtml("您今天已邀请<font color=\"#52A558\">" + (15 - remainInviteConut + selectedPositionSet.size()) +
                "</font>位" + (showRemain ? "，剩余可邀请<font color=\"#007AFF\">" + (remainInviteConut - selectedPositionSet.size()) +
                "</font>位" : "")));
    }

    /**
     * Takes the first character of the spelled-out sort key in upper case. For example, "zhang"
     * gives "Z", while digits, symbols or a blank key all give "#".
     */
    private String getSortKey(String sortKeyString) {

        if (!Tool.isBlank(sortKeyString)) {
            String key = sortKeyString.substring(0, 1).toUpperCase();
            if (key.matches("[A-Z]")) {
                return key;
            }
        }
        return "#";
    }

    private void handleContactList() {

        String tempSortChar = "";

        sectionCount = 0;

        // Walks the sorted list and inserts a header wherever the letter changes, numbering every
        // row with its final index. Example: [A-x, A-y, B-z] becomes [H_A(0), A-x(1), A-y(2),
        // H_B(3), B-z(4)] with sectionCount 2.
        for (int i = 0; i < sourceDateList.size(); ) {

            if (tempSortChar.equals(sourceDateList.get(i).getSortLetters())) {

                sourceDateList.get(i).setPosition(i);
                ++i;

            } else {

                tempSortChar = sourceDateList.get(i).getSortLetters();

                // The header takes the current index, and the contact pushed down by the insert
                // gets i + 1. The index then skips past both, since the contact's position is
                // already set.
                GroupMemberBean bean = new GroupMemberBean(1, tempSortChar);
                bean.setPosition(i);
                sourceDateList.add(i, bean);
                GroupMemberBean bean1 = sourceDateList.get(i + 1);
                bean1.setPosition(i + 1);
                ++i;
                ++sectionCount;
                ++i;
            }
        }

    }

    /**
     * 是否是用户手机号码
     */
    public static boolean isUserNumber(String num) {
        // Only 11-or-more-character strings starting with 1 count as mobile numbers, applied after
        // getNumber has removed separators and the country prefix.
        if (num.length() < 11) {
            return false;
        }
        if (num.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 去掉号码中的分隔符和国家区号
     */
    public static String getNumber(String num) {
        // A null input gives an empty string, which isUserNumber then rejects because it is too
        // short.
        String theNumber = "";
        if (num != null) {
            theNumber = num.replace("-", "").replace(" ", "");
            // The "+86" check comes first, so a number like "+8613..." loses all three characters
            // rather than just the plus sign.
            if (theNumber.startsWith("+86")) {
                theNumber = theNumber.substring(3);
            } else if (theNumber.startsWith("86")) {
                theNumber = theNumber.substring(2);
            }
        }
        return theNumber;
    }

    @Override
    public void onBackPressed() {

        // In search mode the first back press only clears the query: the text watcher then calls
        // filterData with an empty string, which turns isTextEdit off, and a second press leaves
        // the screen.
        if (isTextEdit) {

            mClearEditText.setText("");
            mClearEditText.clearFocus();

        } else {
            super.onBackPressed();
        }

    }

}
