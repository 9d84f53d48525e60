package com.galvovo.mcc.lend.bean.lend;

import com.galvovo.mcc.net.bean.PopImage;
import java.util.List;

/**
 * The home page's "pop_list" box: the pop-ups to show, each once or daily.
 */
public class PopListBean {

    private List<PopImage> list;

    public List<PopImage> getList() {
        return list;
    }

    public void setList(List<PopImage> list) {
        this.list = list;
    }

}
