package com.valvaren.shengda.model;

public class TopicDtoBean {
    private String topicId;

    public String getTopicId() { return topicId; }
}
