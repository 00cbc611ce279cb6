/*
 * Result envelope pairing an error code and message with an optional payload. A new instance
 * reports success with the localized default message, and the chainable success() and fail()
 * overloads change the code and message and return the same object. ok() is true only when the
 * code equals IEcResult.SUCCESS.
 */
package com.rennorex.basic.pattern.result;

import com.rennorex.basic.i18n.EasyLang;

import java.io.Serializable;

public class EcResult<T> implements IEcResult<T>, Serializable
{
    /**
     * Both defaults are looked up once when the class loads and seed errormsg for each new
     * instance; they change only if these public fields are reassigned.
     */
    public static String defaultSuccessMsg = EasyLang.get(EasyLang.K_SUCCESS); // 默认成功信息
    public static String defaultFailMsg = EasyLang.get(EasyLang.K_FAIL); // 默认失败信息
    private Integer errorcode = SUCCESS; // 0表示成功，1表示失败
    private String errormsg = defaultSuccessMsg; // 错误信息
    private T data;

    public EcResult()
    {
    }

    public EcResult( T data )
    {
        this.data = data;
    }

    @Override
    public Integer getErrorcode()
    {
        return errorcode;
    }

    @Override
    public void setErrorcode( Integer errorcode )
    {
        this.errorcode = errorcode;
    }

    @Override
    public String getErrormsg()
    {
        return errormsg;
    }

    @Override
    public void setErrormsg( String errormsg )
    {
        this.errormsg = errormsg;
    }

    @Override
    public T getData()
    {
        return data;
    }

    @Override
    public void setData( T data )
    {
        this.data = data;
    }

    @Override
    public boolean ok()
    {
        // Comparing with an int unboxes errorcode, so a null code set through setErrorcode makes
        // this throw NullPointerException.
        return SUCCESS == errorcode;
    }

    public EcResult<T> success()
    {
        errorcode = SUCCESS;
        errormsg = defaultSuccessMsg;
        return this;
    }

    public EcResult<T> success( String errormsg )
    {
        errorcode = SUCCESS;
        this.errormsg = errormsg;
        return this;
    }

    public EcResult<T> fail()
    {
        errorcode = FAIL;
        errormsg = defaultFailMsg;
        return this;
    }

    public EcResult<T> fail( String errormsg )
    {
        errorcode = FAIL;
        this.errormsg = errormsg;
        return this;
    }

    /**
     * Unlike fail(String), the code is taken as given, so passing SUCCESS here yields a result for
     * which ok() is true.
     */
    public EcResult<T> fail( String errormsg, int errorcode )
    {
        this.errorcode = errorcode;
        this.errormsg = errormsg;
        return this;
    }

    @Override
    public String toString()
    {
        return "EcResult{" +
                "errorcode=" + errorcode +
                ", errormsg='" + errormsg + '\'' +
                ", data=" + data +
                '}';
    }
}
