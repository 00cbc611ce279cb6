/*
 * Wraps one Jackson ObjectMapper that ignores unknown properties, offering encode and decode
 * helpers and building generic JavaTypes so that JSON can be read into EcResult<T>,
 * EcResult<List<T>> or EcResult<PageResult<T>>. The nested QuietMode, reached through field q,
 * calls the same methods but turns any exception into a caller-given default, null, or a failed
 * EcResult. i() returns a shared, lazily created instance, while the public constructor builds
 * independent ones, each with its own mapper.
 */
package com.rennorex.basic.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.rennorex.basic.pattern.result.EcResult;
import com.rennorex.basic.pattern.result.PageResult;

import java.io.IOException;
import java.util.List;

/**
 * json 格式化工具
 */
public class JsonTool
{
    /**
     * Created on the first call to i() without synchronization, so concurrent first calls can
     * create separate instances, each configured the same way.
     */
    private static JsonTool instance;

    public static JsonTool i()
    {
        if( instance == null )
            instance = new JsonTool();
        return instance;
    }

    private ObjectMapper om;

    public ObjectMapper getMapper()
    {
        return om;
    }

    /**
     * Assigned in the constructor with this instance, so QuietMode delegates to this tool's mapper
     * and its configuration.
     */
    public QuietMode q;

    public JsonTool()
    {
        this.om = new ObjectMapper();
        this.q = new QuietMode( this );
        // Without this setting, a JSON field with no matching Java property would make every
        // decode method throw.
        this.om.configure( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false );
    }

    public String encode( Object obj ) throws JsonProcessingException
    {
        return om.writeValueAsString( obj );
    }

    public byte[] encodeBytes( Object obj ) throws JsonProcessingException
    {
        return om.writeValueAsBytes( obj );
    }

    public <T> T decode( String json, Class<T> clazz ) throws IOException
    {
        return om.readValue( json, clazz );
    }

    /**
     * 解析包含泛型参数的数据结构
     *
     * @param json
     * @param parametrized     主类型
     * @param parameterClasses 参数类型
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> T decodeParametrized( String json, Class<?> parametrized, Class... parameterClasses ) throws IOException
    {
        // The given classes become the type arguments of parametrized in order, e.g. Map.class
        // with String.class and Integer.class reads a Map<String,Integer>.
        JavaType javaType = om.getTypeFactory().constructParametricType( parametrized, parameterClasses );
        return om.readValue( json, javaType );
    }

    /**
     * 解析EcResult
     *
     * @param json
     * @param clz  EcResult包含的数据结构
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> EcResult<T> decodeEc( String json, Class<T> clz ) throws IOException
    {
        // Building the full JavaType keeps the payload type, so data is read as T instead of as a
        // generic map.
        JavaType javaType = om.getTypeFactory().constructParametricType( EcResult.class, new Class[]{clz} );
        return om.readValue( json, javaType );
    }

    /**
     * 解析EcResult->List<T>
     *
     * @param json
     * @param clz  List中的数据结构
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> EcResult<List<T>> decodeEcList( String json, Class<T> clz ) throws IOException
    {
        CollectionType collectionType = om.getTypeFactory().constructCollectionType( List.class, clz );
        // The types nest as EcResult<List<T>>, so a data array such as [{...},{...}] becomes a
        // List of T.
        JavaType javaType = om.getTypeFactory().constructParametricType( EcResult.class, new JavaType[]{collectionType} );
        return om.readValue( json, javaType );
    }

    /**
     * 解析EcResult->PageResult<T>
     *
     * @param json
     * @param clz  PageResult包含的数据结构
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> EcResult<PageResult<T>> decodeEcPage( String json, Class<T> clz ) throws IOException
    {
        JavaType pageType = om.getTypeFactory().constructParametricType( PageResult.class, new Class[]{clz} );
        // Same nesting one level deeper: PageResult<T> is built first and then used as the type
        // argument of EcResult.
        JavaType ecType = om.getTypeFactory().constructParametricType( EcResult.class, new JavaType[]{pageType} );
        return om.readValue( json, ecType );
    }

    /**
     * 安静模式解析器
     * <br/>
     * 在该模式下，方法不抛错，失败则返回默认值
     */
    public static class QuietMode
    {
        private JsonTool tool;

        public QuietMode( JsonTool tool )
        {
            this.tool = tool;
        }

        public String encode( Object obj, String defaultValue )
        {
            // Catching Exception covers JsonProcessingException and runtime errors alike; the
            // default is returned as passed.
            try
            {
                return tool.encode( obj );
            }
            catch( Exception e )
            {
                return defaultValue;
            }
        }

        public byte[] encodeBytes( Object obj, byte[] defaultValue )
        {
            try
            {
                return tool.encodeBytes( obj );
            }
            catch( Exception e )
            {
                return defaultValue;
            }
        }

        public <T> T decode( String json, Class<T> clazz, T defaultValue )
        {
            try
            {
                return tool.decode( json, clazz );
            }
            catch( Exception e )
            {
                return defaultValue;
            }
        }

        /**
         * 解析包含泛型参数的数据结构
         * <br/>
         * 出错时返回null，不会抛出
         *
         * @param json
         * @param parametrized     主类型
         * @param parameterClasses 参数类型
         * @param <T>
         * @return
         */
        public <T> T decodeParametrized( String json, Class<?> parametrized, Class... parameterClasses )
        {
            try
            {
                return tool.decodeParametrized( json, parametrized, parameterClasses );
            }
            catch( Exception e )
            {
                // Any failure, including null json or a type mismatch, yields null here, since
                // this method takes no default argument.
                return null;
            }
        }

        /**
         * 解析EcResult
         *
         * @param json
         * @param clz  EcResult包含的数据结构
         * @param <T>
         * @return
         */
        public <T> EcResult<T> decodeEc( String json, Class<T> clz )
        {
            try
            {
                return tool.decodeEc( json, clz );
            }
            catch( Exception e )
            {
                // The returned result has code FAIL, no data, and a message that includes the raw
                // input text.
                return new EcResult<T>().fail( "解析Json时出错，json=" + json );
            }
        }

        /**
         * 解析EcResult->List<T>
         *
         * @param json
         * @param clz  List中的数据结构
         * @param <T>
         * @return
         */
        public <T> EcResult<List<T>> decodeEcList( String json, Class<T> clz )
        {
            try
            {
                return tool.decodeEcList( json, clz );
            }
            catch( Exception e )
            {
                // Same fallback as decodeEc, typed as EcResult<List<T>> so callers need no null
                // check.
                return new EcResult<List<T>>().fail( "解析Json时出错，json=" + json );
            }
        }
    }
}
