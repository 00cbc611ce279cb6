package com.rennorex.basic.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CharsetToolTest
{
    @Test
    void utf8UntilChanged()
    {
        assertEquals( CharsetTool.UTF_8, CharsetTool.getDefaultCharsetName() );
        assertEquals( StandardCharsets.UTF_8, CharsetTool.getDefaultCharset() );
        try
        {
            CharsetTool.setDefaultCharsetName( CharsetTool.GBK );
            assertEquals( "GBK", CharsetTool.getDefaultCharset().name() );
            CharsetTool.setDefaultCharset( CharsetTool.ISO_8859_1 );
            assertEquals( StandardCharsets.ISO_8859_1, CharsetTool.getDefaultCharset() );
            assertEquals( CharsetTool.ISO_8859_1, CharsetTool.getDefaultCharsetName() );
            assertThrows( IllegalArgumentException.class, () -> CharsetTool.setDefaultCharsetName( "no-such-charset" ) );
        }
        finally
        {
            CharsetTool.setDefaultCharsetName( CharsetTool.UTF_8 );
        }
    }
}
