/*
 * A plain holder with one getter and one setter per field. Nothing is checked or defaulted, so
 * unset strings and the list stay null and the int fields stay 0. In the tests,
 * YiDunQuickVerifyProcess passes one of these to its handler on success, with account and
 * smallList filled.
 */
package com.weldatra.paysdk.bean;

import java.util.List;

/** The account that a YiDun quick verify gives back, with its small accounts. */
public class YiDunVerifyInfo {
    private String status;
    private String msg;
    private String userId;
    private String token;
    private String extraParam;
    private int ageStatus;
    private String birthday;
    /**
     * This flag is an int, while isRegister below is held as a string.
     */
    private int isOpenSmallAccount;
    private String account;
    private String password;
    private String isRegister;
    /**
     * Null until setSmallList is called; callers that read its size need it to have been set.
     */
    private List<SmallAccountInfo> smallList;

    /**
     * One entry of smallList: a display nickname and its smallId, both held as strings.
     */
    public static class SmallAccountInfo {
        private String nickname;
        private String smallId;

        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getSmallId() { return smallId; }
        public void setSmallId(String smallId) { this.smallId = smallId; }
    }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getExtraParam() { return extraParam; }
    public void setExtraParam(String extraParam) { this.extraParam = extraParam; }
    public int getAgeStatus() { return ageStatus; }
    public void setAgeStatus(int ageStatus) { this.ageStatus = ageStatus; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public int getIsOpenSmallAccount() { return isOpenSmallAccount; }
    public void setIsOpenSmallAccount(int isOpenSmallAccount) { this.isOpenSmallAccount = isOpenSmallAccount; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getIsRegister() { return isRegister; }
    public void setIsRegister(String isRegister) { this.isRegister = isRegister; }
    public List<SmallAccountInfo> getSmallList() { return smallList; }
    public void setSmallList(List<SmallAccountInfo> smallList) { this.smallList = smallList; }
}
