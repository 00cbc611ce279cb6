/*
 * Keeps a process-wide default charset name and its lazily built Charset in static fields, with
 * constants for common names. The platform default of the JVM is reported separately and is never
 * changed here.
 */
package com.rennorex.basic.util;

import java.nio.charset.Charset;

public class CharsetTool
{
    public static final String UTF_8 = "UTF-8";
    public static final String UTF_16 = "UTF-16";
    public static final String GBK = "GBK";
    public static final String GB2312 = "GB2312";
    public static final String ISO_8859_1 = "ISO-8859-1";
    private static String defaultCharsetName = UTF_8;

    public static String getDefaultCharsetName()
    {
        return defaultCharsetName;
    }

    public static void setDefaultCharsetName( String charsetName )
    {
        defaultCharsetName = charsetName;
        // setDefaultCharsetName and setDefaultCharset do the same work: each stores the name and
        // builds the Charset at once, so an unknown name throws from Charset.forName.
        defaultCharset = Charset.forName( charsetName );
    }

    private static Charset defaultCharset;

    public static Charset getDefaultCharset()
    {
        // Covers the case where no setter has run yet, building the Charset from the initial UTF-8
        // name.
        if( defaultCharset == null )
        {
            defaultCharset = Charset.forName( defaultCharsetName );
        }
        return defaultCharset;
    }

    public static void setDefaultCharset( String charsetName )
    {
        defaultCharsetName = charsetName;
        defaultCharset = Charset.forName( charsetName );
    }

    /**
     * 获取系统默认字符集
     */
    public static String getSystemCharsetName()
    {
        return Charset.defaultCharset().name();
    }

    /**
     * 获取系统默认字符集
     */
    public static Charset getSystemCharset()
    {
        return Charset.defaultCharset();
    }
}
