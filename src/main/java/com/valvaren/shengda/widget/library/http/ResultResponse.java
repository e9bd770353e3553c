package com.valvaren.shengda.widget.library.http;

/**
 * 服务端统一返回: code 为 100 表示成功
 */
public class ResultResponse<T> {

    public Integer code;

    public String msg;

    public T data;
}
