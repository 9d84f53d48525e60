package com.galvovo.mcc.loanall.bean;

import java.util.List;

/**
 * 贷款大全 分类 (getAppFilterInfo): the tabs, and per tab its filter groups and tags.
 */
public class LoanAllTitleBean {

    private List<TabsBean> tabs;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public static class TabsBean {
        private String name;
        private String key;
        private List<FilterListBean> filter_list;
        private List<TagsBean> tags;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<FilterListBean> getFilter_list() {
            return filter_list;
        }

        public void setFilter_list(List<FilterListBean> filter_list) {
            this.filter_list = filter_list;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /** A filter group: one of its options may be chosen. */
        public static class FilterListBean {
            private String name;
            private List<FilterItemBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<FilterItemBean> getList() {
                return list;
            }

            public void setList(List<FilterItemBean> list) {
                this.list = list;
            }

            public static class FilterItemBean {
                private String name;
                private String key;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }

        /** A tag: any number of them may be chosen. */
        public static class TagsBean {
            private String name;
            private String key;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
