package com.galvovo.mcc.forum.bean;

import java.util.List;

/** A comment as typed in the comment popup: its text and the pictures that go with it. */
public class CommentBean {

    private String content;
    private List<String> imgList;

    public CommentBean(String content, List<String> imgList) {
        this.content = content;
        this.imgList = imgList;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
