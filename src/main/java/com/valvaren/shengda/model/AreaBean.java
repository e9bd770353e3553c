/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.valvaren.shengda.model;

public class AreaBean {
}
