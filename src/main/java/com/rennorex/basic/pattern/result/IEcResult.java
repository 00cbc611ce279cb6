/*
 * Contract for results that carry an integer error code, a message and a typed payload; SUCCESS is
 * 0, FAIL is 1.
 */
package com.rennorex.basic.pattern.result;

public interface IEcResult<T>
{
    /**
     * 成功错误代码
     */
    public static final int SUCCESS = 0;

    /**
     * 失败错误代码
     */
    public static final int FAIL = 1;

    Integer getErrorcode();

    void setErrorcode( Integer errorcode );

    String getErrormsg();

    void setErrormsg( String errormsg );

    T getData();

    void setData( T data );

    boolean ok();
}
