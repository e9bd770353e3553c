/*
 * Serializable holder for one question entry: text content, a nested QuestionConfigBean describing
 * the question, an int questionId, and sound data as soundUrl plus an int soundSeconds. The field
 * comment shows the expected shape, with questionConfig as a nested object whose keys match the
 * nested class. Int fields read 0 when unset, while the String fields and questionConfig read
 * null.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

public class QuentionContentBean implements Serializable {
    /**
     * content : string
     * questionConfig : {"bigImg":"www.baidu.com/image/1.jpg","configId":10,"demo":"string","normalImg":"www.baidu.com/image/1.jpg","question":"string","smallImg":"www.baidu.com/image/1.jpg"}
     * questionId : 10
     * soundSeconds : 10
     * soundUrl : http://xxx.xxx
     */

    private String content;
    /**
     * Typed with the nested QuestionConfigBean, not QuentionConfigBean.ConfigsBean, even though
     * their fields match; the two types are not interchangeable.
     */
    private QuestionConfigBean questionConfig;
    private int questionId;
    /**
     * soundSeconds is an int, so fractional lengths cannot be stored here.
     */
    private int soundSeconds;
    private String soundUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public QuestionConfigBean getQuestionConfig() {
        return questionConfig;
    }

    public void setQuestionConfig(QuestionConfigBean questionConfig) {
        this.questionConfig = questionConfig;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getSoundSeconds() {
        return soundSeconds;
    }

    public void setSoundSeconds(int soundSeconds) {
        this.soundSeconds = soundSeconds;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    /**
     * Static and Serializable so that serializing a QuentionContentBean also serializes its
     * questionConfig; without Serializable here, Java serialization of a parent with a non-null
     * questionConfig would fail with NotSerializableException.
     */
    public static class QuestionConfigBean implements Serializable {
        /**
         * bigImg : www.baidu.com/image/1.jpg
         * configId : 10
         * demo : string
         * normalImg : www.baidu.com/image/1.jpg
         * question : string
         * smallImg : www.baidu.com/image/1.jpg
         */

        private String bigImg;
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
