package com.garratra.auction.base;

/**
 * The login and register answers: {data: {access_token, uid, username}}. A new bean holds an
 * empty DataBean, which UserInfoManager fills.
 */
public class UserInfoBean {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private Integer uid;
        private String username;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public Integer getUid() {
            return uid;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
