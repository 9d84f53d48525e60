package com.galvovo.mcc.ucenter.activities.invite;

import com.galvovo.mcc.lib.ui.CharacterParser;
import com.galvovo.mcc.ucenter.bean.GroupMemberBean;

import java.util.Comparator;

/**
 * 按拼音首字母排序: A to Z, then "#" (names that start with no letter); within a letter by the
 * name's pinyin spelling.
 */
public class PinyinComparator implements Comparator<GroupMemberBean> {

    @Override
    public int compare(GroupMemberBean o1, GroupMemberBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSpelling(o1.getName()).compareToIgnoreCase(parser.getSpelling(o2.getName()));
    }
}
