/*
 * Unchecked exception that carries an integer error code alongside its message, in the same scheme
 * as IEcResult. The code stays IEcResult.FAIL whenever a constructor without an errorcode argument
 * is used.
 */
package com.rennorex.basic.pattern.result;

public class EcResultException extends RuntimeException
{
    private int errorcode = IEcResult.FAIL;

    public int getErrorcode()
    {
        return errorcode;
    }

    public void setErrorcode( int errorcode )
    {
        this.errorcode = errorcode;
    }

    public EcResultException()
    {
    }

    public EcResultException( String message )
    {
        super( message );
    }

    public EcResultException( String message, int errorcode )
    {
        super( message );
        this.errorcode = errorcode;
    }

    public EcResultException( String message, Throwable cause )
    {
        super( message, cause );
    }

    public EcResultException( String message, Throwable cause, int errorcode )
    {
        super( message, cause );
        this.errorcode = errorcode;
    }
}
