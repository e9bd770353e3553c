/*
 * One object, shared by the whole process, that holds sign-up answers (mobile, sex, birthday,
 * height, image) while the registration screens run.
 */
package com.valvaren.shengda.model;

/**
 * 注册过程中逐步收集的资料
 */
public class RegisterInfoHolder {
    /**
     * Created eagerly when the class loads, so getInstance never returns null. Values stay until
     * overwritten, because no reset is shown.
     */
    private static final RegisterInfoHolder INSTANCE = new RegisterInfoHolder();
    private String mobile;
    private String sex;
    private String birthday;
    private String height;
    private String imgUrl;

    public static RegisterInfoHolder getInstance() { return INSTANCE; }

    public String getMobile() { return mobile; }
    public String getSex() { return sex; }
    public String getBirthday() { return birthday; }
    /**
     * Only birthday and height have setters here.
     */
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getImgUrl() { return imgUrl; }
}
