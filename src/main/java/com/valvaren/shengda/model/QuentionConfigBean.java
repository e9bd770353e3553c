/*
 * Serializable holder for a text value and a list of ConfigsBean entries, each with three image
 * strings (bigImg, normalImg, smallImg), an int configId, a demo and a question. The nested class
 * has the same fields as QuentionContentBean.QuestionConfigBean but is a separate type, so values
 * must be copied field by field to move between the two.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

public class QuentionConfigBean implements Serializable{


    private String text;
    private List<ConfigsBean> configs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public void setConfigs(List<ConfigsBean> configs) {
        this.configs = configs;
    }

    /**
     * Static, so instances exist without an outer QuentionConfigBean, and Serializable itself so
     * the configs list can be serialized along with its parent.
     */
    public static class ConfigsBean implements Serializable{
        /**
         * bigImg : www.baidu.com/image/1.jpg
         * configId : 10
         * demo : string
         * normalImg : www.baidu.com/image/1.jpg
         * question : string
         * smallImg : www.baidu.com/image/1.jpg
         */

        private String bigImg;
        /**
         * configId is an int, so an unset value reads as 0 rather than null, unlike the String
         * fields.
         */
        private int configId;
        private String demo;
        private String normalImg;
        private String question;
        private String smallImg;

        public String getBigImg() {
            return bigImg;
        }

        public void setBigImg(String bigImg) {
            this.bigImg = bigImg;
        }

        public int getConfigId() {
            return configId;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public String getDemo() {
            return demo;
        }

        public void setDemo(String demo) {
            this.demo = demo;
        }

        public String getNormalImg() {
            return normalImg;
        }

        public void setNormalImg(String normalImg) {
            this.normalImg = normalImg;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }
    }
}
