/*
 * Mutable holder that pairs an int code with a result of any type, reachable only through its
 * getters and setters.
 */
package com.zennovik;

public class DDYResultModel {
    private int code;
    private Object result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
