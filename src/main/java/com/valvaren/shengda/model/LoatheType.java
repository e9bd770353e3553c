/*
 * Empty Serializable base type; LoatheUserBean extends it and so inherits serializability.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

public class LoatheType implements Serializable {
}
