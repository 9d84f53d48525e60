package com.galvovo.mcc.ucenter.activities.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ucenter.bean.GroupMemberBean;

import java.util.List;

/**
 * 联系人列表: section rows show their letter, contact rows their name and whether they are chosen.
 * A row counts as chosen when the judger says so for its position in the full list.
 */
public class SortGroupMemberAdapter extends BaseAdapter {

    public interface PositionSelectedJudger {
        boolean isPositionSelected(int position);
    }

    private final Context context;
    private List<GroupMemberBean> list;
    private final PositionSelectedJudger judger;

    public SortGroupMemberAdapter(Context context, List<GroupMemberBean> list, PositionSelectedJudger judger) {
        this.context = context;
        this.list = list;
        this.judger = judger;
    }

    /** Shows another list (the full one or a search result). */
    public void updateListView(List<GroupMemberBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The first row whose sort letter is the given character, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && letters.length() > 0 && letters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupMemberBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType() == GroupMemberBean.TYPE_SECTION ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberBean bean = list.get(position);
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_section, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tvLetter)).setText(bean.getSortLetters());
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_contact, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tvName)).setText(bean.getName());
            ((CheckBox) convertView.findViewById(R.id.cbSelected)).setChecked(judger.isPositionSelected(bean.getPosition()));
        }
        return convertView;
    }
}
