import com.rennorex.basic.i18n.EasyLang;
import com.rennorex.basic.net.http.HttpLoader;

/**
 * 示例：请求搜索建议（由stubs/SuggestServer.java代替），再打印多语言词条。用example/run运行。
 */
public class Example {

	public static void main(String[] args) throws Exception {
		HttpLoader.test();
		EasyLang.test();
	}
}
