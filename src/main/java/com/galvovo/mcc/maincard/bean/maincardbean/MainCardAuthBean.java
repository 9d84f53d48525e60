package com.galvovo.mcc.maincard.bean.maincardbean;

import java.util.List;

/**
 * The verify list of a card (getAppVerifyInfo): groups, each with its title, tip and steps.
 */
public class MainCardAuthBean extends MainCardBean {

    private List<MainCardAuthBodyBean> item;

    public List<MainCardAuthBodyBean> getItem() {
        return item;
    }

    public void setItem(List<MainCardAuthBodyBean> item) {
        this.item = item;
    }

    /** A group of steps. */
    public static class MainCardAuthBodyBean {
        private String group_name;
        private String group_tip;
        private List<ListBean> list;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_tip() {
            return group_tip;
        }

        public void setGroup_tip(String group_tip) {
            this.group_tip = group_tip;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One step: status picks the tip's colours, select_type what a tap does (0 open url, 1 not
         * tappable, 2 choose among spread_list), first_name/first_url a step to do before it.
         */
        public static class ListBean {
            private String name;
            private String tip;
            private String icon;
            private int status;
            private int select_type;
            private String first_name;
            private String first_url;
            private String url;
            private String spread_title;
            private List<Spread> spread_list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSelect_type() {
                return select_type;
            }

            public void setSelect_type(int select_type) {
                this.select_type = select_type;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getFirst_url() {
                return first_url;
            }

            public void setFirst_url(String first_url) {
                this.first_url = first_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSpread_title() {
                return spread_title;
            }

            public void setSpread_title(String spread_title) {
                this.spread_title = spread_title;
            }

            public List<Spread> getSpread_list() {
                return spread_list;
            }

            public void setSpread_list(List<Spread> spread_list) {
                this.spread_list = spread_list;
            }

            /** One choice of a select_type 2 step. */
            public static class Spread {
                private String name;
                private String tip;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
