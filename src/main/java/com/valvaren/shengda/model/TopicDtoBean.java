/*
 * Topic entry made of an id and its content text.
 */
package com.valvaren.shengda.model;

public class TopicDtoBean {
    private String topicId;
    private String content;

    public String getTopicId() { return topicId; }

    public String getContent() { return content; }
}
